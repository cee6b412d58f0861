/*
 * Android entry point that starts the libGDX game, takes immersive mode from a stored setting and
 * ignores the system back button. It also serves preferences that, the first time each name is
 * opened, are filled with a one-time copy from the preferences of the same name in package
 * yio.tro.companata.
 */
package yio.tro.companata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.Map;

import yio.tro.companata.menu.LanguagesManager;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// This goes through the overridden getPreferences below, so the first launch also triggers
		// the one-time copy; with no stored value, full_screen is false.
		config.useImmersiveMode = getPreferences(LanguagesManager.PREFS_NAME).getBoolean("full_screen", false);
		YioGdxGame yioGdxGame = new YioGdxGame();
		// Platform code 0 is set before initialize hands the game to libGDX.
		YioGdxGame.platform = 0;
		initialize(yioGdxGame, config);
	}


	@Override
	public void onBackPressed() {
		// do not go back
	}


	@Override
	public Preferences getPreferences(String name) {
		Preferences preferences;
		try {
			SharedPreferences sharedPreferences = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
			AndroidPreferences pref = new AndroidPreferences(sharedPreferences);
			preferences = pref;

			String copiedFromFreeKey = "copied_from_free";
			// The copied_from_free flag makes the copy run once per preferences name; it is put
			// before copying and saved with the flush below.
			if (!pref.getBoolean(copiedFromFreeKey, false)) {
				pref.putBoolean(copiedFromFreeKey, true);
				SharedPreferences freePreferences = createPackageContext("yio.tro.companata", 0).getSharedPreferences(name, Context.MODE_PRIVATE);
				Map<String, ?> mapFreeAll = freePreferences.getAll();

				for (String key : mapFreeAll.keySet()) {
					Object value = mapFreeAll.get(key);

					// Only Boolean, Float, Integer, Long and String values are copied; entries of
					// any other type are skipped.
					if (value instanceof Boolean) pref.putBoolean(key, (boolean) value);
					if (value instanceof Float) pref.putFloat(key, (float) value);
					if (value instanceof Integer) pref.putInteger(key, (int) value);
					if (value instanceof Long) pref.putLong(key, (long) value);
					if (value instanceof String) pref.putString(key, (String) value);
				}
				pref.flush();
			}
		} catch (PackageManager.NameNotFoundException | SecurityException e) {
			e.printStackTrace();
			preferences = super.getPreferences(name);
		}
		return preferences;
	}
}
