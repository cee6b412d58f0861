/*
 * Lists three difficulty levels: easy, normal and hard, in that order.
 */
package yio.tro.companata.game;

public enum Difficulty {
    easy, normal, hard
}
