package yio.tro.companata.stuff;

/**
 * A point in screen pixels, y up.
 */
public class PointYio {

    public float x, y;


    public PointYio() {
        x = 0;
        y = 0;
    }


    public void set(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }


    public void setBy(PointYio pointYio) {
        x = pointYio.x;
        y = pointYio.y;
    }


    /**
     * Moves the point by distance along angle (radians, counterclockwise from the x axis).
     */
    public void relocateRadial(double distance, double angle) {
        x += (float) (distance * Math.cos(angle));
        y += (float) (distance * Math.sin(angle));
    }


    public double angleTo(PointYio pointYio) {
        return Math.atan2(pointYio.y - y, pointYio.x - x);
    }


    public float distanceTo(PointYio pointYio) {
        float dx = pointYio.x - x;
        float dy = pointYio.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    /**
     * Distance from the origin (0, 0).
     */
    public double getDistance() {
        return Math.sqrt(x * x + y * y);
    }
}
