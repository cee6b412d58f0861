/*
 * Gameplay scene that holds one keyboard element across the bottom 30% of the screen, the full
 * width. Callers set the keyboard's reaction and starting value through this scene and close it
 * with hide, which destroys the element.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.menu.elements.AnimationYio;
import yio.tro.companata.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.companata.menu.elements.keyboard.KeyboardElement;
import yio.tro.companata.menu.scenes.gameplay.GameplaySceneYio;

public class SceneKeyboard extends GameplaySceneYio {

    public KeyboardElement keyboardElement;


    @Override
    protected void initialize() {
        keyboardElement = uiFactory.getKeyboardElement()
                .setSize(1, 0.3)
                .centerHorizontal()
                .alignBottom()
                .setAnimation(AnimationYio.down);
    }


    @Override
    protected void onAppear() {
        // The keyboard is raised above the other elements every time the scene appears.
        forceElementToTop(keyboardElement);
    }


    public void setReaction(AbstractKbReaction abstractKbReaction) {
        // These null checks turn the three methods into no-ops while the keyboard element has not
        // been created yet.
        if (keyboardElement == null) return;
        keyboardElement.setReaction(abstractKbReaction);
    }


    public void setValue(String value) {
        if (keyboardElement == null) return;
        keyboardElement.setValue(value);
    }


    public void hide() {
        if (keyboardElement == null) return;
        keyboardElement.destroy();
    }
}
