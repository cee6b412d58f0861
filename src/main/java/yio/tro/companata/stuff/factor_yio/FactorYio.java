package yio.tro.companata.stuff.factor_yio;

/**
 * An animated value between 0 and 1. appear() runs it to exactly 1 and destroy() to exactly 0,
 * one step per move(). The type picks the shape of the motion: 0 linear, 1 accelerating,
 * 3 decelerating, 6 (and any other) smooth start and end. A motion lasts 1 / (0.1 * speed) ticks
 * for type 0 and 1 / (0.05 * speed) ticks for the others, wherever it starts from.
 */
public class FactorYio {

    double value;
    double startValue;
    double targetValue;
    double progress;
    double speed;
    int type;
    boolean moving;
    boolean appearState;
    boolean destroyState;


    public FactorYio() {
        reset();
    }


    /**
     * Back to 0, at rest, in neither state.
     */
    public void reset() {
        value = 0;
        startValue = 0;
        targetValue = 0;
        progress = 0;
        speed = 0;
        type = 0;
        moving = false;
        appearState = false;
        destroyState = false;
    }


    /**
     * Advances the current motion by one tick. Returns true while a motion runs, including the
     * tick on which it arrives, and false at rest. An appear() or destroy() toward the value it
     * already has still gives one true tick, so callers that update on change (Pocket) run once.
     */
    public boolean move() {
        if (!moving) return false;

        progress += getStep();
        // an order to where it already is ends on its first tick
        if (getStep() <= 0 || progress >= 1 || startValue == targetValue) {
            progress = 1;
            value = targetValue;
            moving = false;
            return true;
        }

        value = startValue + (targetValue - startValue) * applyShape(progress);
        return true;
    }


    private double getStep() {
        if (type == 0) return 0.1 * speed;
        return 0.05 * speed;
    }


    private double applyShape(double p) {
        switch (type) {
            case 0:
                return p;
            case 1:
                return p * p;
            case 3:
                return 1 - (1 - p) * (1 - p);
            default:
                return p * p * (3 - 2 * p);
        }
    }


    public void appear(int type, double speed) {
        launch(1, type, speed);
        appearState = true;
        destroyState = false;
    }


    public void destroy(int type, double speed) {
        launch(0, type, speed);
        appearState = false;
        destroyState = true;
    }


    private void launch(double target, int type, double speed) {
        this.type = type;
        this.speed = speed;
        startValue = value;
        targetValue = target;
        progress = 0;
        moving = true;
    }


    /**
     * Sets the value and stops any motion; the state stays as it was.
     */
    public void setValue(double value) {
        this.value = value;
        moving = false;
    }


    public void setValues(double value, double speed) {
        setValue(value);
        this.speed = speed;
    }


    public double get() {
        return value;
    }


    public boolean isInAppearState() {
        return appearState;
    }


    public boolean isInDestroyState() {
        return destroyState;
    }
}
