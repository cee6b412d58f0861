/*
 * A mutable rectangle of floats. Doubles passed to set and increase are narrowed to float. It can
 * be copied, grown evenly on every side, and tested for containing a point with its edges
 * included.
 */
package yio.tro.companata.stuff;

/**
 * An axis-aligned rectangle in pixels: (x, y) is the bottom-left corner.
 */
public class RectangleYio {

    public float x, y, width, height;


    public RectangleYio() {
        set(0, 0, 0, 0);
    }


    public void set(double x, double y, double width, double height) {
        this.x = (float) x;
        this.y = (float) y;
        this.width = (float) width;
        this.height = (float) height;
    }


    public void setBy(RectangleYio rectangleYio) {
        x = rectangleYio.x;
        y = rectangleYio.y;
        width = rectangleYio.width;
        height = rectangleYio.height;
    }


    /**
     * Grows every side outward by d.
     */
    public void increase(double d) {
        // For example, (10, 10, 100, 50) grown by 5 becomes (5, 5, 110, 60). A negative d shrinks
        // it, and shrinking by more than half a side leaves a negative size.
        x -= (float) d;
        y -= (float) d;
        width += (float) (2 * d);
        height += (float) (2 * d);
    }


    public boolean isPointInside(PointYio pointYio) {
        // Comparisons are inclusive, so a point on an edge counts as inside, and a zero-size
        // rectangle still contains its own corner.
        return pointYio.x >= x && pointYio.x <= x + width && pointYio.y >= y && pointYio.y <= y + height;
    }
}
