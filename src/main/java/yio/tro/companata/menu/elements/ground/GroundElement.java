/*
 * Draws a full-screen, untouchable background whose colour index the renders map to a colour, and
 * moves the circles that its spawn rule adds over it. Each step, move places the view, lets the
 * rule spawn, then shifts every circle by its speed and drops those off screen. circles and speeds
 * are parallel lists that always grow and shrink at the same index. Showing the element again
 * clears both lists.
 */
package yio.tro.companata.menu.elements.ground;

import java.util.ArrayList;

import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.CircleYio;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;

/**
 * The full-screen background of a scene: a plain colour chosen by a GroundIndex value, with the
 * circles that its spawn rule makes drifting over it.
 */
public class GroundElement extends InterfaceElement<GroundElement> {

    public int backgroundIndex;
    public ArrayList<CircleYio> circles;
    /**
     * Per-step motion of the circle at the same index in circles, in pixels.
     */
    ArrayList<PointYio> speeds;
    AbstractGpSpawnRule spawnRule;


    public GroundElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        backgroundIndex = GroundIndex.CYAN;
        circles = new ArrayList<>();
        speeds = new ArrayList<>();
        // Covers the whole screen from the start, so no layout calls are needed.
        position.set(0, 0, GraphicsYio.width, GraphicsYio.height);
        touchable = false;
        setSpawnRule(new GpSrNone());
    }


    @Override
    protected GroundElement getThis() {
        return this;
    }


    public GroundElement setBackground(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
        return this;
    }


    public GroundElement setSpawnRule(AbstractGpSpawnRule spawnRule) {
        this.spawnRule = spawnRule;
        // Gives the rule this element so performSpawn can call spawnCircle; a rule set here is
        // bound to this element alone.
        spawnRule.setGroundElement(this);
        return this;
    }


    void spawnCircle(double x, double y, double radius, double dx, double dy) {
        CircleYio circleYio = new CircleYio();
        circleYio.set(x, y, radius);
        PointYio speed = new PointYio();
        speed.set(dx, dy);
        circles.add(circleYio);
        speeds.add(speed);
    }


    @Override
    public void move() {
        updateViewPosition();
        spawnRule.move();
        moveCircles();
    }


    /**
     * A circle that has left the screen is removed.
     */
    private void moveCircles() {
        // Runs backward so removing index i does not skip the next circle, and both lists are
        // removed from together to stay aligned.
        for (int i = circles.size() - 1; i >= 0; i--) {
            CircleYio circleYio = circles.get(i);
            circleYio.center.x += speeds.get(i).x;
            circleYio.center.y += speeds.get(i).y;
            if (isOutside(circleYio)) {
                circles.remove(i);
                speeds.remove(i);
            }
        }
    }


    private boolean isOutside(CircleYio c) {
        double r = c.radius;
        // The top margin is 2 * r rather than r; with r 20 and height 1000, a circle is removed
        // above y 1040 or below y -20.
        return c.center.y < -r || c.center.y > GraphicsYio.height + 2 * r || c.center.x < -r || c.center.x > GraphicsYio.width + r;
    }


    @Override
    public void onAppear() {
        // Each showing starts with no circles, so old ones are not left over from an earlier
        // visit.
        circles.clear();
        speeds.clear();
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderGround;
    }
}
