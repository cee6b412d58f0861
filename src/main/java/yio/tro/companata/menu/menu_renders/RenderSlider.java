/*
 * Draws a slider in its second layer from positions the slider itself computes. The line and
 * optional ticks go first at reduced alpha, then the knob on the line. The name is drawn at the
 * line's left end and the value right-aligned to its right end, both near the top of the view
 * rectangle.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.slider.SliderYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.RectangleYio;

/**
 * The name (top left) and the value (top right) of a slider over its line, segments and knob.
 */
public class RenderSlider extends RenderInterfaceElement {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        SliderYio sliderYio = (SliderYio) element;
        RectangleYio pos = sliderYio.getViewPosition();
        double alpha = sliderYio.getFactor().get();
        float lineY = sliderYio.getLineY();

        // The line and ticks use 0.6 of the element's alpha through the batch alpha, keeping the
        // batch's current tint. Alpha is reset to 1 before the knob, which fillCircle colours by
        // itself.
        GraphicsYio.setBatchAlpha(batch, 0.6 * alpha);
        GraphicsYio.drawLine(batch, blackPixel, sliderYio.getLineX(), lineY,
                sliderYio.getLineX() + sliderYio.getLineWidth(), lineY, 2 * GraphicsYio.borderThickness);
        if (sliderYio.segmentsVisible) {
            // Each tick reaches 1.2% of the screen height above and below the line; at a height of
            // 1000 a tick is 24 px tall.
            float h = 0.012f * GraphicsYio.height;
            // One tick per value, at the x that getSegmentX gives for that index.
            for (int i = 0; i < sliderYio.getNumberOfValues(); i++) {
                float x = sliderYio.getSegmentX(i);
                GraphicsYio.drawLine(batch, blackPixel, x, lineY - h, x, lineY + h, 2 * GraphicsYio.borderThickness);
            }
        }
        GraphicsYio.setBatchAlpha(batch, 1);
        // The knob radius is 2.2% of the screen height, 22 px at a height of 1000, centred on
        // knobX on the line.
        fillCircle(sliderYio.knobX, lineY, 0.022 * GraphicsYio.height, Color.DARK_GRAY, alpha);

        // Both texts have their top 1% of the screen height below the top of the view rectangle.
        float textTop = pos.y + pos.height - 0.01f * GraphicsYio.height;
        drawText(Fonts.buttonFont, sliderYio.name, sliderYio.getLineX(), textTop, Color.BLACK, alpha);
        // The value ends at the line's right end: its left edge is lineX + lineWidth minus its
        // measured width.
        float valueWidth = getTextWidth(Fonts.buttonFont, sliderYio.valueString);
        drawText(Fonts.buttonFont, sliderYio.valueString, sliderYio.getLineX() + sliderYio.getLineWidth() - valueWidth,
                textTop, Color.BLACK, alpha);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
