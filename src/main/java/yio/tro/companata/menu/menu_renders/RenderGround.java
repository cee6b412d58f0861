/*
 * Fills a ground element's view rectangle with the colour MenuRenders gives for its
 * backgroundIndex. It then draws each of the element's circles in white on top, all in the first
 * layer, with the other layers empty.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;

import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.ground.GroundElement;
import yio.tro.companata.stuff.CircleYio;

/**
 * The plain colour of a ground and its faint drifting circles.
 */
public class RenderGround extends RenderInterfaceElement {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        GroundElement groundElement = (GroundElement) element;
        double alpha = groundElement.getFactor().get();
        fillRectangle(groundElement.getViewPosition(), MenuRenders.getGroundColor(groundElement.backgroundIndex), alpha);
        for (CircleYio circleYio : groundElement.circles) {
            // Circles take a fifth of the ground's alpha: at full appearance they are white at
            // 0.2, and at half appearance white at 0.1.
            fillCircle(circleYio.center.x, circleYio.center.y, circleYio.radius, Color.WHITE, 0.2 * alpha);
        }
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
