package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.scenes.gameplay.GameplaySceneYio;

/**
 * A short message at the top of the screen, over the game.
 */
public class SceneNotification extends GameplaySceneYio {

    private ButtonYio label;
    private String message = "";


    @Override
    protected void initialize() {
        label = ((ButtonYio) uiFactory.getButton()
                .setSize(1, 0.06)
                .centerHorizontal()
                .alignTop(0)
                .setTouchable(false));
    }


    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    protected void onAppear() {
        label.applyText(message);
    }
}
