package yio.tro.companata.menu.scenes;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.GameController;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.UiFactory;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.ground.GroundElement;
import yio.tro.companata.menu.reactions.Reaction;

/**
 * Base of every screen. Elements are built once by initialize() on the first create() and shown
 * again on later ones.
 */
public abstract class SceneYio {

    private static YioGdxGame staticGame;
    protected YioGdxGame yioGdxGame;
    protected GameController gameController;
    public MenuControllerYio menuControllerYio;
    protected UiFactory uiFactory;
    protected InterfaceElement previousElement;
    private InterfaceElement lastElement;
    private ArrayList<InterfaceElement> elements;
    private GroundElement ground;
    private boolean initialized;


    public SceneYio() {
        yioGdxGame = staticGame;
        gameController = yioGdxGame.gameController;
        menuControllerYio = yioGdxGame.menuControllerYio;
        elements = new ArrayList<>();
        ground = null;
        initialized = false;
        uiFactory = new UiFactory(this);
    }


    public static void setYioGdxGame(YioGdxGame yioGdxGame) {
        staticGame = yioGdxGame;
    }


    /**
     * Called by uiFactory as an element is made: while its chain runs, previousElement is the
     * element made before it.
     */
    public void addElement(InterfaceElement element) {
        elements.add(element);
        previousElement = lastElement;
        lastElement = element;
    }


    public void create() {
        // Hides the screen that is left, then shows this one.
        menuControllerYio.destroyAllElements();
        prepareGround();
        if (!initialized) {
            initialized = true;
            initialize();
        }
        for (InterfaceElement element : elements) {
            element.appear();
        }
        onAppear();
    }


    protected abstract void initialize();


    protected void onAppear() {

    }


    protected void prepareGround() {
        // Made before initialize on the first create, so it lies below the scene's elements.
        getGround();
    }


    protected GroundElement getGround() {
        if (ground == null) {
            // The ground must not become an element that scenes align to.
            InterfaceElement savedPrevious = previousElement;
            InterfaceElement savedLast = lastElement;
            ground = uiFactory.getGroundElement();
            previousElement = savedPrevious;
            lastElement = savedLast;
        }
        return ground;
    }


    protected void setBackground(int index) {
        getGround().setBackground(index);
    }


    protected void spawnBackButton(Reaction reaction) {
        uiFactory.getButton()
                .setSize(0.15, 0.06)
                .alignTop(0.01)
                .alignLeft(0.01)
                .applyText("back")
                .tagAsBackButton()
                .setReaction(reaction);
    }


    protected ArrayList<String> convertStringToArray(String text) {
        // Each '#' starts a new line.
        return new ArrayList<>(Arrays.asList(text.split("#", -1)));
    }


    protected void forceElementToTop(InterfaceElement element) {
        menuControllerYio.forceElementToTop(element);
    }


    protected void forceElementsToTop() {
        for (InterfaceElement element : elements) {
            forceElementToTop(element);
        }
    }
}
