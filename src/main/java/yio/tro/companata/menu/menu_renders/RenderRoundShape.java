/*
 * setTextures must run first: it keeps the white pixel and cuts the circle texture into four
 * quarter regions. renderRoundShape then builds a rounded rectangle from three stretched
 * white-pixel strips and those quarters at the corners. The colour comes from MenuRenders for a
 * ground index, and the alpha is taken from the batch. The batch's previous colour is put back at
 * the end.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.stuff.RectangleYio;

/**
 * Fills a rectangle with rounded corners in a ground colour, at the batch's current alpha.
 */
public class RenderRoundShape {

    TextureRegion whitePixel;
    TextureRegion topLeft, topRight, bottomLeft, bottomRight;


    void setTextures(TextureRegion whitePixel, TextureRegion circleTexture) {
        this.whitePixel = whitePixel;
        // Texture region y counts down from the top, so row 0 is the upper half: topLeft is the
        // upper-left quarter and bottomLeft the lower-left.
        int w = circleTexture.getRegionWidth() / 2;
        int h = circleTexture.getRegionHeight() / 2;
        topLeft = new TextureRegion(circleTexture, 0, 0, w, h);
        topRight = new TextureRegion(circleTexture, w, 0, w, h);
        bottomLeft = new TextureRegion(circleTexture, 0, h, w, h);
        bottomRight = new TextureRegion(circleTexture, w, h, w, h);
    }


    /**
     * colorIndex is a GroundIndex value; parts never overlap, so a faint alpha stays even.
     */
    public void renderRoundShape(SpriteBatch batch, RectangleYio rect, int colorIndex, double cornerRadius) {
        Color previous = batch.getColor().cpy();
        Color color = MenuRenders.getGroundColor(colorIndex);
        batch.setColor(color.r, color.g, color.b, previous.a);

        // The radius is capped at half the smaller side so no strip gets a negative size; for
        // example, 200×40 with corner 30 gives r = 20, and the side strips then have height 0.
        float r = (float) Math.min(cornerRadius, Math.min(rect.width, rect.height) / 2);
        float x = rect.x, y = rect.y, w = rect.width, h = rect.height;
        // A centre strip of full height, two side strips between the corners, and the four corner
        // quarters tile the rectangle edge to edge.
        batch.draw(whitePixel, x + r, y, w - 2 * r, h);
        batch.draw(whitePixel, x, y + r, r, h - 2 * r);
        batch.draw(whitePixel, x + w - r, y + r, r, h - 2 * r);
        batch.draw(topLeft, x, y + h - r, r, r);
        batch.draw(topRight, x + w - r, y + h - r, r, r);
        batch.draw(bottomLeft, x, y, r, r);
        batch.draw(bottomRight, x + w - r, y, r, r);

        batch.setColor(previous);
    }
}
