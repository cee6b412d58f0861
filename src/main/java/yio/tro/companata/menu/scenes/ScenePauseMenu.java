/*
 * Pause menu on a cyan background, with a GpSrDown spawn rule for its ground. Resume shows the
 * game view again, rebuilds the in-game overlay and then unpauses. Exit keeps the game paused and
 * returns to match preparation. Both buttons skip the appear animation.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.AnimationYio;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GpSrDown;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.reactions.Reaction;

public class ScenePauseMenu extends SceneYio {

    public ButtonYio resumeButton;
    public ButtonYio restartButton;
    public ButtonYio mainMenuButton;


    @Override
    public void initialize(){
        setBackground(GroundIndex.CYAN);
        getGround().setSpawnRule(new GpSrDown());

        resumeButton = uiFactory.getButton().setSize(0.25, 0.08).alignTop(0.45).centerHorizontal().applyText("resume").setReaction(new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameView.appear();
                // The overlay is rebuilt before the game is unpaused, so its controls are back
                // when play continues.
                gameController.createMenuOverlay();
                yioGdxGame.setGamePaused(false);
            }
        }).setAnimation(AnimationYio.none);

        // Placed 0.02 below the resume button and tagged as the back button, so the back action
        // also leaves for match preparation.
        mainMenuButton = uiFactory.getButton().setSize(0.25, 0.08).centerHorizontal().alignBottom(previousElement, 0.02).applyText("exit").setReaction(new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.setGamePaused(true);
                Scenes.matchPreparation.create();
            }
        }).setAnimation(AnimationYio.none).tagAsBackButton();
    }

}
