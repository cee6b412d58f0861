/*
 * Declares a move step, a validity check and a start callback.
 */
package yio.tro.companata;

public interface MovableYio {
    void move();
    boolean isValid();
    void onStart();
}
