/*
 * Runs the turn and phase flow of a match over a shared ObjectsLayer, tracking whose turn it is,
 * the phase, the auction winner, the attack target and the disputed mineral. A turn starts in the
 * main phase. An auction draws a mineral from the deck and ends on the fuse or once bidders have
 * chosen. An attack goes stealth bet, defense, then a timed comparison that pays the side with the
 * higher bet. move must be called every step: it eases the on-screen arrow toward the current
 * entity and ends auctions and comparisons once their conditions hold, and each resolved outcome
 * hands over to beginNextTurn, which cycles through the entity list.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

public class StateManager {

    ObjectsLayer objectsLayer;
    public GameEntity currentEntity;
    /**
     * Circle centered on the screen. Its angle eases toward targetAngle, which points at the
     * current entity's hook, and its radius grows with appearFactor.
     */
    public CircleYio arrowPosition;
    public double targetAngle;
    /**
     * Started in the constructor with appear(6, 0.7); moveFactor recomputes the arrow radius
     * whenever it moves.
     */
    public FactorYio appearFactor;
    public GameEntity currentWinner; // during auction
    public GameEntity currentTarget; // entity attacked by current entity
    public MineralType disputedMineralType; // during stealth bet
    /**
     * Timer for the comparison phase: startPhaseComparison resets and starts it, it advances only
     * while in that phase, and the comparison resolves once it reaches 1.
     */
    FactorYio comparisonFactor;
    /**
     * Attack sequence is main, attack, defense, comparison, main; a mineral draw goes main,
     * auction, main.
     */
    public Phase currentPhase;


    public StateManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;

        currentEntity = null;
        arrowPosition = new CircleYio();
        arrowPosition.center.set(GraphicsYio.width / 2, GraphicsYio.height / 2);
        targetAngle = 0;
        appearFactor = new FactorYio();
        appearFactor.appear(6, 0.7);
        currentWinner = null;
        currentTarget = null;
        disputedMineralType = null;
        comparisonFactor = new FactorYio();
        currentPhase = Phase.main;
    }


    public boolean isInPhase(Phase phase) {
        return currentPhase == phase;
    }


    public void beginTurn(GameEntity currentEntity) {
        // Once the match is finished no new turn starts, which also ends the chain of skipped
        // turns below.
        if (objectsLayer.matchFinished) {
            return;
        }
        this.currentEntity = currentEntity;
        setTargetAngle(arrowPosition.center.angleTo(this.currentEntity.hook.center));
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.gbFactory.createChooseActionButtons();
        notifyEntitiesAboutTurnStart();
        // The end-of-game check runs before the skip check, so a match that ends here stops any
        // recursion through beginNextTurn at the next beginTurn call.
        objectsLayer.checkToEndGame();

        checkToSkipTurn();
    }


    private void checkToSkipTurn() {
        // A turn is skipped only when the deck is empty and the current entity cannot attack;
        // skipping recurses through beginNextTurn and stops at the first entity that can attack or
        // when the match is finished.
        if (objectsLayer.deckManager.isEmpty()) {
            if (!objectsLayer.gbFactory.canCurrentEntityAttack()) {
                beginNextTurn();
            }
        }
    }


    private void notifyEntitiesAboutTurnStart() {
        for (GameEntity entity : objectsLayer.entities) {
            entity.onTurnStarted();
        }
    }


    public void startPhaseStealthBet(GameEntity target, MineralType mineralType) {
        // The attack phase covers the stealth bet. Each side puts one mineral of the disputed type
        // on its bet place, and finishPhaseDefense later reads it as the first mineral there.
        currentPhase = Phase.attack;
        disputedMineralType = mineralType;
        currentTarget = target;
        currentEntity.placeMineralOnBet(mineralType);
        target.placeMineralOnBet(mineralType);
    }


    public void finishPhaseStealthBet() {
        // Main lasts only for this call, because startPhaseDefense sets defense before control
        // returns.
        currentPhase = Phase.main;
        objectsLayer.hideAllTemporaryButtons();
        currentEntity.showCover();
        startPhaseDefense();
    }


    private void startPhaseDefense() {
        currentPhase = Phase.defense;
        // if rival has no coins, give him a zero coin
        if (!currentTarget.hasAtLeastOneCoin()) {
            objectsLayer.bank.giveZeroCoin(currentTarget);
        }
    }


    public void finishPhaseDefense() {
        currentPhase = Phase.main;
        objectsLayer.hideAllTemporaryButtons();
        currentEntity.hideCover();
        // put mineral heaps on bet
        currentEntity.betPlace.minerals.get(0).sendToHeap(objectsLayer.centerPlace);
        currentTarget.betPlace.minerals.get(0).sendToHeap(objectsLayer.centerPlace);
        // place all coins from stealth places into bet places
        for (int i = currentEntity.stealthPlace.coins.size()-1; i >= 0 ; i--) {
            Coin coin = currentEntity.stealthPlace.coins.get(i);
            coin.sendToHeap(currentEntity.betPlace);
        }
        for (int i = currentTarget.stealthPlace.coins.size()-1; i >= 0 ; i--) {
            Coin coin = currentTarget.stealthPlace.coins.get(i);
            coin.sendToHeap(currentTarget.betPlace);
        }
        
        // The winner is not decided here; checkToEndComparison resolves it once the comparison
        // timer completes.
        startPhaseComparison();
    }


    private void startPhaseComparison() {
        currentPhase = Phase.comparison;
        comparisonFactor.reset();
        // Starts the factor that checkToEndComparison advances each step until it reaches 1.
        comparisonFactor.appear(0, 0.2);
    }


    public void startPhaseAuction() {
        currentPhase = Phase.auction;
        Mineral mineral = objectsLayer.spawnMineral();
        // The new mineral takes the next type popped from the deck; a fish also triggers the
        // bank's money emission.
        mineral.setType(objectsLayer.deckManager.pop());
        checkForMoneyEmission(mineral);
        objectsLayer.gbFactory.createAuctionButtons();
        objectsLayer.fuse.launch();

        for (GameEntity entity : objectsLayer.entities) {
            // Clears every entity's passed flag, including the current entity's, which the pass
            // counters ignore anyway.
            entity.passed = false;
        }
    }


    private void checkForMoneyEmission(Mineral mineral) {
        if (mineral.type == MineralType.fish) {
            objectsLayer.bank.onFishSpawned();
        }
    }


    public boolean readyToEndAuction() {
        // The fuse running out, with processFactor at 0, ends the auction whatever the choices
        // are.
        if (objectsLayer.fuse.processFactor.get() == 0) return true;
        return allParticipantsMadeTheirChoice();
    }


    private boolean allParticipantsMadeTheirChoice() {
        int howManyPassed = countHowManyPassed();
        // The current entity never counts. With A current: if B, C and D all passed, the count is
        // 3 and the auction ends. If B and C passed and D holds a nonzero bet, it also ends. If B
        // and C passed and D's bet is zero, it stays open.
        return (howManyPassed == 3) || ((howManyPassed == 2) && isAtLeastOneBetMade());
    }


    private boolean isAtLeastOneBetMade() {
        for (GameEntity entity : objectsLayer.entities) {
            if (entity == currentEntity) continue;
            if (entity.passed) continue;
            if (entity.betPlace.getSumValue() != 0) return true;
        }
        return false;
    }


    private int countHowManyPassed() {
        int c = 0;
        for (GameEntity entity : objectsLayer.entities) {
            if (entity == currentEntity) continue;
            if (entity.passed) c++;
        }
        return c;
    }


    public void beginNextTurn() {
        GameEntity nextEntity = getNextEntity(currentEntity);
        beginTurn(nextEntity);
    }


    public GameEntity getNextEntity(GameEntity entity) {
        ArrayList<GameEntity> entities = objectsLayer.entities;
        // indexOf gives -1 for an entity not in the list, such as the initial null currentEntity,
        // which becomes 0 so the first entity plays; after the last entity it wraps to index 0.
        int index = entities.indexOf(entity);
        index++;
        if (index >= entities.size()) index = 0;
        return entities.get(index);
    }


    /**
     * Order per step is arrow easing, arrow growth, then the auction and comparison checks; each
     * check acts only in its own phase.
     */
    void move() {
        moveArrow();
        moveFactor();
        checkToEndAuction();
        checkToEndComparison();
    }


    private void checkToEndComparison() {
        if (!isInPhase(Phase.comparison)) return;
        comparisonFactor.move();

        if (comparisonFactor.get() < 1) return;

        // Phase returns to main before resolving, so the comparison resolves once even though move
        // keeps being called.
        currentPhase = Phase.main;
        finishComparison();
    }


    private void finishComparison() {
        // These are the bet-place totals after finishPhaseDefense moved the stealth coins into
        // them.
        int betValue1 = currentEntity.betPlace.getSumValue();
        int betValue2 = currentTarget.betPlace.getSumValue();
        if (betValue1 == betValue2) {
            // it's a tie
            objectsLayer.returnAllCoinsToPockets();
            objectsLayer.returnAllMineralsToLines();
            beginNextTurn();
            return;
        }
        GameEntity winner;
        // Example: bets of 5 and 3 make the current entity the winner; bets of 2 and 4 make the
        // target the winner.
        if (betValue1 > betValue2) winner = currentEntity;
        else winner = currentTarget;
        // Each side's bet place goes to the other side through giveTo, and then every mineral in
        // the center place gets the winner as owner.
        currentEntity.betPlace.giveTo(currentTarget);
        currentTarget.betPlace.giveTo(currentEntity);
        for (Mineral mineral : objectsLayer.centerPlace.minerals) {
            mineral.setOwner(winner);
        }
        objectsLayer.returnAllMineralsToLines();
        beginNextTurn();
    }


    private void checkToEndAuction() {
        if (!isInPhase(Phase.auction)) return;
        if (!readyToEndAuction()) return;
        finishAuction();
    }


    private void finishAuction() {
        // Called before detectAuctionWinner, which reads the highlighter's current heap.
        objectsLayer.highlighter.checkToChangeState();
        // Leaving the auction phase keeps checkToEndAuction from finishing the auction again on
        // the next step.
        currentPhase = Phase.main;
        objectsLayer.hideAllTemporaryButtons();
        objectsLayer.fuse.hide();
        detectAuctionWinner();
        // Runs after the winner is known, so only the winner and the current entity keep their
        // coins out.
        returnLoserCoinsBack();
        decideWhatToDoAfterAuction();
    }


    private void decideWhatToDoAfterAuction() {
        // With no winner the current entity takes the free mineral and the turn passes. With a
        // winner the turn waits on the decide buttons.
        if (currentWinner == null) {
            // nobody placed the bet
            Mineral mineral = objectsLayer.getFreeMineral();
            mineral.setOwner(currentEntity);
            objectsLayer.returnAllMineralsToLines();
            beginNextTurn();
        } else {
            // we have a winner
            objectsLayer.gbFactory.createDecideAuctionButtons();
        }
    }


    private void returnLoserCoinsBack() {
        for (GameEntity entity : objectsLayer.entities) {
            if (entity == currentEntity) continue;
            if (entity == currentWinner) continue;
            entity.returnAllCoinsToPocket();
        }
    }


    private void detectAuctionWinner() {
        currentWinner = null;
        // The auction winner is the owner of the heap the highlighter currently marks; with no
        // highlighted heap there is no winner.
        Heap currentHeap = objectsLayer.highlighter.currentHeap;
        if (currentHeap != null) {
            currentWinner = currentHeap.gameEntity;
        }
    }


    private void oldWinnerDetectionMethod() {
        currentWinner = null;
        for (GameEntity entity : objectsLayer.entities) {
            if (entity == currentEntity) continue;
            int entityBetSum = entity.betPlace.getSumValue();
            if (entityBetSum == 0) continue;
            if (currentWinner == null) {
                currentWinner = entity;
                continue;
            }
            if (entityBetSum > currentWinner.betPlace.getSumValue()) {
                currentWinner = entity;
            }
        }
    }


    private void moveFactor() {
        // The radius is recomputed only on steps where move reports a change.
        if (appearFactor.move()) {
            updateArrowRadius();
        }
    }


    private void updateArrowRadius() {
        // Example: at factor 0.5 and screen height 1000, the radius is 75.
        arrowPosition.radius = appearFactor.get() * 0.15f * GraphicsYio.height;
    }


    private void moveArrow() {
        // Each step closes 10% of the remaining gap; going from 0 toward 1, the angle becomes 0.1,
        // then 0.19.
        arrowPosition.angle += 0.1 * (targetAngle - arrowPosition.angle);
    }


    public void setTargetAngle(double targetAngle) {
        this.targetAngle = targetAngle;

        prepareAngle();
    }


    /**
     * Shifts the current angle by whole turns into the range from targetAngle − π to targetAngle +
     * π, so easing takes the short way round. Example: with target 0.1, an angle of 6.0 becomes
     * about −0.28, a move of 0.38 rad instead of 5.9.
     */
    private void prepareAngle() {
        while (arrowPosition.angle > targetAngle + Math.PI) arrowPosition.angle -= 2 * Math.PI;
        while (arrowPosition.angle < targetAngle - Math.PI) arrowPosition.angle += 2 * Math.PI;
    }
}
