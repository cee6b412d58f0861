package yio.tro.companata.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The interface texts of the chosen language, read from assets/languages/NAME.properties
 * (Latin-1). A key missing there is looked up in English; an unknown key is its own text.
 */
public class LanguagesManager {

    public static final String PREFS_NAME = "companata.settings";
    public static final String LANGUAGE_KEY = "language";
    public static final String DEFAULT_LANGUAGE = "en";
    // name, title (in its own language)
    private static final String[][] LANGUAGES = {
            {"en", "English"},
            {"es", "Espa\u00f1ol"},
    };
    private static LanguagesManager instance = null;
    Properties texts;
    Properties defaultTexts;


    private LanguagesManager() {
        defaultTexts = loadTexts(DEFAULT_LANGUAGE);
        texts = loadTexts(getPreferences().getString(LANGUAGE_KEY, DEFAULT_LANGUAGE));
    }


    public static LanguagesManager getInstance() {
        if (instance == null) {
            instance = new LanguagesManager();
        }
        return instance;
    }


    public String getString(String key) {
        String value = texts.getProperty(key);
        if (value == null) value = defaultTexts.getProperty(key);
        if (value == null) return key;
        return value;
    }


    public ArrayList<LanguageChooseItem> getLanguageItems() {
        ArrayList<LanguageChooseItem> items = new ArrayList<>();
        for (String[] language : LANGUAGES) {
            LanguageChooseItem item = new LanguageChooseItem();
            item.name = language[0];
            item.title = language[1];
            item.author = "";
            items.add(item);
        }
        return items;
    }


    /**
     * Switches the texts and remembers the choice in the app's preferences.
     */
    public void setLanguage(String name) {
        texts = loadTexts(name);
        Preferences preferences = getPreferences();
        preferences.putString(LANGUAGE_KEY, name);
        preferences.flush();
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }


    /**
     * An unknown language gives the default one's texts.
     */
    private Properties loadTexts(String name) {
        Properties properties = new Properties();
        FileHandle file = Gdx.files.internal("languages/" + name + ".properties");
        if (!file.exists()) file = Gdx.files.internal("languages/" + DEFAULT_LANGUAGE + ".properties");
        try (InputStream stream = file.read()) {
            properties.load(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
