/*
 * A clickable coin-value button attached to a pocket. Its position is derived from the pocket's
 * view position each time the pocket calls updatePosition, and move() only advances its appear and
 * selection animations.
 */
package yio.tro.companata.game.gameplay;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.SelectionEngineYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

public class Shortcut {

    Pocket pocket;
    double relativeAngle;
    double orbitRadius;
    public CircleYio position;
    public FactorYio appearFactor;
    public int value;
    public SelectionEngineYio selectionEngineYio;


    public Shortcut(Pocket pocket) {
        this.pocket = pocket;
        position = new CircleYio();
        position.setRadius(0.035f * GraphicsYio.height);
        appearFactor = new FactorYio();
        appearFactor.appear(1, 1);
        // Stays -1 until setValue; Pocket.getShortcut finds shortcuts by this value.
        value = -1;
        selectionEngineYio = new SelectionEngineYio();
    }


    void move() {
        appearFactor.move();
        selectionEngineYio.move();
    }


    void updatePosition() {
        position.center.setBy(pocket.viewPosition.center);
        // Starts at the pocket's visible center, steps back by the pocket radius along the hook
        // angle, then moves out by orbitRadius along relativeAngle.
        position.center.relocateRadial(-pocket.position.radius, pocket.gameEntity.hook.angle);
        position.center.relocateRadial(orbitRadius, relativeAngle);
    }


    public void setValue(int value) {
        this.value = value;
    }

}
