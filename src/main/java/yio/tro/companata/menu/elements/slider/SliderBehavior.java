/*
 * Strategy a slider hands its value text to: subclasses must supply the text for the current
 * index, and may override the two change hooks, which do nothing by default.
 */
package yio.tro.companata.menu.elements.slider;

import yio.tro.companata.menu.LanguagesManager;

public abstract class SliderBehavior {

    public abstract String getValueString(LanguagesManager languagesManager, SliderYio sliderYio);


    public void onValueChanged(SliderYio sliderYio) {
        // usually nothing happens here
    }


    public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {
        // usually nothing happens here
    }
}
