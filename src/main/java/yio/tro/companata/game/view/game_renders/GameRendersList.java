/*
 * A lazily built single instance owns one object of each game render type and exposes them as
 * public fields, so one render can reach another's textures. initialize() drops the instance, and
 * the next getInstance() builds a fresh set.
 */
package yio.tro.companata.game.view.game_renders;

import java.util.ArrayList;

import yio.tro.companata.game.view.GameView;

public class GameRendersList {

    /**
     * updateGameRenders walks this list, and the constructor starts it empty.
     */
    ArrayList<GameRender> gameRenders;
    private static GameRendersList instance;
    public RenderEntities renderEntities;
    public RenderMinerals renderMinerals;
    public RenderGameButtons renderGameButtons;
    public RenderCoins renderCoins;
    public RenderPockets renderPockets;
    public RenderHeaps renderHeaps;
    public RenderArrow renderArrow;
    public RenderFuse renderFuse;
    public RenderHighlighter renderHighlighter;
    public RenderShelves renderShelves;


    public GameRendersList() {
        gameRenders = new ArrayList<>();
    }


    private void createAllRenders() {
        renderEntities = new RenderEntities();
        renderMinerals = new RenderMinerals();
        renderGameButtons = new RenderGameButtons();
        renderCoins = new RenderCoins();
        renderPockets = new RenderPockets();
        renderHeaps = new RenderHeaps();
        renderArrow = new RenderArrow();
        renderFuse = new RenderFuse();
        renderHighlighter = new RenderHighlighter();
        renderShelves = new RenderShelves();
    }


    public static GameRendersList getInstance() {
        if (instance == null) {
            instance = new GameRendersList();
            // The instance is assigned before the renders are built, so a getInstance call made
            // while a render is constructed returns this object and does not start another.
            instance.createAllRenders();
        }

        return instance;
    }


    public static void initialize() {
        instance = null;
    }


    /**
     * Calls update with the given view on each entry of gameRenders, in list order.
     */
    public void updateGameRenders(GameView gameView) {
        for (GameRender gameRender : gameRenders) {
            gameRender.update(gameView);
        }
    }
}
