/*
 * For every entity, draws overlays on its coin heaps, its mineral heaps and its stealth place. An
 * overlay appears only when the heap's highlight factor is positive or the heap is selected. The
 * heaps themselves are not drawn here, only the quartet highlight and the selection ring.
 */
package yio.tro.companata.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Heap;
import yio.tro.companata.stuff.GraphicsYio;

public class RenderHeaps extends GameRender{

    private TextureRegion textureRegion;
    private TextureRegion highlight;


    @Override
    protected void loadTextures() {
        // The selection image goes over selected heaps, while the field named highlight holds the
        // quartet image.
        textureRegion = GraphicsYio.loadTextureRegion("game/selection.png", true);
        highlight = GraphicsYio.loadTextureRegion("game/quartet.png", true);
    }


    @Override
    public void render() {
        for (GameEntity entity : gameController.objectsLayer.entities) {
            for (Heap heap : entity.coinHeaps) {
                renderHeap(heap);
            }

            for (Heap mineralHeap : entity.mineralHeaps) {
                renderHeap(mineralHeap);
            }

            // stealthPlace is also a Heap, so it gets the same highlight and selection drawing.
            renderHeap(entity.stealthPlace);
        }
        // Reset once after all entities; inside the loop each draw sets its own alpha first.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderHeap(Heap heap) {
        // The highlight is drawn first, so when both apply the selection ring lies over it.
        if (heap.highlightFactor.get() > 0) {
            GraphicsYio.setBatchAlpha(batchMovable, heap.highlightFactor.get());
            GraphicsYio.drawByCircle(batchMovable, highlight, heap.position);
        }

        if (heap.selectionEngineYio.isSelected()) {
            GraphicsYio.setBatchAlpha(batchMovable, heap.selectionEngineYio.getAlpha());
            GraphicsYio.drawByCircle(batchMovable, textureRegion, heap.position);
        }
    }


    @Override
    protected void disposeTextures() {

    }
}
