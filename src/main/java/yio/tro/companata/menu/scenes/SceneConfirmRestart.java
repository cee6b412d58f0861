package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneConfirmRestart extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(0);
        ButtonYio label = ((ButtonYio) uiFactory.getButton()
                .setSize(0.5, 0.08)
                .centerHorizontal()
                .alignTop(0.35)
                .setTouchable(false))
                .applyText("restart_question");

        // Restarting starts a new match with the settings chosen on match preparation.
        uiFactory.getButton()
                .setSize(0.2, 0.07)
                .alignBottom(label, 0.03)
                .alignLeft(0.28)
                .applyText("yes")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.matchPreparation.startButton.pressArtificially();
                    }
                });

        uiFactory.getButton()
                .setSize(0.2, 0.07)
                .alignBottom(label, 0.03)
                .alignRight(0.28)
                .applyText("no")
                .tagAsBackButton()
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.pauseMenu.create();
                    }
                });
    }
}
