/*
 * Loads three effects once by name and plays them on demand. playSound does nothing for a sound
 * that is not loaded yet, or while DebugFlags.testMode is on, so simulated runs stay silent.
 */
package yio.tro.companata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import yio.tro.companata.game.DebugFlags;

/**
 * Loads the sounds from assets/sound/ and plays them, except in test mode.
 */
public class SoundManager {

    public static Sound button;
    public static Sound backButton;
    public static Sound testEnded;


    public static void loadAllSounds() {
        button = loadSound("button");
        backButton = loadSound("back_button");
        testEnded = loadSound("test_ended");
    }


    private static Sound loadSound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
    }


    public static void playSound(Sound sound) {
        if (sound == null) return;
        if (DebugFlags.testMode) return;

        // Volume 1 is the full level.
        sound.play(1);
    }
}
