/*
 * Moves a marker over the auction bet place with the highest sum and fades it in. When the phase
 * is no longer auction, or when the marked bet empties, it fades out and shrinks to the screen
 * center. move drives the animation, and the state check runs through RepeatYio with the interval
 * 4.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.RepeatYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

public class Highlighter {

    ObjectsLayer objectsLayer;
    public DynamicPosition dynamicPosition;
    public FactorYio appearFactor;
    RepeatYio<Highlighter> repeatCheckToChangeState;
    Heap currentHeap;


    public Highlighter(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        dynamicPosition = new DynamicPosition();
        dynamicPosition.viewPosition.center.set(GraphicsYio.width / 2f, GraphicsYio.height / 2f);
        appearFactor = new FactorYio();
        currentHeap = null;
        initRepeats();
    }


    private void initRepeats() {
        repeatCheckToChangeState = new RepeatYio<Highlighter>(this, 4) {
            @Override
            public void performAction() {
                parent.checkToChangeState();
            }
        };
    }


    void move() {
        appearFactor.move();
        dynamicPosition.move();
        repeatCheckToChangeState.move();
    }


    public void checkToChangeState() {
        checkToHighlightSomething();

        if (appearFactor.isInAppearState()) {
            checkToHide();
        }
    }


    private void checkToHighlightSomething() {
        if (!objectsLayer.stateManager.isInPhase(Phase.auction)) return;

        Heap heap = findHighestBet();

        if (heap == null) return;

        // Refocuses when nothing is marked or when the sums differ. For example, if the marked bet
        // holds 5 and another reaches 7, the marker moves; focusOnHeap ignores a heap that is
        // already marked.
        if (currentHeap == null || heap.getSumValue() != currentHeap.getSumValue()) {
            focusOnHeap(heap);
        }
    }


    private void focusOnHeap(Heap heap) {
        if (currentHeap == heap) return;

        currentHeap = heap;
        dynamicPosition.set(heap.position.center.x, heap.position.center.y, 1.5 * heap.position.radius);
        appearFactor.appear(1, 1);
    }


    /**
     * Empty bets are skipped. Because the comparison is strict, a tie keeps the entity that comes
     * first in the list.
     */
    private Heap findHighestBet() {
        Heap maxHeap = null;

        int v;

        for (GameEntity entity : objectsLayer.entities) {
            Heap betPlace = entity.betPlace;
            v = betPlace.getSumValue();

            if (v == 0) continue;

            if (maxHeap == null || v > maxHeap.getSumValue()) {
                maxHeap = betPlace;
            }
        }

        return maxHeap;
    }


    private void checkToHide() {
        if (isReadyToHide()) {
            hide();
        }
    }


    /**
     * During the auction, it hides only when the marked bet's sum drops to 0; outside the auction
     * it always hides.
     */
    private boolean isReadyToHide() {
        if (objectsLayer.stateManager.isInPhase(Phase.auction)) {
            if (currentHeap != null && currentHeap.getSumValue() == 0) return true;
        } else {
            return true;
        }

        return false;
    }


    /**
     * Clearing currentHeap lets the next auction start a fresh focus.
     */
    private void hide() {
        currentHeap = null;
        appearFactor.destroy(3, 1);
        dynamicPosition.set(GraphicsYio.width / 2f, GraphicsYio.height / 2f, 0);
    }
}
