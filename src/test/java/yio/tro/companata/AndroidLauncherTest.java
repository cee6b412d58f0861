/*
 * Robolectric tests that build an AndroidLauncher through its lifecycle and check what it sets up:
 * the libGDX application it registers, the platform value it writes into YioGdxGame, immersive
 * mode, and settings taken from an installed package named PACKAGE. launch() creates, resumes and
 * focuses the activity, and immersive() reads the window's system UI flags, so every check runs
 * against an activity that already has focus. The settings tests go through both libGDX
 * Preferences and Android SharedPreferences under the same name, NAME.
 */
package yio.tro.companata;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    static final String PACKAGE = "yio.tro.companata", NAME = "companata.settings";


    @Test
    public void startsTheGame() {
        // Set to -1 first so the later check for 0 proves the launch itself wrote the value and
        // did not find it left over.
        YioGdxGame.platform = -1;
        AndroidLauncher launcher = launch();
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof YioGdxGame);
        assertEquals(0, YioGdxGame.platform);
        // With no full_screen flag stored, the window stays out of immersive sticky mode.
        assertFalse(immersive(launcher));
    }


    @Test
    public void copiesSettingsOfInstalledPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        // A temp directory serves as the installed package's data directory, so its context has
        // somewhere to keep its shared preferences.
        info.applicationInfo.dataDir = Files.createTempDirectory("free").toString();
        shadowOf(context.getPackageManager()).installPackage(info);
        // One value of each preference type is written so the copy can be checked per type; 1L <<
        // 40 needs more than 32 bits, so it shows the long arrived as a long.
        context.createPackageContext(PACKAGE, 0).getSharedPreferences(NAME, 0).edit()
                .putBoolean("full_screen", true).putFloat("f", 1.5f).putInt("i", 7)
                .putLong("l", 1L << 40).putString("s", "text").commit();
        // Before launch the app's own settings lack the key, so whatever the launcher shows
        // afterwards can only come from the copy.
        assertFalse(context.getSharedPreferences(NAME, 0).contains("full_screen"));

        AndroidLauncher launcher = launch();
        // The copied full_screen flag already takes effect on this first launch.
        assertTrue(immersive(launcher));
        Preferences preferences = launcher.getPreferences(NAME);
        assertTrue(preferences.getBoolean("full_screen"));
        assertEquals(1.5f, preferences.getFloat("f"), 0);
        assertEquals(7, preferences.getInteger("i"));
        assertEquals(1L << 40, preferences.getLong("l"));
        assertEquals("text", preferences.getString("s"));
        // The launcher marks that it copied, and the next line checks that the values reached the
        // app's own SharedPreferences, not only the libGDX view of them.
        assertTrue(preferences.getBoolean("copied_from_free"));
        assertTrue(context.getSharedPreferences(NAME, 0).getBoolean("full_screen", false));
    }


    @Test
    public void fallsBackToOwnSettingsWithoutPackage() {
        // No package is installed here, so the launcher keeps its own settings; a value written
        // and flushed must come back from a fresh getPreferences call on the same name.
        AndroidLauncher launcher = launch();
        Preferences preferences = launcher.getPreferences(NAME);
        preferences.putString("s", "own");
        preferences.flush();
        assertEquals("own", launcher.getPreferences(NAME).getString("s"));
    }


    static AndroidLauncher launch() {
        // setup() runs the activity through create, start and resume; window focus is then
        // reported so anything done on gaining focus has run before the test looks at the window.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().windowFocusChanged(true).get();
    }


    static boolean immersive(AndroidLauncher launcher) {
        int flags = launcher.getWindow().getDecorView().getSystemUiVisibility();
        // Only the IMMERSIVE_STICKY bit is tested; other flags are ignored.
        return (flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0;
    }
}
