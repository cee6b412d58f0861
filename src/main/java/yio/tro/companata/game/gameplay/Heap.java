/*
 * A circular spot that holds coins or minerals, lays them out evenly inside its border, and
 * answers touches by moving its last coin somewhere else, depending on the current phase. addCoin
 * and addMineral point the item's currentHeap here. The remove methods clear that link only while
 * it still points here, so an item that was already added elsewhere keeps its new heap. reset
 * returns the heap to a blank state for reuse.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.SoundManager;
import yio.tro.companata.Yio;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.SelectionEngineYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ReusableYio;

public class Heap implements ReusableYio {

    /**
     * Set to -1 by reset; toString reports this value only when expectedMineralType is null.
     */
    public int expectedCoinValue;
    public MineralType expectedMineralType;
    GameEntity gameEntity;
    ObjectsLayer objectsLayer;
    public CircleYio position;
    public ArrayList<Coin> coins;
    public ArrayList<Mineral> minerals;
    PointYio tempPoint;
    public SelectionEngineYio selectionEngineYio;
    public FactorYio highlightFactor;


    public Heap(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        position = new CircleYio();
        coins = new ArrayList<>();
        minerals = new ArrayList<>();
        tempPoint = new PointYio();
        selectionEngineYio = new SelectionEngineYio();
        highlightFactor = new FactorYio();
    }


    @Override
    public void reset() {
        position.reset();
        expectedCoinValue = -1;
        expectedMineralType = null;
        gameEntity = null;
        coins.clear();
        minerals.clear();
        highlightFactor.reset();
    }


    void move() {
        selectionEngineYio.move();
        highlightFactor.move();
    }


    /**
     * The three checks run one after another. Each branch takes the last coin in the list. In the
     * auction branch the coin is marked as a bet and goes to betPlace; in the attack and defense
     * branches it goes to stealthPlace.
     */
    void onTouched() {
        if (canReactToAuction()) {
            Coin lastCoin = coins.get(coins.size() - 1);
            removeCoin(lastCoin);
            lastCoin.setBet(true);
            gameEntity.betPlace.addCoin(lastCoin);
            gameEntity.betPlace.updateCoinPositionsUniformly();

            SoundManager.playSound(SoundManager.backButton);
        }

        if (canReactToStealthBet()) {
            Coin lastCoin = coins.get(coins.size() - 1);
            removeCoin(lastCoin);

            gameEntity.stealthPlace.addCoin(lastCoin);
            gameEntity.stealthPlace.updateCoinPositionsUniformly();

            // Only the first coin in stealthPlace creates the confirm button, so later coins do
            // not add more buttons.
            if (gameEntity.stealthPlace.coins.size() == 1) {
                objectsLayer.gbFactory.createConfirmAttackButton();
            }

            SoundManager.playSound(SoundManager.backButton);
        }

        if (canReactToDefense()) {
            Coin lastCoin = coins.get(coins.size() - 1);
            removeCoin(lastCoin);

            gameEntity.stealthPlace.addCoin(lastCoin);
            gameEntity.stealthPlace.updateCoinPositionsUniformly();

            if (gameEntity.stealthPlace.coins.size() == 1) {
                objectsLayer.gbFactory.createConfirmDefenseButton();
            }

            SoundManager.playSound(SoundManager.backButton);
        }
    }


    /**
     * Defense reacts only on the targeted entity's heaps, the stealth bet only on the current
     * entity's heaps, and the auction only on heaps of other entities that have not passed.
     */
    private boolean canReactToDefense() {
        return objectsLayer.stateManager.isInPhase(Phase.defense)
                && coins.size() > 0
                && gameEntity != null
                && objectsLayer.stateManager.currentTarget == gameEntity;
    }


    private boolean canReactToStealthBet() {
        return objectsLayer.stateManager.isInPhase(Phase.attack)
                && coins.size() > 0
                && gameEntity != null
                && objectsLayer.stateManager.currentEntity == gameEntity;
    }


    private boolean canReactToAuction() {
        return objectsLayer.stateManager.isInPhase(Phase.auction)
                && coins.size() > 0
                && gameEntity != null
                && objectsLayer.stateManager.currentEntity != gameEntity
                && !gameEntity.passed;
    }


    public int getSumValue() {
        int sum = 0;

        for (Coin coin : coins) {
            sum += coin.value;
        }

        return sum;
    }


    /**
     * Removes index 0 repeatedly because removeCoin changes the list; a for-each loop here would
     * throw ConcurrentModificationException.
     */
    public void clear() {
        while (coins.size() > 0) {
            removeCoin(coins.get(0));
        }
    }


    /**
     * Owners are changed first, then the heap is emptied, so the coins end up owned by gameEntity
     * with their currentHeap link cleared.
     */
    public void giveTo(GameEntity gameEntity) {
        for (Coin coin : coins) {
            coin.setOwner(gameEntity);
        }

        clear();
    }


    public void removeMineral(Mineral mineral) {
        if (mineral.currentHeap == this) {
            mineral.currentHeap = null;
        }
        minerals.remove(mineral);
    }


    public void removeCoin(Coin coin) {
        if (coin.currentHeap == this) {
            coin.currentHeap = null;
        }
        coins.remove(coin);
    }


    /**
     * The coin is first set at a random point on the rim, then all coins, including this one, are
     * laid out evenly again.
     */
    public void addCoin(Coin coin) {
        coin.currentHeap = this;
        coins.add(coin);

        tempPoint.setBy(position.center);
        tempPoint.relocateRadial(position.radius - coin.dynamicPosition.position.radius, Yio.getRandomAngle());
        coin.dynamicPosition.set(tempPoint.x, tempPoint.y);

        updateCoinPositionsUniformly();
    }


    /**
     * Each mineral turns to the heap's angle. The highlight starts only when the count reaches
     * exactly 4, so a fifth mineral does not start it again.
     */
    public void addMineral(Mineral mineral) {
        mineral.currentHeap = this;
        minerals.add(mineral);

        mineral.setTargetAngle(position.angle);

        updateMineralPositions();

        if (minerals.size() == 4) {
            highlightFactor.appear(1, 0.5);
        }
    }


    /**
     * One mineral sits at the center. For n = 4, da = π/2: the minerals start at heap angle + π/2
     * and sit at radius − mineral radius, so they touch the border from inside.
     */
    void updateMineralPositions() {
        int n = minerals.size();

        if (n == 0) return;

        if (n == 1) {
            minerals.get(0).dynamicPosition.set(position.center.x, position.center.y, objectsLayer.getMineralRadius());
            return;
        }

        // several minerals are spread evenly along the heap's border
        double da = 2 * Math.PI / n;
        double angle = position.angle + Math.PI / 2;

        for (Mineral mineral : minerals) {
            tempPoint.setBy(position.center);
            tempPoint.relocateRadial(position.radius - objectsLayer.getMineralRadius(), angle);
            mineral.dynamicPosition.set(tempPoint.x, tempPoint.y, objectsLayer.getMineralRadius());
            angle += da;
        }
    }


    /**
     * Same layout as updateMineralPositions; coins are also sized with the mineral radius.
     */
    public void updateCoinPositionsUniformly() {
        int n = coins.size();

        if (n == 0) return;

        if (n == 1) {
            coins.get(0).dynamicPosition.set(position.center.x, position.center.y, objectsLayer.getMineralRadius());
            return;
        }

        double da = 2 * Math.PI / n;
        double angle = position.angle + Math.PI / 2;

        for (Coin coin : coins) {
            tempPoint.setBy(position.center);
            tempPoint.relocateRadial(position.radius - objectsLayer.getMineralRadius(), angle);
            coin.dynamicPosition.set(tempPoint.x, tempPoint.y, objectsLayer.getMineralRadius());
            angle += da;
        }
    }


    public void setExpectedMineralType(MineralType expectedMineralType) {
        this.expectedMineralType = expectedMineralType;
    }


    public void setExpectedCoinValue(int expectedCoinValue) {
        this.expectedCoinValue = expectedCoinValue;
    }


    public void setGameEntity(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }


    @Override
    public String toString() {
        if (expectedMineralType != null) {
            return "[Heap: expectedMineralType=" + expectedMineralType + ", minerals.size()=" + minerals.size() + "]";
        } else {
            return "[Heap: expectedCoinValue=" + expectedCoinValue + ", coins.size()=" + coins.size() + "]";
        }
    }
}
