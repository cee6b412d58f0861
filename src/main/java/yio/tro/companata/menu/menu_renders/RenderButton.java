/*
 * Draws a button in three layers: a panel with an optional border, then its text lines, then a
 * dark overlay whose strength follows the selection engine. Each layer is scaled by the appear
 * factor and skipped when the button is not renderable. The text layer shrinks the font when the
 * lines do not fit, and restores the scale afterwards.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.RectangleYio;

/**
 * A light panel with an optional border, its text lines (one line centred, several from the top
 * left; shrunk to fit) and a dark flash while it is selected.
 */
public class RenderButton extends RenderInterfaceElement {

    private static final Color PANEL = new Color(0.97f, 0.97f, 0.97f, 1);


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        ButtonYio buttonYio = (ButtonYio) element;
        if (!buttonYio.renderable) return;
        double alpha = buttonYio.getFactor().get();
        // Panel opacity is 95% of the appear factor, so it fades in and out with the button.
        fillRectangle(buttonYio.getViewPosition(), PANEL, 0.95 * alpha);
        if (buttonYio.border) {
            // The border is drawn at 40% of the appear factor.
            GraphicsYio.setBatchAlpha(batch, 0.4 * alpha);
            GraphicsYio.renderBorder(batch, blackPixel, buttonYio.getViewPosition());
        }
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ButtonYio buttonYio = (ButtonYio) element;
        // Nothing to draw without lines or a font; this also keeps n above zero for the height
        // division below.
        if (!buttonYio.renderable || buttonYio.textLines.size() == 0 || buttonYio.font == null) return;
        BitmapFont font = buttonYio.font;
        RectangleYio pos = buttonYio.getViewPosition();
        int n = buttonYio.textLines.size();

        // Shrinks the font for a moment when the text does not fit the panel.
        float scaleX = font.getData().scaleX, scaleY = font.getData().scaleY;
        float maxWidth = 0;
        for (String line : buttonYio.textLines) {
            maxWidth = Math.max(maxWidth, getTextWidth(font, line));
        }
        float fit = Math.min(1, Math.min(0.92f * pos.width / Math.max(1, maxWidth), 0.92f * pos.height / (n * font.getLineHeight())));
        // The font can be shared by many buttons (ButtonYio starts with Fonts.buttonFont), so the
        // scale is changed only for this draw.
        if (fit < 1) font.getData().setScale(scaleX * fit, scaleY * fit);

        double alpha = buttonYio.getFactor().get();
        float lineHeight = font.getLineHeight();
        // A single line is centred vertically by its cap height.
        float top = pos.y + (pos.height + font.getCapHeight()) / 2;
        // Several lines start near the top, leaving 4% of the height above, and run downward one
        // line height apart.
        if (n > 1) top = pos.y + 0.96f * pos.height - (lineHeight - font.getCapHeight()) / 2;
        for (int i = 0; i < n; i++) {
            String line = buttonYio.textLines.get(i);
            double x = pos.x + 0.04 * pos.width;
            // A single line is centred horizontally; otherwise lines start 4% of the width from
            // the left edge.
            if (n == 1) x = pos.x + (pos.width - getTextWidth(font, line)) / 2;
            drawText(font, line, x, top - i * lineHeight, Color.BLACK, alpha);
        }

        // Restores the shared font's scale so later buttons draw at full size.
        if (fit < 1) font.getData().setScale(scaleX, scaleY);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        ButtonYio buttonYio = (ButtonYio) element;
        if (!buttonYio.renderable || !buttonYio.selectionEngineYio.isSelected()) return;
        // The flash is at most 25% black, scaled by both the selection alpha and the appear
        // factor.
        fillRectangle(buttonYio.getViewPosition(), Color.BLACK, 0.25 * buttonYio.selectionEngineYio.getAlpha() * buttonYio.getFactor().get());
    }
}
