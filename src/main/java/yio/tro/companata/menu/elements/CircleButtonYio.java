package yio.tro.companata.menu.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * A round icon button: a touch highlights it and runs its reaction.
 */
public class CircleButtonYio extends InterfaceElement<CircleButtonYio> {

    public TextureRegion textureRegion;


    public CircleButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        textureRegion = null;
    }


    @Override
    protected CircleButtonYio getThis() {
        return this;
    }


    public CircleButtonYio loadTexture(String path) {
        textureRegion = GraphicsYio.loadTextureRegion(path, true);
        return this;
    }


    /**
     * The touch area is the icon grown by a fifth of its width on every side, so small icons stay
     * easy to hit.
     */
    @Override
    public boolean touchDown() {
        if (!isTouchInside(0.2 * position.width)) return false;
        press();
        readyToPerform = true;
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderCircleButton;
    }
}
