/*
 * A mineral token with an owner and a type. Its position moves through DynamicPosition, and its
 * view angle eases toward targetAngle. sendToHeap detaches it from its old heap before the new
 * heap adopts it.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.Yio;
import yio.tro.companata.stuff.PointYio;

public class Mineral {

    ObjectsLayer objectsLayer;
    public GameEntity owner;
    public MineralType type;
    public DynamicPosition dynamicPosition;
    PointYio tempPoint;
    double targetAngle;
    Heap currentHeap;


    public Mineral(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        owner = null;
        type = null;
        dynamicPosition = new DynamicPosition();
        tempPoint = new PointYio();
        targetAngle = Yio.getRandomAngle();
        dynamicPosition.viewPosition.setAngle(targetAngle);
        currentHeap = null;
    }


    public void move() {
        dynamicPosition.move();

        // Closes 10% of the remaining gap on each move; a gap of 1.0 rad becomes 0.9 after one
        // move.
        dynamicPosition.viewPosition.angle += 0.1 * (targetAngle - dynamicPosition.viewPosition.angle);
    }


    public void sendToHeap(Heap heap) {
        if (currentHeap != null) {
            currentHeap.removeMineral(this);
        }

        heap.addMineral(this);
    }


    public void setOwner(GameEntity owner) {
        this.owner = owner;
    }


    public void setType(MineralType type) {
        this.type = type;
    }


    public void setTargetAngle(double targetAngle) {
        this.targetAngle = targetAngle;

        prepareAngle();
    }


    /**
     * Shifts the current angle by whole turns into target ± π, so easing takes the short way: an
     * angle of 350° with a target of 10° becomes −10°, a turn of 20° instead of 340°.
     */
    private void prepareAngle() {
        while (dynamicPosition.viewPosition.angle > targetAngle + Math.PI) {
            dynamicPosition.viewPosition.angle -= 2 * Math.PI;
        }

        while (dynamicPosition.viewPosition.angle < targetAngle - Math.PI) {
            dynamicPosition.viewPosition.angle += 2 * Math.PI;
        }
    }
}
