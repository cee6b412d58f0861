/*
 * Puts a round pause button at the top centre over the running game, with no ground beneath it.
 * Pressing it sets the game paused, destroys the game view and opens the pause menu, whose
 * create() removes the overlay's elements.
 */
package yio.tro.companata.menu.scenes.gameplay;

import yio.tro.companata.menu.elements.CircleButtonYio;
import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.menu.scenes.Scenes;
import yio.tro.companata.stuff.GraphicsYio;

public class SceneGameOverlay extends GameplaySceneYio {

    public CircleButtonYio pauseButton;


    @Override
    protected void initialize() {
        // Top centre, clear of the seats' corners. Tagged as back, so Esc/Back pauses too.
        // ScenePauseMenu's resume undoes this reaction.
        pauseButton = uiFactory.getCircleButton()
                .setSize(GraphicsYio.convertToWidth(0.06))
                .loadTexture("menu/gameplay/pause.png")
                .alignTop(0.01)
                .centerHorizontal()
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Paused first, then the view destroyed, then the pause menu created last,
                        // since its create() destroys all current elements, this button included.
                        yioGdxGame.setGamePaused(true);
                        yioGdxGame.gameView.destroy();
                        Scenes.pauseMenu.create();
                    }
                });
        pauseButton.tagAsBackButton();
    }
}
