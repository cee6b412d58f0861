package yio.tro.companata;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.stuff.GraphicsYio;

/**
 * Fonts made from libGDX's built-in font, scaled to the screen height.
 */
public class Fonts {

    public static BitmapFont miniFont;
    public static BitmapFont buttonFont;


    /**
     * Call once GraphicsYio.height is set.
     */
    public static void initFonts() {
        miniFont = createFont(0.025);
        buttonFont = createFont(0.035);
    }


    /**
     * lineHeight is a fraction of the screen height.
     */
    private static BitmapFont createFont(double lineHeight) {
        BitmapFont font = new BitmapFont();
        font.setUseIntegerPositions(false);
        for (TextureRegion region : font.getRegions()) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        float scale = (float) (lineHeight * GraphicsYio.height / font.getLineHeight());
        if (scale > 0) {
            font.getData().setScale(scale);
        }
        return font;
    }
}
