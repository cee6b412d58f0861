/*
 * One player slot inside PlayersCompositionElement, marking a seat as human or computer. On each
 * move it rebuilds its circle from the owner's view position plus a fixed offset, so it follows
 * the element as it moves. It also advances its selection highlight.
 */
package yio.tro.companata.menu.elements.players_composition;

import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.SelectionEngineYio;

public class PceItem {

    PlayersCompositionElement playersCompositionElement;
    public boolean human;
    public CircleYio position;
    PointYio delta;
    int index;
    public SelectionEngineYio selectionEngineYio;


    public PceItem(PlayersCompositionElement playersCompositionElement) {
        this.playersCompositionElement = playersCompositionElement;
        human = true;
        position = new CircleYio();
        delta = new PointYio();
        // Stays -1 until the owner assigns the slot's corner number.
        index = -1;
        selectionEngineYio = new SelectionEngineYio();
    }


    void move() {
        updatePosition();
        selectionEngineYio.move();
    }


    boolean isTouched(PointYio touchPoint) {
        // The hit area is widened to 1.3 times the radius, so a radius of 20 accepts touches up to
        // 26 away from the centre.
        return touchPoint.distanceTo(position.center) < 1.3f * position.radius;
    }


    private void updatePosition() {
        position.center.x = playersCompositionElement.getViewPosition().x + delta.x;
        position.center.y = playersCompositionElement.getViewPosition().y + delta.y;
    }


    public void setHuman(boolean human) {
        this.human = human;
    }


    public void setIndex(int index) {
        this.index = index;
    }
}
