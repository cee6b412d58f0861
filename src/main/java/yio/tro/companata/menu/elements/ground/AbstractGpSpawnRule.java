/*
 * Base for a ground element's spawn rules: each move call advances a RepeatYio that has this rule
 * as parent, and that RepeatYio's action calls performSpawn.
 */
package yio.tro.companata.menu.elements.ground;

import yio.tro.companata.stuff.RepeatYio;

/**
 * Spawn rule that runs performSpawn repeatedly at the rate from getFrequency.
 */
public abstract class AbstractGpSpawnRule {

    protected abstract void performSpawn();

    protected abstract int getFrequency();

    /**
     * getFrequency is read only here, while the base part is built and before subclass fields are
     * set, so its value must not depend on them.
     */
    RepeatYio<AbstractGpSpawnRule> repeatSpawn = new RepeatYio<AbstractGpSpawnRule>(this, getFrequency()) {
        @Override
        public void performAction() {
            parent.performSpawn();
        }
    };
    GroundElement groundElement;


    void move() {
        repeatSpawn.move();
    }


    public void setGroundElement(GroundElement groundElement) {
        this.groundElement = groundElement;
    }
}
