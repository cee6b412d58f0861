/*
 * Keeps a menu element's target rectangle, its drawn rectangle, its appear factor and its touch
 * state, and gives subclasses fluent setters that return the concrete type through getThis. Layout
 * calls turn screen fractions into pixels in position and read the current size and parent, so
 * setSize and setParent must come before centering or aligning. Each step, move rebuilds
 * viewPosition from position and the appear factor, then shifts it by the parent's current
 * animation offset. Touch handlers read currentTouch, so setCurrentTouch must be called first. A
 * touch that sets readyToPerform has its reaction run later by checkToPerformAction, while
 * pressArtificially runs it at once.
 */
package yio.tro.companata.menu.elements;

import yio.tro.companata.SoundManager;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.stuff.GraphicsYio;
import yio.tro.companata.stuff.PointYio;
import yio.tro.companata.stuff.RectangleYio;
import yio.tro.companata.stuff.SelectionEngineYio;
import yio.tro.companata.stuff.factor_yio.FactorYio;

/**
 * A menu element. position is the target rectangle in pixels, set by the fluent layout calls in
 * fractions of the screen (offsets relative to the parent, or to the screen without one).
 * viewPosition is where it is drawn now, animated by the appear factor.
 */
public abstract class InterfaceElement<T> {

    protected MenuControllerYio menuControllerYio;
    protected int id;
    /**
     * Target rectangle in pixels, written only by the layout setters and by subclasses; y grows
     * upward, as alignTop places elements below the parent's top edge.
     */
    protected RectangleYio position;
    /**
     * Rebuilt from position on every updateViewPosition; hit tests and the renders use this
     * rectangle, not position.
     */
    protected RectangleYio viewPosition;
    /**
     * Its value runs from 0 (hidden) to 1 (shown): isVisible tests it against 0, and the none
     * animation sets it to exactly 1 or 0.
     */
    protected FactorYio appearFactor;
    protected PointYio currentTouch;
    /**
     * Only the parent's position and the gap between its viewPosition and position are read, so a
     * child follows the parent's sliding but not its shrinking.
     */
    protected InterfaceElement parent;
    protected Reaction reaction;
    protected AnimationYio animationType;
    protected boolean touchable;
    protected boolean onTopOfGameView;
    public SelectionEngineYio selectionEngineYio;
    /**
     * Picks the back sound instead of the normal button sound in press.
     */
    boolean returningBackButton;
    /**
     * Set by a subclass's touchDown, and cleared by checkToPerformAction and by onDestroy.
     */
    boolean readyToPerform;
    /**
     * Passed unchanged to the factor's appear and destroy calls; setAppearParameters and
     * setDestroyParameters truncate the given double, so 3.7 becomes 3.
     */
    int appearType, destroyType;
    double appearSpeed, destroySpeed;
    /**
     * Reused rectangle so getParentRect does not allocate on every layout call.
     */
    private RectangleYio screen;


    public InterfaceElement(MenuControllerYio menuControllerYio, int id) {
        this.menuControllerYio = menuControllerYio;
        this.id = id;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        parent = null;
        reaction = null;
        animationType = AnimationYio.def;
        touchable = true;
        onTopOfGameView = true;
        selectionEngineYio = new SelectionEngineYio();
        returningBackButton = false;
        readyToPerform = false;
        appearType = 3;
        appearSpeed = 1.5;
        destroyType = 3;
        destroySpeed = 1.5;
        screen = new RectangleYio();
    }


    /**
     * Lets the base setters return the subclass type, so a chain such as setSize(...).setFont(...)
     * on a ButtonYio still compiles.
     */
    protected abstract T getThis();


    public abstract RenderInterfaceElement getRenderSystem();


    /**
     * GroundElement and SliderYio override this and call updateViewPosition themselves without
     * advancing the selection engine.
     */
    public void move() {
        updateViewPosition();
        selectionEngineYio.move();
    }


    public void onAppear() {

    }


    public void onDestroy() {
        // Drops a pending touch, so an element hidden right after being touched does not run its
        // reaction on a later step.
        readyToPerform = false;
    }


    /**
     * Called on every menu step; an element that has a pending action performs it and returns
     * true. The reaction of a touch so runs on the next menu step, after the highlight has started.
     */
    public boolean checkToPerformAction() {
        if (!readyToPerform) return false;
        // The flag is cleared before the reaction runs, so one touch yields one reaction even if
        // the reaction checks this element again.
        readyToPerform = false;
        performReaction();
        return true;
    }


    public boolean touchDown() {
        // Returning false leaves the touch unclaimed; overrides return true to claim it, and
        // LoadingScreenView claims any touch inside it.
        return false;
    }


    public boolean touchDrag() {
        return false;
    }


    public boolean touchUp() {
        return false;
    }


    public boolean onKeyDown(int keycode) {
        return false;
    }


    public void appear() {
        appearFactor.appear(appearType, appearSpeed);
        // With no animation the factor jumps to 1 and viewPosition is placed now, since move may
        // not run before the next draw.
        if (animationType == AnimationYio.none) {
            // Shown at once, so it must be placed before the next draw.
            appearFactor.setValue(1);
            updateViewPosition();
        }
        onAppear();
    }


    public void destroy() {
        appearFactor.destroy(destroyType, destroySpeed);
        // With no animation the factor drops to 0 at once, so isVisible turns false immediately.
        if (animationType == AnimationYio.none) appearFactor.setValue(0);
        onDestroy();
    }


    /**
     * Runs the reaction as a touch would.
     */
    public void pressArtificially() {
        press();
        // Unlike a real touch, the reaction runs right away rather than on the next
        // checkToPerformAction; a null reaction is skipped in performReaction.
        performReaction();
    }


    protected void press() {
        selectionEngineYio.select();
        SoundManager.playSound(returningBackButton ? SoundManager.backButton : SoundManager.button);
    }


    public T tagAsBackButton() {
        returningBackButton = true;
        return getThis();
    }


    public boolean isReturningBackButton() {
        return returningBackButton;
    }


    protected void performReaction() {
        if (reaction == null) return;
        reaction.perform();
    }


    /**
     * Sets viewPosition from position by the appear factor and the animation, then follows the
     * parent's motion.
     */
    protected void updateViewPosition() {
        viewPosition.setBy(position);
        // Example for center with f = 0.5 and a 100 by 40 rectangle at (0, 0): the view becomes x
        // 25, y 10, width 50, height 20, shrunk about the same centre.
        double f = appearFactor.get();
        switch (animationType) {
            default:
                break;
            case center:
            case vertical_directed:
                viewPosition.set(position.x + 0.5 * (1 - f) * position.width, position.y + 0.5 * (1 - f) * position.height,
                        f * position.width, f * position.height);
                break;
            case up:
                // At f = 0 the bottom edge sits at the top of the screen; with height 1000, y 200
                // and f 0.5 the view y is 200 + 0.5 * 800 = 600.
                viewPosition.y += (1 - f) * (GraphicsYio.height - position.y);
                break;
            case down:
                // At f = 0 the view y is -height, so the top edge rests on the screen's bottom
                // edge.
                viewPosition.y -= (1 - f) * (position.y + position.height);
                break;
            case down_short:
                // Drops by at most a tenth of the screen height, a short slide rather than a full
                // one.
                viewPosition.y -= (1 - f) * 0.1 * GraphicsYio.height;
                break;
            case right:
                // At f = 0 the left edge sits on the screen's right edge.
                viewPosition.x += (1 - f) * (GraphicsYio.width - position.x);
                break;
        }
        applyParent();
    }


    private void applyParent() {
        if (parent != null) {
            // Reads the parent's viewPosition as it stands; if the parent is updated later in the
            // same step, the child trails it by one step.
            viewPosition.x += parent.viewPosition.x - parent.position.x;
            viewPosition.y += parent.viewPosition.y - parent.position.y;
        }
        // Runs after the final placement, so an override sees the fully shifted viewPosition.
        onApplyParent();
    }


    protected void onApplyParent() {

    }


    protected void onSizeChanged() {

    }


    /**
     * True when the current touch is inside the drawn rectangle grown by offset pixels.
     */
    protected boolean isTouchInside(double offset) {
        // The offset is in pixels, and a negative one shrinks the area; with view x 100, width 50
        // and offset 10, touches with x from 90 to 160 pass.
        return currentTouch.x >= viewPosition.x - offset && currentTouch.x <= viewPosition.x + viewPosition.width + offset
                && currentTouch.y >= viewPosition.y - offset && currentTouch.y <= viewPosition.y + viewPosition.height + offset;
    }


    private RectangleYio getParentRect() {
        // Uses the parent's target rectangle, so layout does not depend on how far the parent's
        // animation has run.
        if (parent != null) return parent.position;
        // Refilled on each call, so a changed screen size is picked up.
        screen.set(0, 0, GraphicsYio.width, GraphicsYio.height);
        return screen;
    }


    public void setCurrentTouch(float x, float y) {
        currentTouch.x = x;
        currentTouch.y = y;
    }


    public T setSize(double width, double height) {
        // Example on a 720 by 1280 screen: width 0.5 gives 360 pixels; onSizeChanged runs after,
        // so a subclass can override the result, as SliderYio does with the height.
        position.width = (float) (width * GraphicsYio.width);
        position.height = (float) (height * GraphicsYio.height);
        onSizeChanged();
        return getThis();
    }


    /**
     * Width as a fraction of the screen width, height the same number of pixels.
     */
    public T setSize(double size) {
        // Example on 720 by 1280 with size 0.2: width 144 pixels, height fraction 0.2 * 720 / 1280
        // = 0.1125, which is also 144 pixels, so the result is square.
        return setSize(size, size * GraphicsYio.width / GraphicsYio.height);
    }


    public T setParent(InterfaceElement parent) {
        this.parent = parent;
        return getThis();
    }


    public T centerHorizontal() {
        RectangleYio p = getParentRect();
        // Needs the width already set; with zero width the left edge lands on the parent's centre.
        position.x = p.x + (p.width - position.width) / 2;
        return getThis();
    }


    public T centerVertical() {
        RectangleYio p = getParentRect();
        position.y = p.y + (p.height - position.height) / 2;
        return getThis();
    }


    public T alignTop(double offset) {
        RectangleYio p = getParentRect();
        // Example with screen as parent, height 1280, element height 100 and offset 0.05: y = 1280
        // - 100 - 64 = 1116.
        position.y = (float) (p.y + p.height - position.height - offset * GraphicsYio.height);
        return getThis();
    }


    public T alignBottom(double offset) {
        position.y = (float) (getParentRect().y + offset * GraphicsYio.height);
        return getThis();
    }


    public T alignLeft(double offset) {
        position.x = (float) (getParentRect().x + offset * GraphicsYio.width);
        return getThis();
    }


    public T alignRight(double offset) {
        RectangleYio p = getParentRect();
        // Like alignTop, reads this element's width, so the size must be set first.
        position.x = (float) (p.x + p.width - position.width - offset * GraphicsYio.width);
        return getThis();
    }


    /**
     * Places this element above the given one, offset (a fraction of the screen height) apart.
     */
    public T alignTop(InterfaceElement element, double offset) {
        // Uses the other element's target position directly, so both must share the same
        // coordinates; this element's own parent is not consulted.
        position.y = (float) (element.position.y + element.position.height + offset * GraphicsYio.height);
        return getThis();
    }


    /**
     * Places this element below the given one, offset (a fraction of the screen height) apart.
     */
    public T alignBottom(InterfaceElement element, double offset) {
        // Subtracts this element's own height, so setSize must come first.
        position.y = (float) (element.position.y - position.height - offset * GraphicsYio.height);
        return getThis();
    }


    public T setTouchable(boolean touchable) {
        this.touchable = touchable;
        return getThis();
    }


    public T setAnimation(AnimationYio animationType) {
        this.animationType = animationType;
        return getThis();
    }


    public T setReaction(Reaction reaction) {
        this.reaction = reaction;
        return getThis();
    }


    public T setAppearParameters(double type, double speed) {
        appearType = (int) type;
        appearSpeed = speed;
        return getThis();
    }


    public T setDestroyParameters(double type, double speed) {
        destroyType = (int) type;
        destroySpeed = speed;
        return getThis();
    }


    public T setOnTopOfGameView(boolean onTopOfGameView) {
        this.onTopOfGameView = onTopOfGameView;
        return getThis();
    }


    public boolean isVisible() {
        // Also true during a destroy animation until the factor reaches 0.
        return appearFactor.get() > 0;
    }


    public boolean isTouchable() {
        return touchable;
    }


    public FactorYio getFactor() {
        return appearFactor;
    }


    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }
}
