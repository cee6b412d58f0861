/*
 * Each frame, render() first moves the camera zoom and the appear factor. If the view is at least
 * partly shown and a match exists, it then draws every game render in a fixed order through the
 * camera's projection. Over that it lays a background-coloured rectangle across the visible area,
 * with opacity one minus the appear factor. appear and destroy start that factor rising or
 * falling, while the menu is drawn later on its own batch.
 */
package yio.tro.companata.game.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.CameraController;
import yio.tro.companata.game.view.game_renders.GameRendersList;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.stuff.factor_yio.FactorYio;

/**
 * Draws the match through the game camera. It fades in and out by covering itself with the
 * background colour.
 */
public class GameView {

    /**
     * YioGdxGame also uses this as its clear colour, so the cover matches the empty screen.
     */
    public static final Color backgroundColor = new Color(0.93f, 0.93f, 0.9f, 1);
    public YioGdxGame yioGdxGame;
    public SpriteBatch batchMovable;
    public FactorYio appearFactor;
    GameRendersList gameRendersList;
    TextureRegion whitePixel;


    public GameView(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        batchMovable = new SpriteBatch();
        appearFactor = new FactorYio();
        whitePixel = MenuRenders.createPixel(Color.WHITE);
        gameRendersList = GameRendersList.getInstance();
        gameRendersList.updateGameRenders(this);
    }


    public void appear() {
        appearFactor.appear(3, 1);
    }


    public void destroy() {
        appearFactor.destroy(3, 1);
    }


    public void render() {
        CameraController cameraController = yioGdxGame.gameController.cameraController;
        // Camera and factor move even on frames where nothing is drawn, so a fade or zoom keeps
        // going while hidden.
        cameraController.move();
        appearFactor.move();
        if (appearFactor.get() == 0) return;
        if (yioGdxGame.gameController.objectsLayer == null) return;

        batchMovable.setProjectionMatrix(cameraController.camera.combined);
        batchMovable.begin();
        renderAll();
        renderFadeCover(cameraController.camera);
        batchMovable.end();
    }


    /**
     * Table first, then the arrow and fuse in the centre, heaps' marks under their coins, pockets
     * over the coins they hide (the cover hides stealth bets), and buttons and highlight on top.
     */
    private void renderAll() {
        gameRendersList.renderEntities.render();
        gameRendersList.renderShelves.render();
        gameRendersList.renderArrow.render();
        gameRendersList.renderFuse.render();
        gameRendersList.renderHeaps.render();
        gameRendersList.renderCoins.render();
        gameRendersList.renderPockets.render();
        gameRendersList.renderMinerals.render();
        gameRendersList.renderGameButtons.render();
        gameRendersList.renderHighlighter.render();
    }


    private void renderFadeCover(OrthographicCamera camera) {
        if (appearFactor.get() >= 1) return;

        // The cover spans what the camera sees, viewport times zoom: 1280 wide at zoom 1.5 covers
        // 1920 units, centred on the camera.
        float w = camera.viewportWidth * camera.zoom;
        float h = camera.viewportHeight * camera.zoom;
        // Alpha is one minus the factor, so at factor 0.25 the cover is 75% opaque.
        batchMovable.setColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, (float) (1 - appearFactor.get()));
        batchMovable.draw(whitePixel, camera.position.x - w / 2, camera.position.y - h / 2, w, h);
        // Restoring white keeps later draws on this batch from being tinted.
        batchMovable.setColor(1, 1, 1, 1);
    }
}
