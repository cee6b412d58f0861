/*
 * Base for batch tests run against the game controller. execute raises DebugFlags.testMode,
 * records the start time that subclasses use for elapsed time, and runs the subclass's perform. It
 * then lowers the flag and plays a sound when the run was long.
 */
package yio.tro.companata.game.tests;

import yio.tro.companata.SoundManager;
import yio.tro.companata.game.DebugFlags;
import yio.tro.companata.game.GameController;
import yio.tro.companata.game.gameplay.ObjectsLayer;

public abstract class AbstractTest {


    GameController gameController;
    protected ObjectsLayer objectsLayer;
    public int quantity;
    protected long startTime;


    public AbstractTest(GameController gameController, int quantity) {
        this.gameController = gameController;
        this.quantity = quantity;
        // Cached at construction; subclasses re-read it from the controller after each level load.
        objectsLayer = this.gameController.objectsLayer;
    }


    public void execute() {
        DebugFlags.testMode = true;
        startTime = System.currentTimeMillis();

        perform();

        DebugFlags.testMode = false;
        checkForSound();
    }


    private void checkForSound() {
        // play sound only after long tests
        if (quantity >= 200) {
            SoundManager.playSound(SoundManager.testEnded);
        }
    }


    protected abstract void perform();
}
