/*
 * Routes key presses for the game. The on-screen keyboard gets the first chance, then each visible
 * menu element. A key that neither consumes falls through to fixed actions for back, enter and
 * space, and to single-key shortcuts for zoom, slow motion and debug steps. The menu and game
 * controllers are read from the game once in the constructor, so both must already exist when this
 * is built.
 */
package yio.tro.companata;

import com.badlogic.gdx.Input;

import yio.tro.companata.game.GameController;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.CircleButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.keyboard.KeyboardElement;
import yio.tro.companata.menu.scenes.Scenes;

public class OnKeyReactions {
    YioGdxGame yioGdxGame;
    MenuControllerYio menuControllerYio;
    GameController gameController;


    public OnKeyReactions(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;

        menuControllerYio = yioGdxGame.menuControllerYio;
        gameController = yioGdxGame.gameController;

    }


    /**
     * Stops at the first handler that reports the key as consumed; for example, an element that
     * accepts ENTER keeps onEnterPressed from running.
     */
    public void keyDown(int key) {
        if (checkForKeyboard(key)) return;
        if (checkForInterfaceElements(key)) return;

        switch (key) {
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                onBackPressed();
                break;
            case Input.Keys.ENTER:
                onEnterPressed();
                break;
            case Input.Keys.SPACE:
                onSpacePressed();
                break;
            default:
                checkOtherStuff(key);
                break;
        }
    }


    /**
     * Elements are asked in list order and hidden ones are skipped; the first true result ends the
     * search.
     */
    private boolean checkForInterfaceElements(int key) {
        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            if (!element.isVisible()) continue;
            if (element.onKeyDown(key)) return true;
        }
        return false;
    }


    private boolean checkForKeyboard(int key) {
        KeyboardElement keyboardElement = Scenes.keyboard.keyboardElement;
        if (keyboardElement == null) return false;
        // The keyboard takes keys only while its appear factor is at least 0.2; at 0.1, for
        // example, it counts as closed and the key goes on to the menu elements.
        if (keyboardElement.getFactor().get() < 0.2) return false;

        return keyboardElement.onPcKeyPressed(key);
    }


    private void onSpacePressed() {
        System.out.println("OnKeyReactions.onSpacePressed");

    }


    private void checkOtherStuff(int key) {
        switch (key) {
            case Input.Keys.U:
                gameController.cameraController.changeZoomLevel(0.1);
                break;
            case Input.Keys.I:
                gameController.cameraController.changeZoomLevel(-0.1);
                break;
            case Input.Keys.Z:
                gameController.cameraController.setTargetZoomLevel(gameController.cameraController.comfortableZoomLevel);
                break;
            case Input.Keys.NUM_0:
                System.out.println("OnKeyReactions.checkOtherStuff");
                break;
            case Input.Keys.NUM_1:
                System.out.println("OnKeyReactions.checkOtherStuff");
                break;
            case Input.Keys.A:
                System.out.println("OnKeyReactions.checkOtherStuff");
                break;
            case Input.Keys.S:
                yioGdxGame.slowMo = !yioGdxGame.slowMo;
                break;
            case Input.Keys.T:
                for (GameEntity gameEntity : gameController.objectsLayer.entities) {
                    gameEntity.pocket.hide();
                }
                break;
            case Input.Keys.L:
                System.out.println("OnKeyReactions.checkOtherStuff");
                break;
            case Input.Keys.Q:
                System.out.println("OnKeyReactions.checkOtherStuff");
                break;
            // Pauses the game and destroys the game view before creating the secret screen.
            case Input.Keys.C:
                yioGdxGame.setGamePaused(true);
                yioGdxGame.gameView.destroy();
                Scenes.secretScreen.create();
                break;
            case Input.Keys.D:
                gameController.debugActions();
                break;
        }
    }


    /**
     * Each of the four buttons is checked on its own, so every one that is shown and fully
     * appeared gets pressed.
     */
    private void onEnterPressed() {
        pressElementIfVisible(Scenes.mainMenu.playButton);
        pressElementIfVisible(Scenes.pauseMenu.resumeButton);
        pressElementIfVisible(Scenes.exceptionReport.okButton);
        pressElementIfVisible(Scenes.matchPreparation.startButton);
    }


    /**
     * Walks the elements from last to first and presses only the first fully shown button marked
     * as returning back, so at most one back action happens per key press.
     */
    private void onBackPressed() {

        for (int i = menuControllerYio.getInterfaceElements().size() - 1; i >= 0; i--) {
            InterfaceElement ie = menuControllerYio.getInterfaceElements().get(i);

            if (!ie.isVisible()) continue;
            // Elements still appearing, with a factor below 0.95, are ignored.
            if (ie.getFactor().get() < 0.95) continue;

            if (ie instanceof ButtonYio) {
                ButtonYio buttonYio = (ButtonYio) ie;
                if (buttonYio.isReturningBackButton()) {
                    buttonYio.pressArtificially();
                    break;
                }
            } else if (ie instanceof CircleButtonYio) {
                CircleButtonYio buttonYio = (CircleButtonYio) ie;
                if (buttonYio.isReturningBackButton()) {
                    buttonYio.pressArtificially();
                    break;
                }
            }
        }

    }


    /**
     * Returns true only when the element exists, is visible and has a factor of at least 0.95, and
     * in that case it is pressed.
     */
    boolean pressElementIfVisible(InterfaceElement element) {
        if (element == null) return false;

        if (!element.isVisible()) return false;
        if (element.getFactor().get() < 0.95) return false;

        element.pressArtificially();

        return true;
    }

}
