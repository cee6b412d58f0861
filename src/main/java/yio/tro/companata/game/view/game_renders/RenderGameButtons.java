/*
 * Draws each game button at its animated position with its action's texture, dimmed while the
 * button is inactive. Pick-attack buttons also get their mineral icon from RenderMinerals'
 * textures through the shared GameRendersList instance. A selected button gets its pressed texture
 * layered on top, faded by the selection factor, and alpha is reset to 1 after each button.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.companata.game.gameplay.ActionType;
import yio.tro.companata.game.gameplay.GameButton;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderGameButtons extends GameRender{

    /**
     * Normal and pressed textures per ActionType; the pressed file carries the suffix "_pr".
     */
    HashMap<ActionType, TextureRegion> mapTextures;
    HashMap<ActionType, TextureRegion> mapPressedTextures;

    @Override
    protected void loadTextures() {
        mapTextures = new HashMap<>();
        mapPressedTextures = new HashMap<>();
        for (ActionType actionType : ActionType.values()) {
            mapTextures.put(actionType, GraphicsYio.loadTextureRegion("game/buttons/" + actionType + ".png", true));
            mapPressedTextures.put(actionType, GraphicsYio.loadTextureRegion("game/buttons/" + actionType + "_pr.png", true));
        }
    }


    @Override
    public void render() {
        for (GameButton button : gameController.objectsLayer.buttons) {
            // The 0.1 alpha also applies to the pick-attack mineral icon that is drawn next.
            if (!button.isActive()) {
                GraphicsYio.setBatchAlpha(batchMovable, 0.1);
            }

            GraphicsYio.drawByCircle(
                    batchMovable,
                    mapTextures.get(button.actionType),
                    button.dynamicPosition.viewPosition
            );

            // Drawn after the base icon, so the mineral sits on top of it.
            checkForPickAttackCase(button);

            if (button.selectionEngineYio.isSelected()) {
                // The pressed overlay fades in with the selection factor over the normal icon.
                GraphicsYio.setBatchAlpha(batchMovable, button.selectionEngineYio.factorYio.get());
                GraphicsYio.drawByCircle(
                        batchMovable,
                        mapPressedTextures.get(button.actionType),
                        button.dynamicPosition.viewPosition
                );
            }

            // Reset for each button, so one button's dimming does not carry over to the next.
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void checkForPickAttackCase(GameButton button) {
        if (button.actionType != ActionType.pick_attack) return;

        CircleYio pos = button.dynamicPosition.viewPosition;
        // The RenderMinerals textures must already be loaded. The size argument is half the button
        // radius, and the icon rotates with the button's angle.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                GameRendersList.getInstance().renderMinerals.mapTextures.get(button.mineralType),
                pos.center.x, pos.center.y, 0.5 * pos.radius, pos.angle
        );
    }


    @Override
    protected void disposeTextures() {

    }
}
