/*
 * Lists the languages from LanguagesManager as a column of buttons on a yellow ground, with a back
 * button that returns to match preparation unchanged. Choosing a language sets it, clears the menu
 * controller, rebuilds every scene and then opens match preparation.
 */
package yio.tro.companata.menu.scenes.options;

import yio.tro.companata.menu.LanguageChooseItem;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.menu.scenes.SceneYio;
import yio.tro.companata.menu.scenes.Scenes;

public class SceneLanguages extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(GroundIndex.YELLOW);
        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.matchPreparation.create();
            }
        });
        createLanguageButtons();
    }


    private void createLanguageButtons() {
        // One button per language, stacked from the top down.
        ButtonYio lastButton = null;
        // item is final so each anonymous reaction captures its own language.
        for (final LanguageChooseItem item : LanguagesManager.getInstance().getLanguageItems()) {
            ButtonYio buttonYio = uiFactory.getButton().setSize(0.4, 0.07).centerHorizontal();
            if (lastButton == null) {
                // The first button's top sits 0.3 from the top, and each later one is placed 0.02
                // below the button before it through lastButton. With no languages, no buttons are
                // made.
                buttonYio.alignTop(0.3);
            } else {
                buttonYio.alignBottom(lastButton, 0.02);
            }
            buttonYio.applyText(item.title).setReaction(new Reaction() {
                @Override
                protected void reaction() {
                    onLanguageChosen(item);
                }
            });
            lastButton = buttonYio;
        }
    }


    private void onLanguageChosen(LanguageChooseItem item) {
        // Every screen is built again, so all texts come from the new language.
        LanguagesManager.getInstance().setLanguage(item.name);
        // The new language is set before anything is rebuilt, and the menu is cleared before
        // createAllScenes and the new create().
        menuControllerYio.clear();
        Scenes.createAllScenes();
        Scenes.matchPreparation.create();
    }
}
