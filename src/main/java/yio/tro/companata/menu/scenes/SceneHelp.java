package yio.tro.companata.menu.scenes;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneHelp extends SceneYio{

    @Override
    protected void initialize() {
        setBackground(2);
        createInternals();
        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                // Back returns to match preparation, the scene that opens help.
                Scenes.matchPreparation.create();
            }
        });
    }


    /**
     * Shows the localized "help" text on a non-touchable 65% by 90% centered panel. The text is
     * converted to a list before being applied.
     */
    private void createInternals() {
        BitmapFont font = Fonts.miniFont;
        String src = LanguagesManager.getInstance().getString("help");
        ArrayList<String> strings = convertStringToArray(src);
        ((ButtonYio) uiFactory.getButton().setSize(0.65, 0.9).centerHorizontal().centerVertical().setTouchable(false))
                .setFont(font)
                .applyText(strings);
    }
}
