/*
 * Enumerates the background colours that menu elements can be drawn with.
 */
package yio.tro.companata.menu.elements;

public enum BackgroundYio {
    gray,
    yellow,
    blue,
    green,
    white,
    orange,
    black
}
