/*
 * Draws a round button in the second layer only. If the button has no texture it draws a grey
 * disc; otherwise it stretches the texture over the view rectangle. Either way the drawing uses
 * the element's appearance factor, and a black disc is laid over it while the button's selection
 * engine is lit. Texture loading and the other two layers do nothing.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.companata.menu.elements.CircleButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.RectangleYio;

/**
 * The icon of a round button, darkened for a moment while it is selected.
 */
public class RenderCircleButton extends RenderInterfaceElement {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        CircleButtonYio circleButtonYio = (CircleButtonYio) element;
        RectangleYio pos = circleButtonYio.getViewPosition();
        double alpha = circleButtonYio.getFactor().get();
        // The grey disc is inscribed by width: its radius is half of pos.width, centred in the
        // rectangle, so a rectangle taller than wide still gets a circle fitted to its width.
        if (circleButtonYio.textureRegion == null) {
            fillCircle(pos.x + pos.width / 2, pos.y + pos.height / 2, pos.width / 2, Color.GRAY, alpha);
        } else {
            GraphicsYio.setBatchAlpha(batch, alpha);
            GraphicsYio.drawByRectangle(batch, circleButtonYio.textureRegion, pos);
        }
        if (circleButtonYio.selectionEngineYio.isSelected()) {
            // The darkening is 0.3 of the button's alpha right after select() and fades with the
            // selection factor; for example, alpha 1 and selection 0.5 give 0.15.
            fillCircle(pos.x + pos.width / 2, pos.y + pos.height / 2, pos.width / 2, Color.BLACK,
                    0.3 * alpha * circleButtonYio.selectionEngineYio.getAlpha());
        }
        // Only the texture branch leaves a faded batch alpha behind, because fillCircle already
        // restores opaque white, so this keeps later draws from inheriting the button's alpha.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
