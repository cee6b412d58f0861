/*
 * Draws a keyboard element in its first layer: a dark-grey panel over the view rectangle at 0.9 of
 * the element's alpha, with the current value and a trailing underscore centred on it in white.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.keyboard.KeyboardElement;
import yio.tro.companata.stuff.RectangleYio;

/**
 * A dark panel with the typed value in the middle.
 */
public class RenderKeyboard extends RenderInterfaceElement {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        KeyboardElement keyboardElement = (KeyboardElement) element;
        RectangleYio pos = keyboardElement.getViewPosition();
        double alpha = keyboardElement.getFactor().get();
        fillRectangle(pos, Color.DARK_GRAY, 0.9 * alpha);
        // The underscore is always appended, so an empty value still shows a single "_".
        String text = keyboardElement.value + "_";
        float x = pos.x + (pos.width - getTextWidth(Fonts.buttonFont, text)) / 2;
        // drawText takes the top of the text, so half the cap height is added to the centre; for
        // example, y 100, height 60 and cap height 20 give a top of 140, and the capitals span
        // 120–140, centred on 130.
        float y = pos.y + (pos.height + Fonts.buttonFont.getCapHeight()) / 2;
        drawText(Fonts.buttonFont, text, x, y, Color.WHITE, alpha);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
