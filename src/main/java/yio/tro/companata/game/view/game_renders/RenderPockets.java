/*
 * For each entity, draws its pocket, then a cover while the entity is in stealth, then its visible
 * shortcut icons. A selected shortcut gets a selection ring on top. Each shortcut fades with its
 * appear factor, and alpha returns to 1 once an entity's shortcuts are done.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Shortcut;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderPockets extends GameRender{

    private TextureRegion textureRegion;
    private TextureRegion coverTexture;
    private TextureRegion selection;
    /**
     * Only the shortcut values 5, 10, 25 and 50 are loaded, so shortcut.value must be one of
     * these.
     */
    HashMap<Integer, TextureRegion> mapShortcuts;


    @Override
    protected void loadTextures() {
        textureRegion = GraphicsYio.loadTextureRegion("game/coins/pocket.png", true);
        coverTexture = GraphicsYio.loadTextureRegion("game/coins/cover.png", true);
        selection = GraphicsYio.loadTextureRegion("game/selection.png", true);

        mapShortcuts = new HashMap<>();
        mapShortcuts.put(5, GraphicsYio.loadTextureRegion("game/coins/plus_5.png", true));
        mapShortcuts.put(10, GraphicsYio.loadTextureRegion("game/coins/plus_10.png", true));
        mapShortcuts.put(25, GraphicsYio.loadTextureRegion("game/coins/plus_25.png", true));
        mapShortcuts.put(50, GraphicsYio.loadTextureRegion("game/coins/plus_50.png", true));
    }


    @Override
    public void render() {
        for (GameEntity entity : gameController.objectsLayer.entities) {
            // The call order sets the layering: pocket at the bottom, cover above it, shortcuts on
            // top.
            renderMain(entity);
            renderCover(entity);
            renderShortcuts(entity);
        }
    }


    private void renderShortcuts(GameEntity entity) {
        for (Shortcut shortcut : entity.pocket.shortcuts) {
            // Fully hidden shortcuts are skipped; the others fade with appearFactor, so 0.4 draws
            // at 40 percent.
            if (shortcut.appearFactor.get() == 0) continue;
            GraphicsYio.setBatchAlpha(batchMovable, shortcut.appearFactor.get());
            GraphicsYio.drawByCircle(batchMovable, mapShortcuts.get(shortcut.value), shortcut.position);

            if (shortcut.selectionEngineYio.isSelected()) {
                GraphicsYio.setBatchAlpha(batchMovable, shortcut.selectionEngineYio.getAlpha());
                GraphicsYio.drawByCircle(batchMovable, selection, shortcut.position);
            }
        }
        // Reset after each entity's shortcuts, so the next entity's pocket and cover are drawn at
        // full alpha.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderCover(GameEntity entity) {
        // The cover appears whenever stealthFactor is positive and is not faded by that factor.
        if (entity.stealthFactor.get() <= 0) return;
        GraphicsYio.drawByCircle(batchMovable, coverTexture, entity.cover);
    }


    private void renderMain(GameEntity entity) {
        GraphicsYio.drawByCircle(batchMovable, textureRegion, entity.pocket.viewPosition);
    }


    @Override
    protected void disposeTextures() {

    }
}
