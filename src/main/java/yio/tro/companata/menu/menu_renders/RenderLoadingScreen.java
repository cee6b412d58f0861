/*
 * Covers a loading-screen element's view rectangle with dark grey in its first layer, its opacity
 * equal to the element's appearance factor, so it fades with the element.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.companata.menu.elements.InterfaceElement;

/**
 * A dark cover over the screen.
 */
public class RenderLoadingScreen extends RenderInterfaceElement {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        fillRectangle(element.getViewPosition(), Color.DARK_GRAY, element.getFactor().get());
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
