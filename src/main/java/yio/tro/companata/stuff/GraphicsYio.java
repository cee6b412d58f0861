package yio.tro.companata.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Screen size and drawing helpers. Angles are in radians; a region drawn at angle 0 is upright.
 */
public class GraphicsYio {

    // set by YioGdxGame at start, in pixels
    public static float width, height, borderThickness;


    /**
     * Linear filtering when antialias is true, nearest otherwise.
     */
    public static TextureRegion loadTextureRegion(String path, boolean antialias) {
        Texture texture = new Texture(Gdx.files.internal(path));
        if (antialias) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else {
            texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }
        return new TextureRegion(texture);
    }


    public static void setBatchAlpha(SpriteBatch batch, double alpha) {
        Color color = batch.getColor();
        batch.setColor(color.r, color.g, color.b, (float) alpha);
    }


    /**
     * A square of side 2r around the centre, turned by the circle's angle.
     */
    public static void drawByCircle(SpriteBatch batch, TextureRegion region, CircleYio circleYio) {
        drawFromCenterRotated(batch, region, circleYio.center.x, circleYio.center.y, circleYio.radius, circleYio.angle);
    }


    public static void drawFromCenterRotated(SpriteBatch batch, TextureRegion region, double x, double y, double radius, double angle) {
        float r = (float) radius;
        batch.draw(region, (float) x - r, (float) y - r, r, r, 2 * r, 2 * r, 1, 1, (float) Math.toDegrees(angle));
    }


    public static void drawByRectangle(SpriteBatch batch, TextureRegion region, RectangleYio rectangleYio) {
        batch.draw(region, rectangleYio.x, rectangleYio.y, rectangleYio.width, rectangleYio.height);
    }


    /**
     * A band of the given thickness centred on the segment from (x1, y1) to (x2, y2).
     */
    public static void drawLine(SpriteBatch batch, TextureRegion region, double x1, double y1, double x2, double y2, double thickness) {
        float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float t = (float) thickness;
        float degrees = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        batch.draw(region, (float) x1, (float) y1 - t / 2, 0, t / 2, length, t, 1, 1, degrees);
    }


    /**
     * Four lines of borderThickness along the rectangle's edges.
     */
    public static void renderBorder(SpriteBatch batch, TextureRegion region, RectangleYio rect) {
        float left = rect.x;
        float right = rect.x + rect.width;
        float bottom = rect.y;
        float top = rect.y + rect.height;
        drawLine(batch, region, left, bottom, right, bottom, borderThickness);
        drawLine(batch, region, left, top, right, top, borderThickness);
        drawLine(batch, region, left, bottom, left, top, borderThickness);
        drawLine(batch, region, right, bottom, right, top, borderThickness);
    }


    /**
     * A fraction of the screen height as a fraction of the screen width (same number of pixels).
     */
    public static double convertToWidth(double h) {
        return h * height / width;
    }
}
