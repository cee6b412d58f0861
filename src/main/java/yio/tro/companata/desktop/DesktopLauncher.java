package yio.tro.companata.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import yio.tro.companata.YioGdxGame;

/**
 * Stands in for the Android host (AndroidLauncher) on the desktop: a landscape window that runs
 * the same YioGdxGame.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Companata");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new YioGdxGame(), config);
    }
}
