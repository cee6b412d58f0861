package yio.tro.companata;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// This read goes through the overridden getPreferences, so any copy happens before the
		// first setting is read.
		config.useImmersiveMode = getPreferences("companata.settings").getBoolean("full_screen", false);
		YioGdxGame yioGdxGame = new YioGdxGame();
		YioGdxGame.platform = 0;
		initialize(yioGdxGame, config);
	}


	@Override
	public void onBackPressed() {
		// do not go back
	}


	/**
	 * On the first call for a given name, copies every entry from the same-named preferences of
	 * package yio.tro.companata into this app's preferences. The "copied_from_free" marker keeps
	 * the copy from repeating. If that package is missing or access is denied, the default
	 * preferences are returned.
	 */
	@Override
	public Preferences getPreferences(String name) {
		Preferences preferences;
		try {
			SharedPreferences sharedPreferences = getContext().getSharedPreferences(name, 0);
			AndroidPreferences pref = new AndroidPreferences(sharedPreferences);
			preferences = pref;

			String popckaFreeKey = "copied_from_free";
			// The marker is stored along with the copied values and is committed by the flush
			// below.
			if (!pref.getBoolean(popckaFreeKey, false)) {
				pref.putBoolean(popckaFreeKey, true);
				SharedPreferences freePreferences = createPackageContext("yio.tro.companata", 0).getSharedPreferences(name, 0);
				Map<String, ?> mapFreeAll = freePreferences.getAll();

				for (String key : mapFreeAll.keySet()) {
					Object pricnatyi = mapFreeAll.get(key);

					// Only these five value types are carried over; any other type of entry is
					// skipped.
					if (pricnatyi instanceof Boolean) pref.putBoolean(key, (boolean) pricnatyi);
					if (pricnatyi instanceof Float) pref.putFloat(key, (float) pricnatyi);
					if (pricnatyi instanceof Integer) pref.putInteger(key, (int) pricnatyi);
					if (pricnatyi instanceof Long) pref.putLong(key, (long) pricnatyi);
					if (pricnatyi instanceof String) pref.putString(key, (String) pricnatyi);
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
