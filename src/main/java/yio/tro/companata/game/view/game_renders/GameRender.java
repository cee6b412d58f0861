/*
 * The constructor adds each subclass to the shared GameRendersList, so making one is enough to
 * register it. update() then hands it the game controller and the movable batch from GameView and
 * has it load its textures.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.GameController;
import yio.tro.companata.game.view.GameView;
import yio.tro.companata.menu.menu_renders.MenuRenders;

/**
 * Base of the game renders. Each one registers itself in GameRendersList when created and gets its
 * controller, batch and textures from update().
 */
public abstract class GameRender {

    protected GameController gameController;
    protected SpriteBatch batchMovable;
    private TextureRegion blackPixel;


    public GameRender() {
        GameRendersList.getInstance().gameRenders.add(this);
    }


    public void update(GameView gameView) {
        gameController = gameView.yioGdxGame.gameController;
        batchMovable = gameView.batchMovable;
        // Cleared on each update, so getBlackPixel makes a new one on first use.
        blackPixel = null;
        loadTextures();
    }


    protected TextureRegion getBlackPixel() {
        if (blackPixel == null) {
            blackPixel = MenuRenders.createPixel(Color.BLACK);
        }
        return blackPixel;
    }


    protected abstract void loadTextures();


    public abstract void render();


    protected abstract void disposeTextures();
}
