/*
 * Holds one shared instance of every scene in static fields. Scenes switch between each other
 * through these fields, as with Scenes.matchPreparation.create(), so createAllScenes must run
 * before any field is used, or the field is still null.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.companata.menu.scenes.options.SceneLanguages;
import yio.tro.companata.menu.scenes.options.SceneSettingsMenu;

public class Scenes {

    public static SceneMainMenu mainMenu;
    public static SceneGameOverlay gameOverlay;
    public static ScenePauseMenu pauseMenu;
    public static SceneNotification notification;
    public static SceneExceptionReport exceptionReport;
    public static SceneLanguages languages;
    public static SceneSettingsMenu settingsMenu;
    public static SceneCatchedException catchedException;
    public static SceneLoadingScreen loadingScreen;
    public static SceneSecretScreen secretScreen;
    public static SceneConfirmRestart confirmRestart;
    public static SceneKeyboard keyboard;
    public static SceneMatchPreparation matchPreparation;
    public static SceneHelp help;


    /**
     * Calling this again replaces every field with a new instance, so references to the previous
     * scenes are dropped.
     */
    public static void createAllScenes() {
        mainMenu = new SceneMainMenu();
        gameOverlay = new SceneGameOverlay();
        pauseMenu = new ScenePauseMenu();
        notification = new SceneNotification();
        exceptionReport = new SceneExceptionReport();
        settingsMenu = new SceneSettingsMenu();
        languages = new SceneLanguages();
        catchedException = new SceneCatchedException();
        loadingScreen = new SceneLoadingScreen();
        secretScreen = new SceneSecretScreen();
        confirmRestart = new SceneConfirmRestart();
        keyboard = new SceneKeyboard();
        matchPreparation = new SceneMatchPreparation();
        help = new SceneHelp();
    }

}
