/*
 * Lists the kinds of button actions that ActionPerformer dispatches on.
 */
package yio.tro.companata.game.gameplay;

public enum ActionType {

    view_secret_info,
    do_spawn_mineral,
    do_attack,
    pass,
    nope,
    auction_buy,
    auction_let_go,
    pick_attack,
    confirm_attack,
    confirm_defense,
    undo_attack

}
