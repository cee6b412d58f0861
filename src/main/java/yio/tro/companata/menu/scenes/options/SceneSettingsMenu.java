package yio.tro.companata.menu.scenes.options;

import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.menu.scenes.SceneYio;
import yio.tro.companata.menu.scenes.Scenes;

public class SceneSettingsMenu extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(3);
        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.matchPreparation.create();
            }
        });
        uiFactory.getButton()
                .setSize(0.4, 0.07)
                .centerHorizontal()
                .centerVertical()
                .applyText("languages")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.languages.create();
                    }
                });
    }
}
