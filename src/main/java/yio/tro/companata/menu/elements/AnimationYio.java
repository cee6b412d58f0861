/*
 * Enumerates the animation styles a menu element can use when it appears.
 */
package yio.tro.companata.menu.elements;

public enum AnimationYio {
    def,
    none,
    up,
    down,
    center,
    down_short,
    right, vertical_directed
}
