/*
 * Draws the fuse as a chain of circles that all use one texture, fading the whole chain by
 * fuse.appearFactor and then resetting the batch alpha to 1.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.gameplay.Fuse;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderFuse extends GameRender{

    private TextureRegion textureRegion;


    @Override
    protected void loadTextures() {
        textureRegion = GraphicsYio.loadTextureRegion("game/fuse_part.png", false);
    }


    @Override
    public void render() {
        Fuse fuse = gameController.objectsLayer.fuse;
        GraphicsYio.setBatchAlpha(batchMovable, fuse.appearFactor.get());
        // Circles are drawn in chain order, so later parts overlap earlier ones.
        for (CircleYio circleYio : fuse.chain) {
            GraphicsYio.drawByCircle(batchMovable, textureRegion, circleYio);
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {

    }
}
