/*
 * Touch down, drag and up callbacks on float coordinates, plus an activity check.
 */
package yio.tro.companata;

public interface TouchListenerYio {
    public boolean touchDown(float touchX, float touchY);
    public boolean touchDrag(float touchX, float touchY);
    public boolean touchUp(float touchX, float touchY);
    public boolean isActive();
}
