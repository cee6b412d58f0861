package yio.tro.companata.menu.scenes;

public class SceneConfirmRestart extends SceneYio {

    @Override
    protected void initialize() {
        // Nothing in the game opens this scene.
    }
}
