/*
 * Phases the state manager moves through; main is set when a match ends.
 */
package yio.tro.companata.game.gameplay;

public enum Phase {

    main,

    auction,

    attack,
    defense,

    comparison,

}
