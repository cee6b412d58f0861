/*
 * Three speed settings, ordered from slowest to fastest.
 */
package yio.tro.companata.game.gameplay;

public enum Speed {

    slow,
    normal,
    fast,

}
