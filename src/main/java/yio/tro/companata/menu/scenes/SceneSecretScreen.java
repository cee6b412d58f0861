/*
 * Test scene on a red background. A label shows the initial loading time, and three buttons run
 * the stability, genetic modification and AI comparison tests. Each test receives the count picked
 * on a slider, read through getQuantity. The label is created first because everything else is its
 * child, and each later widget is placed against the one created before it. The back button
 * returns to match preparation.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.tests.TestCheckStability;
import yio.tro.companata.game.tests.TestCompareAI;
import yio.tro.companata.game.tests.TestGeneticModifications;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.elements.slider.SliderBehavior;
import yio.tro.companata.menu.elements.slider.SliderYio;
import yio.tro.companata.menu.reactions.Reaction;

public class SceneSecretScreen extends SceneYio {

    private ButtonYio label;
    private SliderYio quantitySlider;
    private int[] quantities;


    @Override
    protected void initialize() {
        setBackground(GroundIndex.RED);
        initQuantities();
        createBackButton();
        // The buttons are created before the slider so that the slider can align 0.1 above the
        // last button.
        createLabel();
        createButtons();
        createQuantitySlider();
    }


    private void initQuantities() {
        // Counts offered to the tests; with the default slider index 2, each test receives 50.
        quantities = new int[]{1, 10, 50, 100, 200, 500, 1000, 2000, 5000};
    }


    private void createQuantitySlider() {
        quantitySlider = uiFactory.getSlider().setParent(label)
                .setSize(0.3).centerHorizontal()
                .alignTop(previousElement, 0.1)
                .setSegmentsVisible(true)
                .setValues(0, quantities.length)
                .setValueIndex(2)
                .setName("Quantity")
                .setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        return "" + quantities[sliderYio.getValueIndex()];
                    }
                });
    }


    private void createButtons() {
        uiFactory.getButton().setParent(label).setSize(0.25, 0.06)
                .centerHorizontal().alignBottom(0.02)
                .setBorder(true)
                .setTouchOffset(0.01)
                .applyText("Test Stability")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // The quantity is read when the button is clicked, so the slider position
                        // at that moment decides the count.
                        new TestCheckStability(gameController, getQuantity()).execute();
                    }
                });

        // Each later button is cloned from the one before it and placed 0.01 above it. The three
        // buttons form a column growing upward from the label's bottom edge.
        uiFactory.getButton().clone(previousElement).centerHorizontal().alignTop(previousElement, 0.01)
                .applyText("Test genetic modifications")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        new TestGeneticModifications(gameController, getQuantity()).execute();
                    }
                });

        uiFactory.getButton().clone(previousElement).centerHorizontal().alignTop(previousElement, 0.01)
                .applyText("Test compare AI")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        new TestCompareAI(gameController, getQuantity()).execute();
                    }
                });
    }


    public int getQuantity() {
        // Maps the slider index to its count; for example, index 6 returns 1000. The index must
        // stay inside the quantities array.
        return quantities[quantitySlider.getValueIndex()];
    }


    private void loadValues() {

    }


    @Override
    protected void onAppear() {
        loadValues();
    }


    private void createLabel() {
        label = uiFactory.getButton().setSize(0.4, 0.7).centerHorizontal().centerVertical()
                .setTouchable(false)
                .applyText(convertStringToArray("- Secret screen - #Load time: " + YioGdxGame.initialLoadingTime));
    }


    private void createBackButton() {
        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.matchPreparation.create();
            }
        });
    }
}
