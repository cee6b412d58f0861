/*
 * Draws the players composition element. A faint border goes around the element, then each item is
 * a circle with a human or robot icon, and a black circle over selected items fades with their
 * selection engine. Only the second layer draws anything, and loadTextures must run before
 * rendering so the icons are set.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.players_composition.PceItem;
import yio.tro.companata.menu.elements.players_composition.PlayersCompositionElement;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderPlayersCompositionElement extends RenderInterfaceElement{

    private PlayersCompositionElement playersCompositionElement;
    private TextureRegion humanTexture;
    private TextureRegion robotTexture;


    @Override
    public void loadTextures() {
        humanTexture = GraphicsYio.loadTextureRegion("game/human.png", true);
        robotTexture = GraphicsYio.loadTextureRegion("game/robot.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        playersCompositionElement = (PlayersCompositionElement) element;

        // The border is drawn at 10% opacity. Alpha is set back to 1 for each item because the
        // previous item's selection overlay may have left it lower.
        GraphicsYio.setBatchAlpha(batch, 0.1);
        GraphicsYio.renderBorder(batch, blackPixel, playersCompositionElement.getViewPosition());

        for (PceItem pceItem : playersCompositionElement.items) {
            GraphicsYio.setBatchAlpha(batch, 1);
            GraphicsYio.drawByCircle(batch, getItemTexture(pceItem), pceItem.position);

            if (pceItem.selectionEngineYio.isSelected()) {
                // The overlay uses the selection engine's alpha, so at 0.5 a selected icon is half
                // covered by black.
                GraphicsYio.setBatchAlpha(batch, pceItem.selectionEngineYio.getAlpha());
                GraphicsYio.drawByCircle(batch, blackPixel, pceItem.position);
            }
        }

        // Full opacity is restored so later renders on the shared batch are not drawn faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private TextureRegion getItemTexture(PceItem pceItem) {
        return pceItem.human ? humanTexture : robotTexture;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
