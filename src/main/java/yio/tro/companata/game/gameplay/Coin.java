/*
 * Pooled coin with a value, an owner, a bet flag and a link to the heap holding it; its animated
 * position lives in dynamicPosition. reset restores the defaults when the pool reuses the object,
 * and sendToHeap moves the coin into a heap.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.Yio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.object_pool.ReusableYio;

public class Coin implements ReusableYio {

    public DynamicPosition dynamicPosition;
    ObjectsLayer objectsLayer;
    public int value;
    public GameEntity owner;
    public boolean bet;
    /**
     * Cleared by reset; sendToHeap reads it to detach the coin from its previous heap.
     */
    Heap currentHeap;
    PointYio tempPoint;


    public Coin(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        dynamicPosition = new DynamicPosition();
        tempPoint = new PointYio();
        initRepeats();
    }


    private void initRepeats() {

    }


    @Override
    public void reset() {
        value = 0;
        dynamicPosition.reset();
        // Each reused coin gets a fresh random rotation for its view.
        dynamicPosition.viewPosition.setAngle(Yio.getRandomAngle());
        owner = null;
        bet = false;
        currentHeap = null;
    }


    public void sendToHeap(Heap heap) {
        // Detaches from the old heap first so the coin is not held by two heaps.
        if (currentHeap != null) {
            currentHeap.removeCoin(this);
        }
        heap.addCoin(this);
    }


    public void move() {
        dynamicPosition.move();
    }


    public void setValue(int value) {
        this.value = value;
    }


    public void setBet(boolean state) {
        // Setting the same state again returns early, so onBetStatusChanged runs only on a real
        // change.
        if (bet == state) return;
        bet = state;
        onBetStatusChanged();
    }


    private void onBetStatusChanged() {
        if (bet) {

        }
    }


    public void setOwner(GameEntity gameEntity) {
        owner = gameEntity;
    }

}
