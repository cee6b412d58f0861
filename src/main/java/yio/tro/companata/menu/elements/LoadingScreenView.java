package yio.tro.companata.menu.elements;

import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;

/**
 * A dark cover shown while something loads; it takes every touch that lands on it.
 */
public class LoadingScreenView extends InterfaceElement<LoadingScreenView> {

    public LoadingScreenView(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
    }


    @Override
    protected LoadingScreenView getThis() {
        return this;
    }


    @Override
    public boolean touchDown() {
        return isTouchInside(0);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderLoadingScreen;
    }
}
