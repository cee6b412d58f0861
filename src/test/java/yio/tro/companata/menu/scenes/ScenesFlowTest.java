/*
 * Drives the menu scenes through HeadlessGame with touches and keys: match preparation with its
 * sliders and seats, help, language choice, the pause menu and the secret screen's test runs.
 * Helpers find visible elements by type, text line or slider name; assertOnPreparation checks the
 * preparation layout and assertRuns whether the match timer advances. Every test also ends by
 * checking that Scenes.exceptionReport.okButton is still null.
 */
package yio.tro.companata.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yio.tro.companata.HeadlessGame;
import yio.tro.companata.game.GameRules;
import yio.tro.companata.game.gameplay.ObjectsLayer;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.CircleButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.players_composition.PceItem;
import yio.tro.companata.menu.elements.players_composition.PlayersCompositionElement;
import yio.tro.companata.menu.elements.slider.SliderYio;

import static org.junit.jupiter.api.Assertions.*;

/** The scenes, driven through the real YioGdxGame by touches and keys. */
class ScenesFlowTest {

    /**
     * Keeps only elements of the given type that report visible, in the controller's order.
     */
    private static <T> List<T> shown(HeadlessGame g, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (InterfaceElement e : g.yioGdxGame.menuControllerYio.getInterfaceElements()) {
            if (type.isInstance(e) && e.isVisible()) list.add(type.cast(e));
        }
        return list;
    }

    private static ButtonYio button(HeadlessGame g, String line) {
        // textLines.contains compares whole lines, so "Back" matches only a line that is exactly
        // "Back".
        for (ButtonYio b : shown(g, ButtonYio.class)) if (b.textLines.contains(line)) return b;
        return null;
    }

    private static SliderYio slider(HeadlessGame g, String name) {
        for (SliderYio s : shown(g, SliderYio.class)) if (s.name.equals(name)) return s;
        // fail() throws; its generic return only satisfies the compiler.
        return fail("no slider " + name);
    }

    private static void setSlider(HeadlessGame g, SliderYio s, int index) {
        // Touches the value's segment on the slider's line, then checks the slider took that
        // index.
        g.touch(s.getSegmentX(index), s.getLineY());
        assertEquals(index, s.getValueIndex());
    }

    private static CircleButtonYio icon(HeadlessGame g, boolean right) {
        List<CircleButtonYio> icons = shown(g, CircleButtonYio.class);
        assertEquals(2, icons.size());
        // Sorted by x, the left icon opens the language list and the right one opens help.
        icons.sort((a, b) -> Float.compare(a.getPosition().x, b.getPosition().x));
        return icons.get(right ? 1 : 0);
    }

    /** The exception report is built only when an exception reaches the game loop. */
    @AfterEach
    void assertNoCrash() {
        noCrash();
    }

    private static void noCrash() {
        assertNull(Scenes.exceptionReport.okButton, "an exception reached the game loop (stack trace on stderr)");
    }

    private static void assertOnPreparation(HeadlessGame g) {
        noCrash();
        // A factor of at least 0.95 means the start button has nearly finished appearing; 3
        // sliders, 1 seat element and 2 icons identify the preparation scene.
        assertTrue(Scenes.matchPreparation.startButton.getFactor().get() >= 0.95);
        assertEquals(3, shown(g, SliderYio.class).size());
        assertEquals(1, shown(g, PlayersCompositionElement.class).size());
        assertEquals(2, shown(g, CircleButtonYio.class).size());
    }

    private static ObjectsLayer startMatch(HeadlessGame g) {
        g.press(Scenes.matchPreparation.startButton);
        assertFalse(Scenes.matchPreparation.startButton.isVisible());
        assertTrue(Scenes.gameOverlay.pauseButton.getFactor().get() >= 0.95);
        assertRuns(g, true);
        return g.yioGdxGame.gameController.objectsLayer;
    }

    /**
     * Over 10 frames, a running match is unpaused and its timer rises; a stopped one is paused and
     * its timer stays.
     */
    private static void assertRuns(HeadlessGame g, boolean runs) {
        noCrash();
        ObjectsLayer layer = g.yioGdxGame.gameController.objectsLayer;
        int before = layer.matchTimer;
        g.frames(10);
        assertEquals(!runs, g.yioGdxGame.gamePaused);
        assertEquals(runs, layer.matchTimer > before);
    }

    @Test
    void startEndsOnMatchPreparation() {
        HeadlessGame g = new HeadlessGame();
        g.frames(30);
        assertOnPreparation(g);
        assertEquals(List.of("Start"), Scenes.matchPreparation.startButton.textLines);
        for (String name : new String[]{"Quartets", "Speed", "Minerals"}) slider(g, name);
        // Four seats.
        assertEquals(4, shown(g, PlayersCompositionElement.class).get(0).items.size());
        for (CircleButtonYio c : shown(g, CircleButtonYio.class)) assertNotNull(c.textureRegion);
        // Before any match, the game is paused and there is no objects layer.
        assertTrue(g.yioGdxGame.gamePaused);
        assertNull(g.yioGdxGame.gameController.objectsLayer);
    }

    @Test
    void setupThenStart() {
        HeadlessGame g = new HeadlessGame();
        g.frames(30);
        // Index 0 of Quartets gives 1 quartet, index 1 of Speed gives speed 1, and index 5 of
        // Minerals gives 12 minerals.
        setSlider(g, slider(g, "Quartets"), 0);
        setSlider(g, slider(g, "Speed"), 1);
        setSlider(g, slider(g, "Minerals"), 5);
        PceItem seat2 = shown(g, PlayersCompositionElement.class).get(0).items.get(1);
        // Seat 2 starts as a robot and a touch makes it human, giving the composition "hhcc".
        assertFalse(seat2.human);
        g.touch(seat2.position.center.x, seat2.position.center.y);
        assertTrue(seat2.human);
        ObjectsLayer layer = startMatch(g);
        assertEquals(1, GameRules.speed);
        assertEquals(12, GameRules.mineralsQuantity);
        assertEquals(1, GameRules.targetQuartetsQuantity);
        assertEquals("hhcc", GameRules.playerComposition);
        boolean[] humans = new boolean[4];
        for (int i = 0; i < 4; i++) humans[i] = layer.entities.get(i).human;
        assertArrayEquals(new boolean[]{true, true, false, false}, humans);
        assertTrue(g.yioGdxGame.gameView.appearFactor.get() > 0.95);
    }

    @Test
    void helpAndBack() {
        HeadlessGame g = new HeadlessGame();
        g.frames(30);
        g.press(icon(g, true));
        // The help text split on '#' with limit -1 keeps trailing empty lines, so it equals the
        // button's lines exactly.
        List<String> help = Arrays.asList(LanguagesManager.getInstance().getString("help").split("#", -1));
        assertTrue(help.size() > 5);
        assertTrue(shown(g, ButtonYio.class).stream().anyMatch(b -> b.textLines.equals(help)));
        assertFalse(Scenes.matchPreparation.startButton.isVisible());
        g.press(button(g, "Back"));
        assertOnPreparation(g);
        assertTrue(shown(g, ButtonYio.class).stream().noneMatch(b -> b.textLines.equals(help)));
    }

    @Test
    void otherLanguageThenBack() {
        HeadlessGame g = new HeadlessGame();
        try {
            g.frames(30);
            g.press(icon(g, false));
            assertFalse(Scenes.matchPreparation.startButton.isVisible());
            g.press(button(g, "Espa\u00f1ol"));
            assertOnPreparation(g);
            assertEquals(List.of("Empezar"), Scenes.matchPreparation.startButton.textLines);
            slider(g, "Cuartetos");
            slider(g, "Minerales");
            assertEquals("R\u00e1pida", slider(g, "Velocidad").valueString);
            // Choosing Español also stores "es" under LANGUAGE_KEY in the language preferences.
            assertEquals("es", Gdx.app.getPreferences(LanguagesManager.PREFS_NAME).getString(LanguagesManager.LANGUAGE_KEY));
            g.press(icon(g, false));
            // While Spanish is active the list offers English; Volver goes back without changing
            // the language.
            assertNotNull(button(g, "English"));
            g.press(button(g, "Volver"));
            assertOnPreparation(g);
            assertEquals(List.of("Empezar"), Scenes.matchPreparation.startButton.textLines);
        } finally {
            // Reset in finally because LanguagesManager is a single shared instance, so later
            // tests in the same JVM expect English.
            LanguagesManager.getInstance().setLanguage(LanguagesManager.DEFAULT_LANGUAGE);
        }
    }

    @Test
    void pauseResumeExit() {
        HeadlessGame g = new HeadlessGame();
        g.frames(30);
        startMatch(g);
        // The first pass pauses by button and resumes; the second pauses by BACK and breaks,
        // leaving the pause menu open for the main menu button.
        for (boolean byKey : new boolean[]{false, true}) {
            if (byKey) g.key(Input.Keys.BACK);
            else g.press(Scenes.gameOverlay.pauseButton);
            assertRuns(g, false);
            assertTrue(Scenes.pauseMenu.resumeButton.getFactor().get() >= 0.95);
            assertFalse(Scenes.gameOverlay.pauseButton.isVisible());
            // While paused the game view's factor is exactly 0.
            assertEquals(0, g.yioGdxGame.gameView.appearFactor.get());
            if (byKey) break;
            g.press(Scenes.pauseMenu.resumeButton);
            assertFalse(Scenes.pauseMenu.resumeButton.isVisible());
            assertTrue(Scenes.gameOverlay.pauseButton.getFactor().get() >= 0.95);
            assertTrue(g.yioGdxGame.gameView.appearFactor.get() > 0.95);
            assertRuns(g, true);
        }
        // The main menu button returns to preparation and the match stops running.
        g.press(Scenes.pauseMenu.mainMenuButton);
        assertOnPreparation(g);
        assertFalse(Scenes.pauseMenu.resumeButton.isVisible());
        assertRuns(g, false);
    }

    @Test
    void secretScreenTests() {
        HeadlessGame g = new HeadlessGame();
        g.frames(30);
        g.key(Input.Keys.C);
        assertNotNull(button(g, "- Secret screen - "));
        assertFalse(Scenes.matchPreparation.startButton.isVisible());
        setSlider(g, slider(g, "Quantity"), 0);
        // Index 0 of Quantity gives a quantity of 1.
        assertEquals(1, Scenes.secretScreen.getQuantity());
        assertTrue(runPrinted(g, "Test Stability").contains("Started stability test: 1"));
        assertTrue(runPrinted(g, "Test compare AI").contains("Started AI comparison test: 1"));
        // The secret screen's runs leave the game paused.
        assertTrue(g.yioGdxGame.gamePaused);
        g.press(button(g, "Back"));
        assertOnPreparation(g);
    }

    private static String runPrinted(HeadlessGame g, String buttonText) {
        // Output is captured during the press, then reprinted to the real System.out so it still
        // shows in the test log.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            g.press(button(g, buttonText));
        } finally {
            System.setOut(out);
        }
        String printed = bytes.toString();
        out.print(printed);
        // If "Result:" is missing, indexOf gives -1 and substring throws, failing the test.
        String result = printed.substring(printed.indexOf("Result:"));
        // Each of the four colours must start its own line after the marker.
        for (String color : new String[]{"pink", "cyan", "green", "orange"}) {
            assertTrue(result.contains("\n" + color + ": "), result);
        }
        // After a run the secret screen is still shown.
        assertNotNull(button(g, "- Secret screen - "));
        return printed;
    }
}
