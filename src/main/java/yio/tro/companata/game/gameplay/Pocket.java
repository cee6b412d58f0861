/*
 * A pocket belongs to one entity and slides in and out of view. Each tick, move() first advances
 * appearFactor and records whether it moved. When it did, viewPosition is recomputed from
 * position, and only then are the shortcut positions refreshed from that view position. That order
 * matters because shortcuts read pocket.viewPosition. show, hide and switchState only start a new
 * factor animation; the motion itself happens in later move() calls.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

public class Pocket {

    ObjectsLayer objectsLayer;
    CircleYio position;
    public CircleYio viewPosition;
    public ArrayList<Shortcut> shortcuts;
    public FactorYio appearFactor;
    GameEntity gameEntity;
    double angle;
    private boolean factorMoved;
    GameEntity owner;


    public Pocket(GameEntity gameEntity) {
        this.objectsLayer = gameEntity.objectsLayer;
        this.gameEntity = gameEntity;
        owner = null;
        position = new CircleYio();
        viewPosition = new CircleYio();
        appearFactor = new FactorYio();
        shortcuts = new ArrayList<>();
        appearFactor.setValues(1, 0);
        // The factor is first forced to a fixed state and then starts animating, so the pocket
        // appears animated rather than jumping into place.
        appearFactor.appear(3, 1);
        angle = 0;
    }


    void createShortcuts() {
        // Four coin values are spread in a fan around the entity's hook angle, symmetric at ±0.2π
        // and ±0.07π, with the smallest value on the positive side.
        createSingleShortcut(5, Math.PI * 0.2f);
        createSingleShortcut(10, Math.PI * 0.07f);
        createSingleShortcut(25, -Math.PI * 0.07f);
        createSingleShortcut(50, -Math.PI * 0.2f);
    }


    private void createSingleShortcut(int value, double da) {
        Shortcut s = new Shortcut(this);
        shortcuts.add(s);
        s.setValue(value);
        // Shortcuts orbit slightly outside the pocket, at 1.1 times the pocket radius.
        s.orbitRadius = 1.1f * gameEntity.getPocketRadius();
        s.relativeAngle = gameEntity.hook.angle + da;
        s.position.setAngle(gameEntity.hook.angle - Math.PI / 2);
    }


    public Shortcut getShortcut(int value) {
        for (Shortcut shortcut : shortcuts) {
            if (shortcut.value == value) return shortcut;
        }
        return null;
    }


    public void move() {
        moveAppearFactor();
        updateViewPosition();
        moveShortcuts();
    }


    private void moveShortcuts() {
        for (Shortcut shortcut : shortcuts) {
            shortcut.move();
        }

        // Positions are only refreshed on ticks when the pocket factor moved, so a still pocket
        // skips the work.
        if (factorMoved) {
            for (Shortcut shortcut : shortcuts) {
                shortcut.updatePosition();
            }
        }
    }


    private void moveAppearFactor() {
        factorMoved = appearFactor.move();
    }


    public void switchState() {
        if (appearFactor.isInAppearState()) {
            hide();
        } else {
            show();
        }
    }


    public void show() {
        appearFactor.appear(6, 1);
    }


    public void hide() {
        appearFactor.destroy(6, 1);
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        // slides the pocket out along its angle while hidden
        viewPosition.setBy(position);
        // At a factor of 1 the view equals position; at 0 it is pushed back 2 radii against angle.
        // For example, with radius 10 and a factor of 0.5, the view sits 10 units back.
        viewPosition.center.relocateRadial(-2 * position.radius * (1 - appearFactor.get()), angle);
    }


    public void setAngle(double angle) {
        this.angle = angle;
    }


    public void setOwner(GameEntity gameEntity) {
        this.owner = gameEntity;
    }

}
