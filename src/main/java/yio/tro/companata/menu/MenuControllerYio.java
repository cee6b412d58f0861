package yio.tro.companata.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

import yio.tro.companata.TouchListenerYio;
import yio.tro.companata.YioGdxGame;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * Holds the interface elements in drawing order (the last on top), moves and draws them, and
 * routes touches to them from the top. Lists are walked by index, because reactions may add,
 * move or remove elements while a walk is going on.
 */
public class MenuControllerYio implements TouchListenerYio {

    public YioGdxGame yioGdxGame;
    ArrayList<InterfaceElement> interfaceElements;
    int currentId;


    public MenuControllerYio(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        interfaceElements = new ArrayList<>();
        currentId = 0;
        MenuRenders.loadRenders(yioGdxGame.batch);
    }


    public ArrayList<InterfaceElement> getInterfaceElements() {
        return interfaceElements;
    }


    public void addElement(InterfaceElement element) {
        if (interfaceElements.contains(element)) return;
        interfaceElements.add(element);
    }


    /**
     * Starts hiding every element that is shown or appearing.
     */
    public void destroyAllElements() {
        for (int i = 0; i < interfaceElements.size(); i++) {
            InterfaceElement element = interfaceElements.get(i);
            if (element.isVisible() || element.getFactor().isInAppearState()) {
                element.destroy();
            }
        }
    }


    public void forceElementToTop(InterfaceElement element) {
        interfaceElements.remove(element);
        interfaceElements.add(element);
    }


    /**
     * Removes every element, e.g. before all scenes are made again.
     */
    public void clear() {
        interfaceElements.clear();
    }


    public int getNextId() {
        return currentId++;
    }


    /**
     * Moves the factors and the visible elements, then lets the topmost element with a pending
     * action perform it (one per step).
     */
    public void move() {
        for (int i = 0; i < interfaceElements.size(); i++) {
            InterfaceElement element = interfaceElements.get(i);
            element.getFactor().move();
            if (element.isVisible()) element.move();
        }

        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            if (i >= interfaceElements.size()) continue;
            if (interfaceElements.get(i).checkToPerformAction()) break;
        }
    }


    public void render() {
        SpriteBatch batch = yioGdxGame.batch;
        batch.begin();
        for (int i = 0; i < interfaceElements.size(); i++) {
            InterfaceElement element = interfaceElements.get(i);
            if (!element.isVisible()) continue;
            RenderInterfaceElement renderSystem = element.getRenderSystem();
            if (renderSystem == null) continue;
            renderSystem.renderFirstLayer(element);
            renderSystem.renderSecondLayer(element);
            renderSystem.renderThirdLayer(element);
            batch.setColor(1, 1, 1, 1);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
        batch.end();
    }


    private boolean canTakeTouch(InterfaceElement element) {
        return element.isVisible() && element.isTouchable() && element.getFactor().isInAppearState();
    }


    @Override
    public boolean touchDown(float touchX, float touchY) {
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!canTakeTouch(element)) continue;
            element.setCurrentTouch(touchX, touchY);
            if (element.touchDown()) return true;
        }
        return false;
    }


    /**
     * Every touchable shown element hears drags and releases, so one that took a touch can let
     * it go even when its scene is hiding.
     */
    @Override
    public boolean touchDrag(float touchX, float touchY) {
        boolean taken = false;
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!element.isVisible() || !element.isTouchable()) continue;
            element.setCurrentTouch(touchX, touchY);
            if (element.touchDrag()) taken = true;
        }
        return taken;
    }


    @Override
    public boolean touchUp(float touchX, float touchY) {
        boolean taken = false;
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (!element.isVisible() || !element.isTouchable()) continue;
            element.setCurrentTouch(touchX, touchY);
            if (element.touchUp()) taken = true;
        }
        return taken;
    }


    @Override
    public boolean isActive() {
        return true;
    }
}
