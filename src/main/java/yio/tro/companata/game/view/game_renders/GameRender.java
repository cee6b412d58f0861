package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.GameController;
import yio.tro.companata.game.view.GameView;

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
        blackPixel = null;
        loadTextures();
    }


    protected TextureRegion getBlackPixel() {
        if (blackPixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.BLACK);
            pixmap.fill();
            blackPixel = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        return blackPixel;
    }


    protected abstract void loadTextures();


    public abstract void render();


    protected abstract void disposeTextures();
}
