/*
 * Base for ground-element death rules: each move() call advances repeatDie, and its action calls
 * the subclass's performDeath.
 */
package yio.tro.companata.menu.elements.ground;

import yio.tro.companata.stuff.RepeatYio;

public abstract class AbstractGpDeathRule {

    protected abstract void performDeath();

    protected abstract int getFrequency();

    /**
     * This is built while the object is constructed, so getFrequency must not read subclass
     * fields, which are still unset at that point.
     */
    RepeatYio<AbstractGpDeathRule> repeatDie = new RepeatYio<AbstractGpDeathRule>(this, getFrequency()) {
        @Override
        public void performAction() {
            parent.performDeath();
        }
    };
    GroundElement groundElement;


    void move() {
        repeatDie.move();
    }


    public void setGroundElement(GroundElement groundElement) {
        this.groundElement = groundElement;
    }
}
