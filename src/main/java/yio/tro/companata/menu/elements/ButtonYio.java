package yio.tro.companata.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.companata.Fonts;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * A panel with lines of text; when touchable, a touch highlights it and runs its reaction.
 */
public class ButtonYio extends InterfaceElement<ButtonYio> {

    public ArrayList<String> textLines;
    public BitmapFont font;
    public boolean border;
    public boolean renderable;
    double touchOffset;


    public ButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        textLines = new ArrayList<>();
        font = Fonts.buttonFont;
        border = true;
        renderable = true;
        touchOffset = 0;
    }


    @Override
    protected ButtonYio getThis() {
        return this;
    }


    /**
     * The key goes through LanguagesManager; a text that is no key shows as written.
     */
    public ButtonYio applyText(String key) {
        textLines.clear();
        textLines.add(LanguagesManager.getInstance().getString(key));
        return this;
    }


    public ButtonYio applyText(ArrayList<String> lines) {
        textLines.clear();
        textLines.addAll(lines);
        return this;
    }


    public ButtonYio setFont(BitmapFont font) {
        this.font = font;
        return this;
    }


    public ButtonYio setBorder(boolean border) {
        this.border = border;
        return this;
    }


    /**
     * The touch area grows by this fraction of the screen height on every side.
     */
    public ButtonYio setTouchOffset(double touchOffset) {
        this.touchOffset = touchOffset;
        return this;
    }


    public ButtonYio setRenderable(boolean renderable) {
        this.renderable = renderable;
        return this;
    }


    /**
     * Copies the size, parent, font, border and touch settings of the given element.
     */
    public ButtonYio clone(InterfaceElement src) {
        position.width = src.position.width;
        position.height = src.position.height;
        parent = src.parent;
        touchable = src.touchable;
        animationType = src.animationType;
        if (src instanceof ButtonYio) {
            ButtonYio buttonYio = (ButtonYio) src;
            font = buttonYio.font;
            border = buttonYio.border;
            renderable = buttonYio.renderable;
            touchOffset = buttonYio.touchOffset;
        }
        return this;
    }


    @Override
    public boolean touchDown() {
        if (!isTouchInside(touchOffset * GraphicsYio.height)) return false;
        if (reaction != null) {
            press();
            readyToPerform = true;
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderButton;
    }
}
