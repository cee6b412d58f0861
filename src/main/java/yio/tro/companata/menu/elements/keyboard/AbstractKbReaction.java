/*
 * Callback that receives the text entered on the keyboard element.
 */
package yio.tro.companata.menu.elements.keyboard;

public abstract class AbstractKbReaction {

    public abstract void onInputFromKeyboardReceived(String inputString);
}
