/*
 * Checks menu behaviour through the headless game: how a slider maps touch and drag positions to
 * its nearest value, which of two overlapping buttons takes a tap and how forceElementToTop
 * changes that, and that an unknown language key comes back as its own text.
 */
package yio.tro.companata.menu;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;

import org.junit.jupiter.api.Test;

import yio.tro.companata.HeadlessGame;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.elements.slider.SliderYio;
import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.menu.scenes.SceneYio;

import static org.junit.jupiter.api.Assertions.*;

class MenuRulesTest {

    @Test
    void sliderSnapsToNearestValueOnTouchAndDrag() {
        HeadlessGame game = new HeadlessGame();
        game.frames(60);
        // The slider is found by its localised title, taken from LanguagesManager.
        String title = LanguagesManager.getInstance().getString("speed");
        SliderYio slider = null;
        for (InterfaceElement e : game.yioGdxGame.menuControllerYio.getInterfaceElements()) {
            if (e instanceof SliderYio && ((SliderYio) e).name.equals(title)) slider = (SliderYio) e;
        }
        assertNotNull(slider, "speed slider on match preparation");
        assertEquals(3, slider.getNumberOfValues());
        float y = slider.getViewPosition().y + slider.getViewPosition().height / 2;
        // x0 is value 0's segment and gap the distance between neighbouring values; touches are
        // placed as fractions of gap.
        float x0 = slider.getSegmentX(0), gap = slider.getSegmentX(1) - x0;

        game.touch(x0 + 0.4 * gap, y);
        assertEquals(0, slider.getValueIndex(), "0.4 of the way to value 1 snaps back to 0");
        game.touch(x0 + 0.6 * gap, y);
        assertEquals(1, slider.getValueIndex(), "0.6 of the way snaps on to 1");
        // 1.7 of a gap lies nearest value 2.
        game.touch(x0 + 1.7 * gap, y);
        assertEquals(2, slider.getValueIndex());

        InputProcessor input = Gdx.input.getInputProcessor();
        // Screen y is flipped as in HeadlessGame.touch.
        int sy = (int) (HeadlessGame.HEIGHT - y);
        // Down at 1.9 gaps (near 2), drag to 0.3 (near 0), up at 1.2 (near 1): the value follows
        // the finger and the release point decides the end value.
        input.touchDown((int) (x0 + 1.9 * gap), sy, 0, 0);
        game.frames(1);
        input.touchDragged((int) (x0 + 0.3 * gap), sy, 0);
        game.frames(1);
        assertEquals(0, slider.getValueIndex(), "dragging follows the finger to the nearest value");
        input.touchUp((int) (x0 + 1.2 * gap), sy, 0, 0);
        game.frames(5);
        assertEquals(1, slider.getValueIndex(), "released near value 1");
    }


    @Test
    void topElementTakesTheTouchFirst() {
        HeadlessGame game = new HeadlessGame();
        int[] pressed = new int[2];
        ButtonYio[] buttons = new ButtonYio[2];
        SceneYio scene = new SceneYio() {
            @Override
            protected void initialize() {
                for (int i = 0; i < 2; i++) {
                    // A copy of i, since the anonymous Reaction may only capture effectively final
                    // locals.
                    int k = i;
                    // Widths are fractions of the screen: button 0 spans 0.1 to 0.4 and button 1
                    // spans 0.3 to 0.6, both 0.1 to 0.3 high, so x = 0.35 hits both and x = 0.15
                    // only button 0.
                    buttons[i] = uiFactory.getButton().setSize(0.3, 0.2).alignLeft(0.1 + 0.2 * i).alignBottom(0.1)
                            .setReaction(new Reaction() {
                                @Override
                                protected void reaction() {
                                    pressed[k]++;
                                }
                            });
                }
            }
        };
        // create() builds the scene, and 60 frames let both buttons appear before touching.
        scene.create();
        game.frames(60);
        double overlapX = 0.35 * HeadlessGame.WIDTH, y = 0.2 * HeadlessGame.HEIGHT;

        game.touch(overlapX, y);
        assertArrayEquals(new int[]{0, 1}, pressed, "only the later (top) button reacts");
        game.touch(0.15 * HeadlessGame.WIDTH, y);
        assertArrayEquals(new int[]{1, 1}, pressed, "the lower button still takes touches outside the overlap");

        // After forceElementToTop, button 0 is the one taking touches in the overlap.
        game.yioGdxGame.menuControllerYio.forceElementToTop(buttons[0]);
        game.touch(overlapX, y);
        assertArrayEquals(new int[]{2, 1}, pressed, "forced to top, the first button takes the overlap");
    }


    @Test
    void unknownKeyIsItsOwnText() {
        new HeadlessGame();
        assertEquals("no_such_key_42", LanguagesManager.getInstance().getString("no_such_key_42"));
    }
}
