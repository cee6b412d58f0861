package yio.tro.companata.menu.scenes.options;

import yio.tro.companata.menu.scenes.SceneYio;

public class SceneSettingsMenu extends SceneYio {

    @Override
    protected void initialize() {
        // Nothing in the game opens this scene.
    }
}
