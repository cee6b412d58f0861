/*
 * Each getter builds one element with the scene's menu controller and a fresh id from that
 * controller's counter. It then registers the element through register() with both the controller
 * and the scene before returning it, so the caller only has to set it up.
 */
package yio.tro.companata.menu;

import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.CircleButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.LoadingScreenView;
import yio.tro.companata.menu.elements.ground.GroundElement;
import yio.tro.companata.menu.elements.keyboard.KeyboardElement;
import yio.tro.companata.menu.elements.players_composition.PlayersCompositionElement;
import yio.tro.companata.menu.elements.slider.SliderYio;
import yio.tro.companata.menu.scenes.SceneYio;

/**
 * Makes the elements of one scene: each new element is registered with the menu controller and
 * with the scene, where it becomes the previousElement of the element made after it. Elements
 * start hidden.
 */
public class UiFactory {

    /**
     * The scene whose controller and element list receive every element made here.
     */
    SceneYio sceneYio;


    public UiFactory(SceneYio sceneYio) {
        this.sceneYio = sceneYio;
    }


    /**
     * The controller is registered first, then the scene. The controller's addElement skips an
     * element it already holds, so registering the same one twice leaves a single entry there.
     */
    private <E extends InterfaceElement> E register(E element) {
        sceneYio.menuControllerYio.addElement(element);
        sceneYio.addElement(element);
        return element;
    }


    private MenuControllerYio getController() {
        return sceneYio.menuControllerYio;
    }


    public ButtonYio getButton() {
        // getNextId returns the counter and then increments it, so the first element made gets 0
        // and the next gets 1.
        return register(new ButtonYio(getController(), getController().getNextId()));
    }


    public CircleButtonYio getCircleButton() {
        return register(new CircleButtonYio(getController(), getController().getNextId()));
    }


    public SliderYio getSlider() {
        return register(new SliderYio(getController(), getController().getNextId()));
    }


    public PlayersCompositionElement getPlayersCompositionElement() {
        return register(new PlayersCompositionElement(getController(), getController().getNextId()));
    }


    public KeyboardElement getKeyboardElement() {
        return register(new KeyboardElement(getController(), getController().getNextId()));
    }


    public LoadingScreenView getLoadingScreen() {
        return register(new LoadingScreenView(getController(), getController().getNextId()));
    }


    public GroundElement getGroundElement() {
        return register(new GroundElement(getController(), getController().getNextId()));
    }
}
