/*
 * A menu with a single "play" button centred on its ground that opens the match preparation scene.
 * As with every SceneYio, it is built on the first create() and only shown again afterwards.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneMainMenu extends SceneYio {

    public ButtonYio playButton;


    @Override
    protected void initialize() {
        setBackground(GroundIndex.MAIN_MENU);
        playButton = uiFactory.getButton()
                .setSize(0.3, 0.08)
                .centerHorizontal()
                .centerVertical()
                .applyText("play")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.matchPreparation.create();
                    }
                });
    }
}
