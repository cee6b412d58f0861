package yio.tro.companata.game;

import com.badlogic.gdx.graphics.OrthographicCamera;

import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;

/**
 * The game camera: looks at the whole screen-sized table and zooms smoothly toward a target.
 */
public class CameraController {

    public OrthographicCamera camera;
    public double comfortableZoomLevel;
    double zoomLevel;
    double targetZoomLevel;


    public CameraController() {
        camera = new OrthographicCamera(GraphicsYio.width, GraphicsYio.height);
        camera.position.set(GraphicsYio.width / 2, GraphicsYio.height / 2, 0);
        comfortableZoomLevel = 1;
        resetZoom();
    }


    public void resetZoom() {
        zoomLevel = comfortableZoomLevel;
        targetZoomLevel = comfortableZoomLevel;
        updateCamera();
    }


    public void changeZoomLevel(double delta) {
        setTargetZoomLevel(targetZoomLevel + delta);
    }


    public void setTargetZoomLevel(double level) {
        targetZoomLevel = Math.max(0.3, Math.min(3, level));
    }


    /**
     * Each call covers a fifth of the remaining distance to the target zoom.
     */
    public void move() {
        if (zoomLevel == targetZoomLevel) return;

        zoomLevel += 0.2 * (targetZoomLevel - zoomLevel);
        if (Math.abs(targetZoomLevel - zoomLevel) < 0.001) {
            zoomLevel = targetZoomLevel;
        }
        updateCamera();
    }


    private void updateCamera() {
        camera.zoom = (float) zoomLevel;
        camera.update();
    }


    /**
     * Screen pixels (y up) to game coordinates.
     */
    public void convertToGamePoint(float screenX, float screenY, PointYio result) {
        result.x = camera.position.x + (screenX - GraphicsYio.width / 2) * camera.zoom;
        result.y = camera.position.y + (screenY - GraphicsYio.height / 2) * camera.zoom;
    }
}
