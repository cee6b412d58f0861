/*
 * Mineral kinds that heaps expect and that attack matching compares.
 */
package yio.tro.companata.game.gameplay;

public enum MineralType {

    fish,
    apple,
    banana,
    beet,
    carrot,
    cherry,
    chicken_leg,
    ice_cube,
    lemon,
    orange,
    pill,
    timber

}
