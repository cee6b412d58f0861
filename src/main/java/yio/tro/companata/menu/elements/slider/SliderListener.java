/*
 * Callback for code that wants to hear of a slider change; the changed slider is passed in.
 */
package yio.tro.companata.menu.elements.slider;

public interface SliderListener {

    void onSliderChange(SliderYio sliderYio);

}
