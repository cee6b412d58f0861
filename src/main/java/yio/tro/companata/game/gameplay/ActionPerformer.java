/*
 * Turns a pressed game button into a game-state change, whether a person or the AI pressed it.
 * perform first plays the button sound, stores the button in a field and then switches on its
 * action type. The handler methods read that stored button and the shared ObjectsLayer. Most
 * handlers clear the temporary buttons before they build the next set of buttons or move the state
 * manager to another phase or turn. Action types with no case, such as nope, still play the sound
 * and then do nothing.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.SoundManager;

public class ActionPerformer {

    ObjectsLayer objectsLayer;
    /**
     * Holds the button passed to the latest perform call, so the handlers can read its entity,
     * target and mineral type without taking parameters.
     */
    private GameButton gameButton;


    public ActionPerformer(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
    }


    public void perform(GameButton gameButton) {
        this.gameButton = gameButton;

        // The sound plays before the switch, so it plays even for action types that fall to the
        // default case.
        SoundManager.playSound(SoundManager.button);

        switch (this.gameButton.actionType) {
            default:
                break;
            case view_secret_info:
                doViewSecretInfo();
                break;
            case do_attack:
                doAttack();
                break;
            case do_spawn_mineral:
                doSpawnMineral();
                break;
            case pass:
                doPass();
                break;
            case auction_buy:
                doAuctionBuy();
                break;
            case auction_let_go:
                doAuctionLetGo();
                break;
            case pick_attack:
                doPickAttackTarget();
                break;
            case confirm_attack:
                doConfirmAttack();
                break;
            case confirm_defense:
                doConfirmDefense();
                break;
            case undo_attack:
                doUndoAttack();
                break;
        }
    }


    /**
     * Goes back from choosing an attack target to the starting choice of actions.
     */
    private void doUndoAttack() {
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.gbFactory.createChooseActionButtons();
    }


    private void doConfirmDefense() {
        objectsLayer.stateManager.finishPhaseDefense();
    }


    private void doConfirmAttack() {
        objectsLayer.stateManager.finishPhaseStealthBet();
    }


    /**
     * Moves into the stealth-bet phase against the target entity and mineral type that the pressed
     * attack button carries.
     */
    private void doPickAttackTarget() {
        objectsLayer.hideAllTemporaryButtons();
        MineralType mineralType = gameButton.mineralType;
        GameEntity targetEntity = gameButton.targetEntity;
        objectsLayer.stateManager.startPhaseStealthBet(targetEntity, mineralType);
    }


    /**
     * The current entity declines to pay. It takes the coins from the winner's bet place, and the
     * winner gets the free mineral; then the turn moves on.
     */
    private void doAuctionLetGo() {
        GameEntity currentWinner = objectsLayer.stateManager.currentWinner;
        GameEntity currentEntity = objectsLayer.stateManager.currentEntity;
        currentWinner.betPlace.giveTo(currentEntity);
        Mineral freeMineral = objectsLayer.getFreeMineral();
        freeMineral.setOwner(currentWinner);
        currentEntity.returnAllCoinsToPocket();
        currentWinner.returnAllMineralsToLine();
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.stateManager.beginNextTurn();
    }


    /**
     * The current entity pays the auction winner's bet and keeps the mineral. It returns without
     * any change if its money is below that bet or if no free mineral exists.
     */
    private void doAuctionBuy() {
        GameEntity currentWinner = objectsLayer.stateManager.currentWinner;
        GameEntity currentEntity = objectsLayer.stateManager.currentEntity;
        int sumMoney = currentEntity.getSumMoney();
        int sumValue = currentWinner.betPlace.getSumValue();
        if (sumMoney < sumValue) return;
        Mineral freeMineral = objectsLayer.getFreeMineral();
        if (freeMineral == null) return;
        freeMineral.setOwner(currentEntity);
        currentEntity.returnAllMineralsToLine();
        // The payment must reach the current entity's own bet place before giveTo runs, so that
        // the coins handed to the winner are exactly this payment.
        currentEntity.sendMoneyToHeap(currentEntity.betPlace, currentWinner.betPlace.getSumValue());
        currentEntity.betPlace.giveTo(currentWinner);
        currentWinner.returnAllCoinsToPocket();
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.stateManager.beginNextTurn();
    }


    /**
     * Replaces this entity's pass button with a nope button, marks it passed so the AI auction
     * logic skips it, and withdraws its bet.
     */
    private void doPass() {
        GameEntity gameEntity = gameButton.gameEntity;
        GameButton button = objectsLayer.getButton(gameEntity, ActionType.pass);
        button.kill();
        objectsLayer.gbFactory.createNopeButton(gameEntity);
        gameEntity.passed = true;
        gameEntity.cancelBet();
    }


    private void doSpawnMineral() {
        // Does nothing while the deck is empty, so the buttons stay in place.
        if (objectsLayer.deckManager.isEmpty()) return;
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.stateManager.startPhaseAuction();
    }


    private void doAttack() {
        // Does nothing if the factory reports that the current entity cannot attack.
        if (!objectsLayer.gbFactory.canCurrentEntityAttack()) return;
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.gbFactory.createAttackTargetButtons();
    }


    private void doViewSecretInfo() {
        GameEntity gameEntity = gameButton.gameEntity;
        gameEntity.pocket.switchState();
    }

}
