/*
 * Holds a typed string and edits it from key codes passed to onPcKeyPressed. Enter passes the
 * value to the keyboard reaction and starts hiding the panel, Escape or Back only hide it, Delete
 * removes the last character and Space adds one. Any other key is added only when its name is a
 * single letter or digit.
 */
package yio.tro.companata.menu.elements.keyboard;

import com.badlogic.gdx.Input;

import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;

/**
 * A text input panel fed by the physical keyboard. Enter hands the typed value to the reaction
 * and hides the panel; Esc/Back hides it.
 */
public class KeyboardElement extends InterfaceElement<KeyboardElement> {

    public String value;
    AbstractKbReaction kbReaction;


    public KeyboardElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        value = "";
        kbReaction = null;
    }


    @Override
    protected KeyboardElement getThis() {
        return this;
    }


    public KeyboardElement alignBottom() {
        return alignBottom(0);
    }


    /**
     * A separate overload from the base setReaction(Reaction); it sets the keyboard reaction and
     * does not return this, so it ends a chain.
     */
    public void setReaction(AbstractKbReaction kbReaction) {
        this.kbReaction = kbReaction;
    }


    public void setValue(String value) {
        this.value = value;
    }


    public boolean onPcKeyPressed(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER:
                // The value is not cleared afterwards, so the next showing keeps the old text
                // unless setValue is called.
                if (kbReaction != null) kbReaction.onInputFromKeyboardReceived(value);
                destroy();
                return true;
            case Input.Keys.ESCAPE:
            case Input.Keys.BACK:
                destroy();
                return true;
            case Input.Keys.DEL:
                // On an empty value Delete does nothing and still counts as handled.
                if (value.length() > 0) value = value.substring(0, value.length() - 1);
                return true;
            case Input.Keys.SPACE:
                value += " ";
                return true;
        }
        String name = Input.Keys.toString(keycode);
        // Names longer than one character, such as those of function keys, are rejected with
        // false; an "A" key becomes "a".
        if (name == null || name.length() != 1 || !Character.isLetterOrDigit(name.charAt(0))) return false;
        value += name.toLowerCase();
        return true;
    }


    @Override
    public boolean touchDown() {
        // Claims touches inside the panel so they do not reach elements behind it.
        return isTouchInside(0);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderKeyboard;
    }
}
