package yio.tro.companata.menu.scenes;

/**
 * Reports an exception that was caught; shown like the exception report, with its ok button.
 */
public class SceneCatchedException extends SceneExceptionReport {

}
