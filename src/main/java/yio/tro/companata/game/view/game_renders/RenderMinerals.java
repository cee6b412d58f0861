/*
 * Loads one texture per MineralType and draws every mineral in the objects layer with its type's
 * texture at its animated view position.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.companata.game.gameplay.Mineral;
import yio.tro.companata.game.gameplay.MineralType;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderMinerals extends GameRender{

    /**
     * Package-visible, so RenderGameButtons can reuse these textures for its pick-attack icons.
     */
    HashMap<MineralType, TextureRegion> mapTextures;


    @Override
    protected void loadTextures() {
        mapTextures = new HashMap<>();
        for (MineralType mineralType : MineralType.values()) {
            mapTextures.put(mineralType, GraphicsYio.loadTextureRegion("game/minerals/" + mineralType + ".png", true));
        }
    }


    @Override
    public void render() {
        for (Mineral mineral : gameController.objectsLayer.minerals) {
            GraphicsYio.drawByCircle(batchMovable, mapTextures.get(mineral.type), mineral.dynamicPosition.viewPosition);
        }
    }


    @Override
    protected void disposeTextures() {

    }
}
