/*
 * Draws each entity's color texture stretched over its bounds, then two lines through the screen
 * center. The rectangles and lines share one faint alpha, and the batch alpha is restored to 1
 * afterwards.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.companata.game.gameplay.BColorYio;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderEntities extends GameRender{

    /**
     * One texture per color, with the file named after the color's string form.
     */
    HashMap<BColorYio, TextureRegion> mapTextures;


    @Override
    protected void loadTextures() {
        mapTextures = new HashMap<>();
        for (BColorYio bColorYio : BColorYio.values()) {
            mapTextures.put(bColorYio, GraphicsYio.loadTextureRegion("game/" + bColorYio + ".png", false));
        }
    }


    @Override
    public void render() {
        // The alpha of 0.15 covers both the rectangles and the two lines, and the reset at the end
        // keeps later renders opaque.
        GraphicsYio.setBatchAlpha(batchMovable, 0.15);
        for (GameEntity entity : gameController.objectsLayer.entities) {
            GraphicsYio.drawByRectangle(batchMovable, mapTextures.get(entity.bColorYio), entity.bounds);
        }

        // A horizontal line across the full width at half the height; together with the vertical
        // line at half the width it splits the screen into quarters.
        GraphicsYio.drawLine(
                batchMovable, getBlackPixel(), 0, GraphicsYio.height / 2,
                GraphicsYio.width, GraphicsYio.height / 2, GraphicsYio.borderThickness
        );
        GraphicsYio.drawLine(
                batchMovable, getBlackPixel(), GraphicsYio.width / 2, 0,
                GraphicsYio.width / 2, GraphicsYio.height, GraphicsYio.borderThickness
        );

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {

    }
}
