/*
 * Each spawn, which the base rule repeats with frequency 8, adds one circle at a random x with a
 * radius of 1 to 4% and a downward speed of 0.2 to 0.6% of the screen height per step.
 */
package yio.tro.companata.menu.elements.ground;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * Spawns circles above the top edge that drift down across the screen.
 */
public class GpSrDown extends AbstractGpSpawnRule {

    @Override
    protected int getFrequency() {
        return 8;
    }


    @Override
    protected void performSpawn() {
        double radius = (0.01 + 0.03 * YioGdxGame.random.nextDouble()) * GraphicsYio.height;
        double x = YioGdxGame.random.nextDouble() * GraphicsYio.width;
        double speed = (0.002 + 0.004 * YioGdxGame.random.nextDouble()) * GraphicsYio.height;
        // Starting at height + radius keeps it inside GroundElement's 2 * radius top margin, so it
        // is not removed before it drifts in.
        groundElement.spawnCircle(x, GraphicsYio.height + radius, radius, 0, -speed);
    }
}
