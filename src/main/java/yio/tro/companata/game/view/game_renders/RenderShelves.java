/*
 * Draws each entity's shelf as a rounded black shape, very faintly: alpha is 0.07 times
 * shelfFactor, so a factor of 1 gives 0.07 and a factor of 0 draws nothing visible. No textures
 * are loaded, because the shape comes from the shared round-shape menu render.
 */
package yio.tro.companata.game.view.game_renders;

import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderShelves extends GameRender {
    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        for (GameEntity entity : gameController.objectsLayer.entities) {
            GraphicsYio.setBatchAlpha(batchMovable, 0.07 * entity.shelfFactor.get());
            // The last argument is ten border thicknesses.
            MenuRenders.renderRoundShape.renderRoundShape(batchMovable, entity.shelf, GroundIndex.BLACK, 10 * GraphicsYio.borderThickness);
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {

    }
}
