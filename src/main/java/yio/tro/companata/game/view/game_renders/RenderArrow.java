/*
 * Loads one arrow texture and draws it each frame on the movable batch at the state manager's
 * arrowPosition circle. The position is read from the controller's current objects layer on every
 * call, so it follows whatever game is loaded.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.gameplay.StateManager;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderArrow extends GameRender {

    private TextureRegion textureRegion;


    @Override
    protected void loadTextures() {
        textureRegion = GraphicsYio.loadTextureRegion("game/arrow.png", true);
    }


    @Override
    public void render() {
        StateManager stateManager = gameController.objectsLayer.stateManager;
        GraphicsYio.drawByCircle(batchMovable, textureRegion, stateManager.arrowPosition);
    }


    @Override
    protected void disposeTextures() {

    }
}
