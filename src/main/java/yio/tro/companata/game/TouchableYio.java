/*
 * Touch down, drag and up handlers taking a PointYio, each returning a boolean.
 */
package yio.tro.companata.game;

import yio.tro.companata.stuff.PointYio;

public interface TouchableYio {
    boolean onTouchDown(PointYio touchPoint);

    boolean onTouchDrag(PointYio touchPoint);

    boolean onTouchUp(PointYio touchPoint);
}
