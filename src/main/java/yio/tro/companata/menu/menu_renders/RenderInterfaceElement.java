/*
 * Base for element renderers. It holds the batch and the shared textures given by setup() and
 * declares loadTextures plus three layer methods, which subclasses fill by casting the element to
 * their own type. The fill helpers tint a stretched texture for one draw, then reset the batch to
 * opaque white. drawText instead restores the font's previous colour.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.stuff.RectangleYio;

/**
 * Draws one kind of interface element in three layers. batch and the shared pixel textures are
 * set by MenuRenders before loadTextures() is called.
 */
public abstract class RenderInterfaceElement {

    /**
     * Null until setup() runs, so any helper called earlier would throw a NullPointerException.
     */
    protected SpriteBatch batch;
    protected TextureRegion blackPixel;
    protected TextureRegion whitePixel;
    protected TextureRegion circleTexture;
    /**
     * Reused by every getTextWidth call; its width holds only the last measured text.
     */
    protected GlyphLayout glyphLayout;


    public RenderInterfaceElement() {
        glyphLayout = new GlyphLayout();
    }


    /**
     * Package-private, so only classes in menu_renders can hand a renderer its batch and textures.
     */
    void setup(SpriteBatch batch, TextureRegion blackPixel, TextureRegion whitePixel, TextureRegion circleTexture) {
        this.batch = batch;
        this.blackPixel = blackPixel;
        this.whitePixel = whitePixel;
        this.circleTexture = circleTexture;
    }


    public abstract void loadTextures();


    public abstract void renderFirstLayer(InterfaceElement element);


    public abstract void renderSecondLayer(InterfaceElement element);


    public abstract void renderThirdLayer(InterfaceElement element);


    protected void fillRectangle(RectangleYio rect, Color color, double alpha) {
        // The colour's own alpha is ignored in favour of the given alpha. The reset afterwards is
        // to opaque white, not to the previous batch colour, so an earlier setBatchAlpha is lost.
        batch.setColor(color.r, color.g, color.b, (float) alpha);
        batch.draw(whitePixel, rect.x, rect.y, rect.width, rect.height);
        batch.setColor(1, 1, 1, 1);
    }


    protected void fillCircle(double x, double y, double radius, Color color, double alpha) {
        // The circle texture fills the square of side 2·radius centred on (x, y); for example,
        // centre (100, 50) and radius 20 draw a 40×40 square from (80, 30).
        batch.setColor(color.r, color.g, color.b, (float) alpha);
        batch.draw(circleTexture, (float) (x - radius), (float) (y - radius), (float) (2 * radius), (float) (2 * radius));
        batch.setColor(1, 1, 1, 1);
    }


    protected float getTextWidth(BitmapFont font, String text) {
        // The width is that of the text laid out in this font, taken from the shared layout after
        // setText.
        glyphLayout.setText(font, text);
        return glyphLayout.width;
    }


    /**
     * y is the top of the text. The font's own colour is kept.
     */
    protected void drawText(BitmapFont font, String text, double x, double y, Color color, double alpha) {
        // Copied so the saved colour is a separate object from the one setColor changes, letting
        // the font get its old colour back.
        Color previous = font.getColor().cpy();
        font.setColor(color.r, color.g, color.b, (float) alpha);
        font.draw(batch, text, (float) x, (float) y);
        font.setColor(previous);
    }
}
