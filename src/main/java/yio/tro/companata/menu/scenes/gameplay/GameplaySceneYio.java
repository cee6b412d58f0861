package yio.tro.companata.menu.scenes.gameplay;

import yio.tro.companata.menu.scenes.SceneYio;

/**
 * A scene shown over the running game: it has no ground, so the game view stays visible.
 */
public abstract class GameplaySceneYio extends SceneYio {

    @Override
    protected void prepareGround() {
        // no ground over the game view
    }
}
