/*
 * Pooled on-screen button tied to a game entity and an ActionType, with an optional target entity
 * and mineral type. move advances its position, selection effect and deathFactor. kill starts
 * deathFactor and sets the position target to the current centre with radius 0. Once deathFactor
 * reaches 1, the button no longer counts as alive, and so not as active either. reset restores the
 * defaults when the pool reuses the button.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.SelectionEngineYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ReusableYio;

public class GameButton implements ReusableYio {

    public DynamicPosition dynamicPosition;
    ObjectsLayer objectsLayer;
    public ActionType actionType;
    GameEntity gameEntity;
    public GameEntity targetEntity;
    public MineralType mineralType;
    public SelectionEngineYio selectionEngineYio;
    public boolean active;
    /**
     * Rises toward 1 after kill; isAlive holds while it is below 1.
     */
    public FactorYio deathFactor;


    public GameButton(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        dynamicPosition = new DynamicPosition();
        selectionEngineYio = new SelectionEngineYio();
        deathFactor = new FactorYio();
    }


    @Override
    public void reset() {
        dynamicPosition.reset();
        actionType = null;
        gameEntity = null;
        // Reused buttons start active.
        active = true;
        deathFactor.reset();
        mineralType = null;
        targetEntity = null;
    }


    public boolean isTemporary() {
        // Every action type except view_secret_info counts as temporary, including a null
        // actionType.
        return actionType != ActionType.view_secret_info;
    }


    public boolean isTouched(PointYio touchPoint) {
        // The touch area is 10% wider than the drawn radius, e.g. a radius of 50 accepts touches
        // within 55.
        return touchPoint.distanceTo(dynamicPosition.viewPosition.center) < 1.1f * dynamicPosition.viewPosition.radius;
    }


    public void move() {
        dynamicPosition.move();
        selectionEngineYio.move();
        deathFactor.move();
    }


    public void kill() {
        deathFactor.appear(3, 0.5);
        CircleYio cp = dynamicPosition.viewPosition;
        // Keeps the current centre and sets radius 0 as the new position while deathFactor runs.
        dynamicPosition.set(cp.center.x, cp.center.y, 0);
    }


    public boolean isAlive() {
        return deathFactor.get() < 1;
    }


    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public boolean isActive() {
        // A button flagged active but dying or dead does not count as active.
        return active && isAlive();
    }


    public void setGameEntity(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }


    public void setMineralType(MineralType mineralType) {
        this.mineralType = mineralType;
    }


    public void setTargetEntity(GameEntity gameEntity) {
        targetEntity = gameEntity;
    }

}
