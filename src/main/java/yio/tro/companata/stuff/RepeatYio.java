package yio.tro.companata.stuff;

/**
 * Calls performAction() once every frequency calls of move(), the first time on the
 * frequency-th call.
 */
public abstract class RepeatYio<T> {

    protected T parent;
    int frequency;
    int countDown;


    public RepeatYio(T parent, int frequency) {
        this.parent = parent;
        this.frequency = Math.max(1, frequency);
        countDown = this.frequency;
    }


    public void move() {
        countDown--;
        if (countDown > 0) return;

        countDown = frequency;
        performAction();
    }


    public abstract void performAction();
}
