/*
 * Help scene on a green background. It shows the localized "help" text on a large button that
 * cannot be touched, and its back button returns to match preparation.
 */
package yio.tro.companata.menu.scenes;


import java.util.ArrayList;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneHelp extends SceneYio{

    @Override
    protected void initialize() {
        setBackground(GroundIndex.GREEN);
        createInternals();
        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.matchPreparation.create();
            }
        });
    }


    private void createInternals() {
        String src = LanguagesManager.getInstance().getString("help");
        // The localized text is turned into a list of lines for applyText. The button is not
        // touchable, so it serves only as a text panel.
        ArrayList<String> strings = convertStringToArray(src);
        uiFactory.getButton().setSize(0.65, 0.9).centerHorizontal().centerVertical().setTouchable(false)
                .setFont(Fonts.miniFont)
                .applyText(strings);
    }
}
