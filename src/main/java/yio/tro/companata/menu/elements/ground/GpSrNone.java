/*
 * Spawn rule whose spawn step does nothing; its frequency of 500 only paces that empty action.
 */
package yio.tro.companata.menu.elements.ground;

public class GpSrNone extends AbstractGpSpawnRule {

    @Override
    protected int getFrequency() {
        return 500;
    }


    @Override
    protected void performSpawn() {

    }
}
