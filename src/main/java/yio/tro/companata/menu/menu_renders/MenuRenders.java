/*
 * Holds one shared render system for each kind of element, plus a round-shape render, and the pale
 * background colours. loadRenders makes a black pixel, a white pixel and a white disc, gives them
 * with the batch to each element render, then lets each load its own textures. The round-shape
 * render gets only the white pixel and the disc. getGroundColor turns a background index into one
 * of the fixed colours.
 */
package yio.tro.companata.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.menu.elements.ground.GroundIndex;

/**
 * One render system per kind of interface element, plus the round shape render.
 */
public class MenuRenders {

    /**
     * Static instances, so every element of a kind shares one render, which getRenderSystem
     * returns.
     */
    public static RenderPlayersCompositionElement renderPlayersCompositionElement = new RenderPlayersCompositionElement();
    public static RenderButton renderButton = new RenderButton();
    public static RenderCircleButton renderCircleButton = new RenderCircleButton();
    public static RenderSlider renderSlider = new RenderSlider();
    public static RenderGround renderGround = new RenderGround();
    public static RenderKeyboard renderKeyboard = new RenderKeyboard();
    public static RenderLoadingScreen renderLoadingScreen = new RenderLoadingScreen();
    public static RenderRoundShape renderRoundShape = new RenderRoundShape();
    private static final Color CYAN = new Color(0.62f, 0.84f, 0.88f, 1);
    private static final Color MAGENTA = new Color(0.85f, 0.67f, 0.85f, 1);
    private static final Color GREEN = new Color(0.67f, 0.85f, 0.65f, 1);
    private static final Color YELLOW = new Color(0.93f, 0.88f, 0.6f, 1);
    private static final Color RED = new Color(0.9f, 0.66f, 0.62f, 1);
    private static final Color WHITE = new Color(0.97f, 0.97f, 0.97f, 1);
    private static final Color GRAY = new Color(0.8f, 0.8f, 0.8f, 1);


    /**
     * Gives every render system the batch and the shared textures, then lets it load its own.
     */
    public static void loadRenders(SpriteBatch batch) {
        // New textures are made on each call; nothing here disposes of earlier ones.
        TextureRegion blackPixel = createPixel(Color.BLACK);
        TextureRegion whitePixel = createPixel(Color.WHITE);
        TextureRegion circleTexture = createCircle();
        // renderRoundShape is not in this list; it is set up separately below.
        RenderInterfaceElement[] renders = {renderPlayersCompositionElement, renderButton, renderCircleButton,
                renderSlider, renderGround, renderKeyboard, renderLoadingScreen};
        for (RenderInterfaceElement render : renders) {
            // setup runs before loadTextures for each render.
            render.setup(batch, blackPixel, whitePixel, circleTexture);
            render.loadTextures();
        }
        renderRoundShape.setTextures(whitePixel, circleTexture);
    }


    public static TextureRegion createPixel(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // The texture is built from the pixmap first, so the pixmap can then be freed.
        pixmap.dispose();
        return new TextureRegion(texture);
    }


    private static TextureRegion createCircle() {
        Pixmap pixmap = new Pixmap(128, 128, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0);
        pixmap.fill();
        pixmap.setColor(Color.WHITE);
        // Radius 63 about the centre keeps the disc's edge one pixel inside the 128-pixel image,
        // with a transparent background and white so it can be tinted.
        pixmap.fillCircle(64, 64, 63);
        Texture texture = new Texture(pixmap);
        // Linear filtering smooths the disc's edge when it is drawn at other sizes.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        return new TextureRegion(texture);
    }


    /**
     * The plain colour of a GroundIndex value; unknown values are gray.
     */
    public static Color getGroundColor(int index) {
        // A switch on these values needs the GroundIndex fields to be compile-time constants.
        switch (index) {
            case GroundIndex.CYAN:
                return CYAN;
            case GroundIndex.MAGENTA:
                return MAGENTA;
            case GroundIndex.GREEN:
                return GREEN;
            case GroundIndex.YELLOW:
                return YELLOW;
            case GroundIndex.RED:
                return RED;
            case GroundIndex.BUTTON_WHITE:
                return WHITE;
            case GroundIndex.BLACK:
                return Color.BLACK;
            default:
                return GRAY;
        }
    }
}
