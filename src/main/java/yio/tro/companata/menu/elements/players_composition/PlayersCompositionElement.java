/*
 * Menu element that shows four player slots, one near each corner, and lets the user tap a slot to
 * switch it between human and computer. Slots are built when the element's size is set and
 * repositioned whenever the parent is applied. getLoadingParameter then turns the slots, in index
 * order, into one character each.
 */
package yio.tro.companata.menu.elements.players_composition;

import java.util.ArrayList;

import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;

public class PlayersCompositionElement extends InterfaceElement<PlayersCompositionElement> {

    public ArrayList<PceItem> items;


    public PlayersCompositionElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        items = new ArrayList<>();
    }


    @Override
    protected PlayersCompositionElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    @Override
    protected void onApplyParent() {
        super.onApplyParent();

        // Items are moved here rather than in move(), so their circles follow the view position
        // that the parent pass has just updated.
        moveItems();
    }


    private void moveItems() {
        for (PceItem item : items) {
            item.move();
        }
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();

        // Corner offsets depend on width and height, so the slots can only be placed once the size
        // is known.
        createItems();
    }


    public String getLoadingParameter() {
        StringBuilder builder = new StringBuilder();

        for (PceItem pceItem : items) {
            // Each slot adds "h" for human or "c" for computer; with the default slots this gives
            // "hccc".
            if (pceItem.human) {
                builder.append("h");
                continue;
            }

            builder.append("c");
        }

        return builder.toString();
    }


    public void createItems() {
        // Insetting by 1.5 radii keeps each circle inside the element with a margin; for example,
        // a radius of 25 gives an inset of 37.5.
        float d = 1.5f * getItemRadius();
        addItem(0, d, d);
        addItem(1, d, position.height - d);
        addItem(2, position.width - d, position.height - d);
        addItem(3, position.width - d, d);

        // addItem makes every slot a computer, so only the first slot starts as human.
        items.get(0).setHuman(true);
    }


    private void addItem(int index, double x, double y) {
        PceItem pceItem = new PceItem(this);
        pceItem.setIndex(index);
        pceItem.setHuman(false);
        pceItem.position.setRadius(getItemRadius());
        pceItem.delta.set(x, y);
        items.add(pceItem);
    }


    /**
     * The radius scales with screen height: a screen 1000 high gives a radius of 25.
     */
    private float getItemRadius() {
        return GraphicsYio.height * 0.025f;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        for (PceItem pceItem : items) {
            // Only the first slot hit is toggled; returning true claims the touch, and a miss on
            // every slot leaves it for other elements.
            if (pceItem.isTouched(currentTouch)) {
                pceItem.selectionEngineYio.select();
                pceItem.setHuman(!pceItem.human);
                return true;
            }
        }

        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderPlayersCompositionElement;
    }
}
