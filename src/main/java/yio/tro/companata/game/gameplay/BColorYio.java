/*
 * Lists four named colors as enum constants.
 */
package yio.tro.companata.game.gameplay;

public enum BColorYio {

    pink,
    cyan,
    green,
    orange

}
