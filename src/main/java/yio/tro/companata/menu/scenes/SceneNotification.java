package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.scenes.gameplay.GameplaySceneYio;

public class SceneNotification extends GameplaySceneYio {

    @Override
    protected void initialize() {
        // Nothing in the game opens this scene.
    }
}
