/*
 * Draws every coin in the objects layer at its animated view position, using the texture that
 * matches the coin's value.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

import yio.tro.companata.game.gameplay.Coin;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderCoins extends GameRender{

    /**
     * Keyed by coin value; only 0, 5, 10, 25 and 50 are loaded, so coin.value must be one of
     * these.
     */
    HashMap<Integer, TextureRegion> mapTextures;

    @Override
    protected void loadTextures() {
        mapTextures = new HashMap<>();
        loadCoinTexture(0);
        loadCoinTexture(5);
        loadCoinTexture(10);
        loadCoinTexture(25);
        loadCoinTexture(50);
    }


    private void loadCoinTexture(int value) {
        // For example, value 25 loads "game/coins/coin_25.png".
        TextureRegion textureRegion = GraphicsYio.loadTextureRegion("game/coins/coin_" + value + ".png", true);
        mapTextures.put(value, textureRegion);
    }


    @Override
    public void render() {
        for (Coin coin : gameController.objectsLayer.coins) {
            GraphicsYio.drawByCircle(batchMovable, mapTextures.get(coin.value), coin.dynamicPosition.viewPosition);
        }
    }


    @Override
    protected void disposeTextures() {

    }
}
