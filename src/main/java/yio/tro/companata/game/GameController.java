/*
 * Keeps one ObjectsLayer per match, made by createNewMatch, and advances it
 * GameRules.simulationSpeed steps per frame. Touches are turned into game coordinates through the
 * camera and passed on only when they land inside an entity's bounds. Drags and releases are never
 * used. Until a match exists, every method does nothing and the controller reports itself
 * inactive.
 */
package yio.tro.companata.game;

import yio.tro.companata.TouchListenerYio;
import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.ObjectsLayer;
import yio.tro.companata.menu.scenes.Scenes;
import yio.tro.companata.stuff.PointYio;

/**
 * Holds the current match and feeds it with frames and touches.
 */
public class GameController implements TouchListenerYio {

    public YioGdxGame yioGdxGame;
    public ObjectsLayer objectsLayer;
    public CameraController cameraController;
    DebugActionsController debugActionsController;
    /**
     * Reused for every touch rather than made anew per event.
     */
    PointYio touchPoint;


    public GameController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        // Stays null until createNewMatch, and the methods below check for that.
        objectsLayer = null;
        cameraController = new CameraController();
        debugActionsController = new DebugActionsController(this);
        touchPoint = new PointYio();
    }


    /**
     * Builds a new match from the current GameRules.
     */
    public void createNewMatch() {
        objectsLayer = new ObjectsLayer(this);
        // A new match starts at the comfortable zoom, with no glide carried over from the last
        // one.
        cameraController.resetZoom();
    }


    public void move() {
        if (objectsLayer == null) return;

        // With simulationSpeed 3, the match takes three steps per frame; 0 or less freezes it.
        for (int i = 0; i < GameRules.simulationSpeed; i++) {
            objectsLayer.move();
        }
    }


    public void createMenuOverlay() {
        Scenes.gameOverlay.create();
    }


    public void debugActions() {
        if (objectsLayer == null) return;

        debugActionsController.updateReferences();
        debugActionsController.debugActions();
    }


    @Override
    public boolean touchDown(float touchX, float touchY) {
        if (objectsLayer == null) return false;

        // This fills touchPoint in place, so the point holds only until the next touch.
        cameraController.convertToGamePoint(touchX, touchY, touchPoint);
        // ObjectsLayer expects every touch to be inside one of the four corners.
        if (!isInsideSomeEntity(touchPoint)) return false;

        objectsLayer.onTouch(touchPoint);
        return true;
    }


    private boolean isInsideSomeEntity(PointYio pointYio) {
        for (GameEntity entity : objectsLayer.entities) {
            if (entity.bounds.isPointInside(pointYio)) return true;
        }
        return false;
    }


    @Override
    public boolean touchDrag(float touchX, float touchY) {
        return false;
    }


    @Override
    public boolean touchUp(float touchX, float touchY) {
        return false;
    }


    @Override
    public boolean isActive() {
        return objectsLayer != null;
    }
}
