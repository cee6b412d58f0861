/*
 * A slider panel of fixed height that keeps a clamped value index, a display string and a knob
 * position that eases toward the index's segment each step. Setting the index clamps it, refreshes
 * the string and, on a real change, tells the behavior. A touch inside the panel captures the
 * slider; drags and the release then keep mapping the touch x to the nearest index, even outside
 * the panel. numberOfValues is at least one, and indices run from 0 to numberOfValues - 1.
 */
package yio.tro.companata.menu.elements.slider;

import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.MenuControllerYio;
import yio.tro.companata.menu.elements.InterfaceElement;
import yio.tro.companata.menu.menu_renders.MenuRenders;
import yio.tro.companata.menu.menu_renders.RenderInterfaceElement;
import yio.tro.companata.stuff.GraphicsYio;

/**
 * A titled line with a knob on one of numberOfValues positions. Touching or dragging moves the
 * knob to the nearest position; the shown value comes from the behavior.
 */
public class SliderYio extends InterfaceElement<SliderYio> {

    public String name;
    public String valueString;
    public boolean segmentsVisible;
    /**
     * Drawn knob position in pixels; move brings it toward getSegmentX(valueIndex).
     */
    public float knobX;
    double firstValue;
    /**
     * Kept at one or more by setValues, so the clamp in setValueIndex always has a valid range.
     */
    int numberOfValues;
    int valueIndex;
    SliderBehavior behavior;
    float verticalTouchOffset;
    /**
     * Set only by touchDown; while true, drags and the release still move the knob.
     */
    boolean touched;


    public SliderYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        name = "";
        valueString = "";
        segmentsVisible = false;
        firstValue = 0;
        numberOfValues = 1;
        valueIndex = 0;
        behavior = null;
        verticalTouchOffset = 0;
        touched = false;
    }


    @Override
    protected SliderYio getThis() {
        return this;
    }


    /**
     * A slider is always 0.11 of the screen height tall: the title above, the line below.
     */
    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        // Overrides whatever height setSize was given; the width stays as set.
        position.height = 0.11f * GraphicsYio.height;
    }


    public SliderYio setValues(double firstValue, int numberOfValues) {
        this.firstValue = firstValue;
        this.numberOfValues = Math.max(1, numberOfValues);
        // Re-clamps the current index to the new range; shrinking the range may so call
        // onValueChanged.
        return setValueIndex(valueIndex);
    }


    public SliderYio setValueIndex(int index) {
        // Example with 5 values: index 7 becomes 4, and -1 becomes 0.
        index = Math.max(0, Math.min(numberOfValues - 1, index));
        boolean changed = index != valueIndex;
        valueIndex = index;
        updateValueString();
        // Only a real change reaches the behavior, so setBehavior called after setValueIndex does
        // not fire onValueChanged.
        if (changed && behavior != null) behavior.onValueChanged(this);
        return this;
    }


    public int getValueIndex() {
        return valueIndex;
    }


    public SliderYio setSegmentsVisible(boolean segmentsVisible) {
        this.segmentsVisible = segmentsVisible;
        return this;
    }


    public SliderYio setName(String key) {
        name = LanguagesManager.getInstance().getString(key);
        return this;
    }


    public SliderYio setBehavior(SliderBehavior behavior) {
        this.behavior = behavior;
        updateValueString();
        return this;
    }


    /**
     * The touch area grows by this many pixels above and below.
     */
    public SliderYio setVerticalTouchOffset(float verticalTouchOffset) {
        this.verticalTouchOffset = verticalTouchOffset;
        return this;
    }


    private void updateValueString() {
        if (behavior == null) {
            // Without a behavior the raw index is shown, such as "2".
            valueString = "" + valueIndex;
            return;
        }
        valueString = behavior.getValueString(LanguagesManager.getInstance(), this);
    }


    public float getLineX() {
        // The line spans the middle 90% of the width, with 5% left on each side.
        return viewPosition.x + 0.05f * viewPosition.width;
    }


    public float getLineWidth() {
        return 0.9f * viewPosition.width;
    }


    public float getLineY() {
        return viewPosition.y + 0.3f * viewPosition.height;
    }


    public float getSegmentX(int index) {
        // With a single value the only segment sits mid-line, avoiding a division by zero.
        if (numberOfValues < 2) return getLineX() + getLineWidth() / 2;
        // Example with 5 values, line x 36 and width 648: index 2 lands at 36 + 648 * 2 / 4 = 360.
        return getLineX() + getLineWidth() * index / (numberOfValues - 1);
    }


    public int getNumberOfValues() {
        return numberOfValues;
    }


    @Override
    public void move() {
        updateViewPosition();
        // The knob glides to its value.
        float target = getSegmentX(valueIndex);
        // Closes 30% of the gap each step; it snaps once under a pixel away or while the factor is
        // not appearing.
        knobX += 0.3f * (target - knobX);
        if (Math.abs(target - knobX) < 1 || !getFactor().isInAppearState()) knobX = target;
    }


    @Override
    public boolean touchDown() {
        // Horizontally the touch must fall within the panel, while vertically the area grows by
        // verticalTouchOffset pixels.
        touched = currentTouch.x >= viewPosition.x && currentTouch.x <= viewPosition.x + viewPosition.width
                && currentTouch.y >= viewPosition.y - verticalTouchOffset
                && currentTouch.y <= viewPosition.y + viewPosition.height + verticalTouchOffset;
        if (touched) applyTouch();
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) applyTouch();
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        applyTouch();
        // The release applies the final x before the slider lets go.
        touched = false;
        return true;
    }


    private void applyTouch() {
        if (numberOfValues < 2) return;
        // part can fall outside 0..1 when dragged past the ends; setValueIndex clamps it, and with
        // 5 values, line x 36 and width 648, a touch at 300 gives 0.41 * 4 = 1.63, rounded to 2.
        double part = (currentTouch.x - getLineX()) / getLineWidth();
        setValueIndex((int) Math.round(part * (numberOfValues - 1)));
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderSlider;
    }
}
