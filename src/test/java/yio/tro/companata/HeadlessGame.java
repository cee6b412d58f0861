/*
 * Builds a complete YioGdxGame for JUnit without a device and gives tests ways to drive it:
 * frames() renders a number of frames, touch() and press() send a tap through the processor the
 * game installed, and key() sends a key. The libGDX globals are replaced in the constructor before
 * the game is created, so create() and every later render() see the replaced GL, input and
 * graphics.
 */
package yio.tro.companata;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.stuff.RectangleYio;

/**
 * Test stand-in for the device: libGDX runs headless, the GPU is a Proxy of GL20 that answers
 * every call (shaders report compiled) and the screen is 1280 x 720; the input only keeps the game's processor. The game itself is the real
 * YioGdxGame, driven frame by frame on the test's thread through its own input processor.
 */
public class HeadlessGame {

    public static final int WIDTH = 1280, HEIGHT = 720;
    public final YioGdxGame yioGdxGame;


    public HeadlessGame() {
        // Only the first HeadlessGame in a JVM makes a HeadlessApplication; later ones reuse
        // Gdx.app and its preferences folder, so settings written by one test stay visible to the
        // next in the same JVM.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // The nanoTime suffix gives each JVM run its own preferences folder, so settings from
            // earlier runs are not read back.
            config.preferencesDirectory = System.getProperty("java.io.tmpdir") + "/companata-test-prefs-" + System.nanoTime() + "/";
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        // GL is replaced on every construction, overriding whatever the HeadlessApplication
        // installed.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            // The third argument is the IntBuffer that receives the queried value; only compile
            // and link status are answered 1, any other parameter gets 0.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int param = (int) args[1];
                boolean ok = param == GL20.GL_COMPILE_STATUS || param == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
            }
            Class<?> type = method.getReturnType();
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            // glCreate* and glGen* return handle 1 so callers get a non-zero object id; other int
            // calls return 0, strings are empty, booleans false and all else null.
            if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
            return null;
        });
        // A one-element array, because the lambda may only capture effectively final locals yet
        // must remember the processor set later.
        InputProcessor[] processor = new InputProcessor[1];
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class}, (proxy, method, args) -> {
            if (method.getName().equals("setInputProcessor")) processor[0] = (InputProcessor) args[0];
            if (method.getName().equals("getInputProcessor")) return processor[0];
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            // A zero of the matching boxed type is needed: returning an Integer from a proxied
            // float or long method would fail the proxy's cast.
            if (type.isPrimitive() && type != void.class) return type == float.class ? 0f : type == long.class ? 0L : 0;
            return null;
        });
        // Only width and height are overridden, so pixel positions tests derive from WIDTH and
        // HEIGHT match what the game reads.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return WIDTH;
            }


            @Override
            public int getHeight() {
                return HEIGHT;
            }
        };
        yioGdxGame = new YioGdxGame();
        // create() runs only after all the globals above are in place.
        yioGdxGame.create();
    }


    /**
     * Frames have no timing: each is one render() call on the test thread, so n frames advance the
     * game by exactly n renders whatever the wall time.
     */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            yioGdxGame.render();
        }
    }


    /**
     * Touches a point given in pixels with y going up, as a finger would: down, a frame, up.
     */
    public void touch(double x, double y) {
        // Screen y runs downward, so y is flipped: y = 100 becomes screenY 620; the int casts drop
        // fractions.
        int screenX = (int) x, screenY = (int) (HEIGHT - y);
        Gdx.input.getInputProcessor().touchDown(screenX, screenY, 0, 0);
        // One frame between down and up lets the game see the press; the 30 frames after release
        // let the reaction and its animations run before the test checks state.
        frames(1);
        Gdx.input.getInputProcessor().touchUp(screenX, screenY, 0, 0);
        frames(30);
    }


    public void press(InterfaceElement element) {
        RectangleYio p = element.getViewPosition();
        // Aims at the centre of the element's view rectangle.
        touch(p.x + p.width / 2, p.y + p.height / 2);
    }


    public void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        // Only keyDown is sent, with no keyUp, followed by the same 30 frames as a touch.
        frames(30);
    }
}
