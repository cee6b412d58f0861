/*
 * create() sets the screen size, rules, sounds, fonts, texts, controllers and scenes. Each frame
 * then clears to the match background, advances the menu and the match, and draws the match
 * beneath the menu. Input arrives through an inner adapter that flips y and offers each touch to
 * the menu before the match. An exception thrown by a frame or an input event pauses the match and
 * opens the exception report instead of ending the app.
 */
package yio.tro.companata;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import yio.tro.companata.game.GameController;
import yio.tro.companata.game.GameRules;
import yio.tro.companata.game.loading.LoadingManager;
import yio.tro.companata.game.view.GameView;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.scenes.SceneYio;
import yio.tro.companata.menu.scenes.Scenes;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * The application: boots every part, routes input and runs the loop (menu first, game under it).
 */
public class YioGdxGame extends ApplicationAdapter {

    public static Random random = new Random();
    public static int platform;
    /**
     * Milliseconds that create() took, up to setting the input processor.
     */
    public static long initialLoadingTime;
    public SpriteBatch batch;
    public MenuControllerYio menuControllerYio;
    public GameController gameController;
    public GameView gameView;
    public LoadingManager loadingManager;
    public OnKeyReactions onKeyReactions;
    public boolean slowMo;
    public boolean gamePaused;
    int frameCounter;


    @Override
    public void create() {
        long startTime = System.currentTimeMillis();
        // These sizes must be set before fonts and controllers are built: Fonts scales by height,
        // and CameraController, made inside GameController, sizes its camera from width and
        // height.
        GraphicsYio.width = Gdx.graphics.getWidth();
        GraphicsYio.height = Gdx.graphics.getHeight();
        // Never below one pixel; for example, a 720-pixel-tall screen gives 2.16.
        GraphicsYio.borderThickness = Math.max(1, 0.003f * GraphicsYio.height);
        GameRules.bootInit();
        slowMo = false;
        gamePaused = true; // until a match starts
        frameCounter = 0;

        batch = new SpriteBatch();
        SoundManager.loadAllSounds();
        Fonts.initFonts();
        LanguagesManager.getInstance();
        // MenuControllerYio hands batch to MenuRenders when it is built, so batch has to be
        // created above it.
        menuControllerYio = new MenuControllerYio(this);
        gameController = new GameController(this);
        gameView = new GameView(this);
        loadingManager = new LoadingManager(this);
        onKeyReactions = new OnKeyReactions(this);

        // The static game reference is set before any scene is made, and match preparation is the
        // first scene shown.
        SceneYio.setYioGdxGame(this);
        Scenes.createAllScenes();
        Scenes.matchPreparation.create();

        // Catching BACK stops the platform from handling that key itself, so OnKeyReactions
        // receives it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Gdx.input.setInputProcessor(new GameInput());
        initialLoadingTime = System.currentTimeMillis() - startTime;
    }


    @Override
    public void render() {
        // The match background is used here too, so GameView's fade cover blends into the empty
        // screen.
        Color bg = GameView.backgroundColor;
        Gdx.gl.glClearColor(bg.r, bg.g, bg.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The menu moves before the match, and the match is drawn before the menu, so interface
        // elements stay on top.
        try {
            menuControllerYio.move();
            moveGame();
            gameView.render();
            menuControllerYio.render();
        } catch (Exception e) {
            onException(e);
        }
    }


    private void moveGame() {
        if (gamePaused) return;

        // This counts only unpaused frames; with slow motion on, frames 4, 8 and 12 move the
        // match.
        frameCounter++;
        // In slow motion the game moves only on every fourth frame.
        if (slowMo && frameCounter % 4 != 0) return;

        // GameController may run several simulation steps in this one call.
        gameController.move();
    }


    /**
     * Stops the game and shows the exception report; its OK button returns to match preparation.
     */
    private void onException(Exception e) {
        e.printStackTrace();
        // An exception can strike between begin and end; ending the open batches lets the next
        // frame's begin() work.
        if (batch.isDrawing()) batch.end();
        if (gameView.batchMovable.isDrawing()) gameView.batchMovable.end();
        setGamePaused(true);
        gameView.appearFactor.reset();
        Scenes.exceptionReport.setException(e);
        Scenes.exceptionReport.create();
    }


    public void setGamePaused(boolean gamePaused) {
        this.gamePaused = gamePaused;
    }


    public void exitApp() {
        Gdx.app.exit();
    }


    /**
     * Converts screen coordinates to pixels with y up. Touches go to the menu first and reach the
     * game only when no element takes them and the game runs.
     */
    private class GameInput extends InputAdapter {

        /**
         * Every handler returns true, so each event is consumed whether or not anything used it.
         */
        @Override
        public boolean keyDown(int keycode) {
            try {
                onKeyReactions.keyDown(keycode);
            } catch (Exception e) {
                onException(e);
            }
            return true;
        }


        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            try {
                // libGDX screen y grows downward; subtracting from height gives y up, so screenY
                // 100 on a 720 screen becomes 620.
                float x = screenX, y = GraphicsYio.height - screenY;
                if (!menuControllerYio.touchDown(x, y) && !gamePaused) {
                    gameController.touchDown(x, y);
                }
            } catch (Exception e) {
                onException(e);
            }
            return true;
        }


        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            try {
                float x = screenX, y = GraphicsYio.height - screenY;
                if (!menuControllerYio.touchDrag(x, y) && !gamePaused) {
                    gameController.touchDrag(x, y);
                }
            } catch (Exception e) {
                onException(e);
            }
            return true;
        }


        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            try {
                float x = screenX, y = GraphicsYio.height - screenY;
                if (!menuControllerYio.touchUp(x, y) && !gamePaused) {
                    gameController.touchUp(x, y);
                }
            } catch (Exception e) {
                onException(e);
            }
            return true;
        }
    }
}
