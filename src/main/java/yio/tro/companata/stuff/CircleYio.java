/*
 * Holds a centre, radius and angle, and implements ReusableYio so reset can zero it for reuse.
 * GraphicsYio.drawByCircle reads all three to draw a square turned by the angle. set changes
 * position and size only, while setBy copies every field.
 */
package yio.tro.companata.stuff;

import yio.tro.companata.stuff.object_pool.ReusableYio;

/**
 * A circle with a turn angle (radians), used as the position of everything drawn round.
 */
public class CircleYio implements ReusableYio {

    public PointYio center;
    public double radius;
    public double angle;


    public CircleYio() {
        center = new PointYio();
        radius = 0;
        angle = 0;
    }


    @Override
    public void reset() {
        // Zeroes the existing PointYio in place, so anyone holding center keeps the same object.
        center.set(0, 0);
        radius = 0;
        angle = 0;
    }


    /**
     * Keeps the angle.
     */
    public void set(double x, double y, double r) {
        center.set(x, y);
        radius = r;
    }


    public void setBy(CircleYio circleYio) {
        // Copies the coordinates, not the PointYio reference, so moving the source circle later
        // does not move this one.
        center.setBy(circleYio.center);
        radius = circleYio.radius;
        angle = circleYio.angle;
    }


    public void setRadius(double radius) {
        this.radius = radius;
    }


    public void setAngle(double angle) {
        this.angle = angle;
    }
}
