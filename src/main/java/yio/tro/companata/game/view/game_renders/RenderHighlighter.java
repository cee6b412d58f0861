/*
 * Draws a single highlight circle at the highlighter's animated position, with alpha equal to its
 * appear factor, and skips drawing while that factor is exactly 0.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.gameplay.Highlighter;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderHighlighter extends GameRender{

    private TextureRegion textureRegion;


    @Override
    protected void loadTextures() {
        textureRegion = GraphicsYio.loadTextureRegion("game/highlight.png", true);
    }


    @Override
    public void render() {
        Highlighter highlighter = gameController.objectsLayer.highlighter;

        if (highlighter.appearFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batchMovable, highlighter.appearFactor.get());
        GraphicsYio.drawByCircle(batchMovable, textureRegion, highlighter.dynamicPosition.viewPosition);
        // Restores full alpha, so renders that run afterwards are not faded by the highlighter.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {

    }
}
