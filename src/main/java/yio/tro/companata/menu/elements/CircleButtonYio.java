package yio.tro.companata.menu.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.SoundManager;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.SelectionEngineYio;

/**
 * A round icon button: a touch highlights it and runs its reaction.
 */
public class CircleButtonYio extends InterfaceElement<CircleButtonYio> {

    public TextureRegion textureRegion;
    public SelectionEngineYio selectionEngineYio;
    boolean returningBackButton;
    boolean readyToPerform;


    public CircleButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        textureRegion = null;
        selectionEngineYio = new SelectionEngineYio();
        returningBackButton = false;
        readyToPerform = false;
    }


    @Override
    protected CircleButtonYio getThis() {
        return this;
    }


    public CircleButtonYio loadTexture(String path) {
        textureRegion = GraphicsYio.loadTextureRegion(path, true);
        return this;
    }


    public CircleButtonYio tagAsBackButton() {
        returningBackButton = true;
        return this;
    }


    public boolean isReturningBackButton() {
        return returningBackButton;
    }


    @Override
    public void move() {
        updateViewPosition();
        selectionEngineYio.move();
    }


    @Override
    public void onDestroy() {
        readyToPerform = false;
    }


    /**
     * The touch area is the icon grown by a fifth of its size, so small icons stay easy to hit.
     */
    @Override
    public boolean touchDown() {
        if (!isTouchInside(0.2 * position.width)) return false;
        press();
        readyToPerform = true;
        return true;
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerform) return false;
        readyToPerform = false;
        performReaction();
        return true;
    }


    @Override
    public void pressArtificially() {
        press();
        performReaction();
    }


    private void press() {
        selectionEngineYio.select();
        SoundManager.playSound(returningBackButton ? SoundManager.backButton : SoundManager.button);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderCircleButton;
    }
}
