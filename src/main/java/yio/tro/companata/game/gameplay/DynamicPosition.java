package yio.tro.companata.game.gameplay;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

/**
 * A position that glides to its target: viewPosition (what is drawn) goes from previousPosition
 * to position while relocationFactor runs from 0 to 1. The angle of viewPosition is left to the
 * owner.
 */
public class DynamicPosition {

    public CircleYio position;
    public CircleYio viewPosition;
    public CircleYio previousPosition;
    public FactorYio relocationFactor;


    public DynamicPosition() {
        position = new CircleYio();
        viewPosition = new CircleYio();
        previousPosition = new CircleYio();
        relocationFactor = new FactorYio();
    }


    public void reset() {
        position.reset();
        viewPosition.reset();
        previousPosition.reset();
        relocationFactor.reset();
    }


    public void move() {
        if (!relocationFactor.move()) return;

        updateViewPosition();
    }


    private void updateViewPosition() {
        double f = relocationFactor.get();
        double x = previousPosition.center.x + f * (position.center.x - previousPosition.center.x);
        double y = previousPosition.center.y + f * (position.center.y - previousPosition.center.y);
        viewPosition.center.set(x, y);
        viewPosition.radius = previousPosition.radius + f * (position.radius - previousPosition.radius);
    }


    /**
     * Keeps the target radius.
     */
    public void set(double x, double y) {
        set(x, y, position.radius);
    }


    /**
     * Starts a glide from where it is drawn now to (x, y, r).
     */
    public void set(double x, double y, double r) {
        previousPosition.setBy(viewPosition);
        position.set(x, y, r);
        launch();
    }


    /**
     * Appears at (x, y), growing from radius 0 to r.
     */
    public void setUpSpawn(double x, double y, double r) {
        position.set(x, y, r);
        previousPosition.set(x, y, 0);
        viewPosition.set(x, y, 0);
        launch();
    }


    private void launch() {
        relocationFactor.reset();
        relocationFactor.appear(3, 1);
    }


    /**
     * True when the target is a point: it is shrinking away (for example a killed button).
     */
    public boolean isInDestroyState() {
        return position.radius == 0;
    }
}
