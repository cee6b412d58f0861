/*
 * Gives a slider its value text as localized size words: index 0 to 3 reads the "tiny", "small",
 * "medium" and "big" language keys, and value changes do nothing.
 */
package yio.tro.companata.menu.elements.slider;

import yio.tro.companata.menu.LanguagesManager;

public class SbMapSize extends SliderBehavior{


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        switch (sliderYio.getValueIndex()) {
            case 0:
                return languagesManager.getString("tiny");
            case 1:
                return languagesManager.getString("small");
            case 2:
                return languagesManager.getString("medium");
            case 3:
                return languagesManager.getString("big");
            // Any other index, such as on a slider given more than four positions, shows the
            // literal "unknown" without translation.
            default:
                return "unknown";
        }
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
