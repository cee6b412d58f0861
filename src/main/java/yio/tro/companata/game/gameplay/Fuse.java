/*
 * Draws a timer ring of small circles around a circle at the screen centre. launch sets
 * processFactor to 1 and lets it fall to 0 at a rate set by GameRules.speed, while appearFactor
 * fades the ring in. Each move where processFactor.move() returns true resizes chain so its length
 * tracks processFactor times max. Circles are taken from poolCircles and returned to it, so the
 * ring shrinks from its far end.
 */
package yio.tro.companata.game.gameplay;

import java.util.ArrayList;

import yio.tro.companata.game.GameRules;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;
import yio.tro.companata.stuff.object_pool.ObjectPoolYio;

public class Fuse {

    ObjectsLayer objectsLayer;
    ObjectPoolYio<CircleYio> poolCircles;
    public CircleYio position;
    public FactorYio processFactor, appearFactor;
    public ArrayList<CircleYio> chain;
    /**
     * Radius of each chain circle, twice the border thickness.
     */
    float cr;
    /**
     * Angle step between neighbouring chain circles, in radians.
     */
    double da;
    /**
     * Number of steps in a full turn: (int)(2pi / 0.01) = 628.
     */
    int max;


    public Fuse(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        position = new CircleYio();
        processFactor = new FactorYio();
        chain = new ArrayList<>();
        cr = 2 * GraphicsYio.borderThickness;
        da = 0.01;
        max = (int) (2 * Math.PI / da);
        appearFactor = new FactorYio();
        initPools();
        // The ring is centred on the screen with a radius of 0.12 of the screen height.
        position.set(GraphicsYio.width / 2, GraphicsYio.height / 2, 0.12 * GraphicsYio.height);
    }


    private void initPools() {
        poolCircles = new ObjectPoolYio<CircleYio>() {
            @Override
            public CircleYio makeNewObject() {
                return new CircleYio();
            }
        };
    }


    void move() {
        appearFactor.move();
        if (processFactor.move()) {
            updateChain();
        }
    }


    public void launch() {
        processFactor.setValue(1);
        processFactor.destroy(0, getSpeed());
        appearFactor.reset();
        appearFactor.appear(1, 0.5);
    }


    public void hide() {
        appearFactor.destroy(3, 0.5);
    }


    /**
     * Higher GameRules.speed values pick faster rates; any value other than 0, 1 or 2 uses 0.1.
     */
    private double getSpeed() {
        switch (GameRules.speed) {
            default:
                return 0.1;
            case 0:
                return 0.01;
            case 1:
                return 0.02;
            case 2:
                return 0.04;
        }
    }


    CircleYio getFreshCircle() {
        CircleYio circleYio = poolCircles.getNext();
        chain.add(circleYio);
        return circleYio;
    }


    void removeCircle(CircleYio circleYio) {
        chain.remove(circleYio);
        poolCircles.add(circleYio);
    }


    /**
     * Removes from the front until the chain is empty, returning each circle to the pool.
     */
    void clearChain() {
        while (chain.size() > 0) {
            removeCircle(chain.get(0));
        }
    }


    private void addCircle() {
        CircleYio circleYio = getFreshCircle();
        circleYio.center.setBy(position.center);
        // Uses the circle's index k after it is added, placing it at angle pi/2 + 0.01k from the
        // top of the ring. For example, circle 100 sits 1 radian past the top.
        circleYio.center.relocateRadial(position.radius, Math.PI / 2 + da * (chain.size() - 1));
        circleYio.setRadius(cr);
    }


    private void updateChain() {
        // For example, processFactor 0.5 gives an ideal of 314 circles; if chain holds 320, the
        // last six are removed.
        int ideal = (int) (processFactor.get() * max);
        int delta = ideal - chain.size();
        if (delta == 0) return;
        if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                addCircle();
            }
        } else {
            for (int i = 0; i < Math.abs(delta); i++) {
                // Removing from the end drops the circles with the largest angles, so the
                // remaining circles keep the positions that match their indices.
                removeCircle(chain.get(chain.size() - 1));
            }
        }
    }

}
