/*
 * Match setup scene. A central panel that cannot be touched holds the quartets, speed and minerals
 * sliders, the players composition element and the start button. Circle buttons open help and the
 * languages scene, and an invisible button tagged as back exits the app. Starting a match reads
 * each slider's index, maps quartets and minerals through their value arrays, passes speed as the
 * raw index, and hands these with the players parameter to the loading manager.
 */
package yio.tro.companata.menu.scenes;

import yio.tro.companata.game.gameplay.Speed;
import yio.tro.companata.game.loading.LoadingParameters;
import yio.tro.companata.menu.LanguagesManager;
import yio.tro.companata.menu.elements.ButtonYio;
import yio.tro.companata.menu.elements.ground.GroundIndex;
import yio.tro.companata.menu.elements.players_composition.PlayersCompositionElement;
import yio.tro.companata.menu.elements.slider.SliderBehavior;
import yio.tro.companata.menu.elements.slider.SliderYio;
import yio.tro.companata.menu.reactions.Reaction;
import yio.tro.companata.stuff.GraphicsYio;

public class SceneMatchPreparation extends SceneYio{

    /**
     * Panel that cannot be touched; it is the parent of the sliders, the start button and the
     * composition element.
     */
    private ButtonYio label;
    public ButtonYio startButton;
    private SliderYio quartetsSlider;
    private SliderYio speedSlider;
    private SliderYio mineralsSlider;
    /**
     * Quartet counts offered by the quartets slider, looked up by its value index.
     */
    public int[] quartetValues;
    /**
     * Mineral amounts offered by the minerals slider, looked up by its value index.
     */
    public int[] mineralQuantities;
    private PlayersCompositionElement playersCompositionElement;


    @Override
    protected void initialize() {
        setBackground(GroundIndex.CYAN);
        // The value arrays must exist before the sliders are built, because each slider takes its
        // value count from its array's length.
        initMineralQuantities();
        initQuartetValues();
        // The label comes first because the other widgets use it as parent. The speed slider,
        // minerals slider and composition element each align below previousElement, so this order
        // stacks them: quartets, speed, minerals, players.
        createLabel();
        createStartButton();
        createTargetSlider();
        createSpeedSlider();
        createMineralsSlider();
        createPlayersCompositionElement();
        createExitButton();
        createSettingsButton();
        createHelpButton();
    }


    private void createPlayersCompositionElement() {
        // Sits 0.06 below the minerals slider, the element created just before it.
        playersCompositionElement = uiFactory.getPlayersCompositionElement()
                .setParent(label)
                .setSize(GraphicsYio.convertToWidth(0.3), 0.18)
                .centerHorizontal()
                .alignBottom(previousElement, 0.06);
    }


    private void createHelpButton() {
        uiFactory.getCircleButton()
                .setSize(GraphicsYio.convertToWidth(0.07))
                .loadTexture("menu/main_menu/help.png")
                .alignTop(0.01)
                .alignRight(0.01)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.help.create();
                    }
                });
    }


    private void createLabel() {
        label = uiFactory.getButton()
                .setSize(0.4, 0.8)
                .centerHorizontal()
                .centerVertical()
                .setTouchable(false);
    }


    private void createSettingsButton() {
        uiFactory.getCircleButton()
                .setSize(GraphicsYio.convertToWidth(0.07))
                .loadTexture("menu/main_menu/settings.png")
                .alignTop(0.01)
                .alignLeft(0.01)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // The settings button opens the languages scene, not settingsMenu.
                        Scenes.languages.create();
                    }
                });
    }


    private void initQuartetValues() {
        // With the default slider index 2, a match gets 3 quartets.
        quartetValues = new int[]{1, 2, 3, 4};
    }


    private void createTargetSlider() {
        // The value text and applyStartMatch both index quartetValues with this slider's index, so
        // the index must stay within 0 to length-1.
        quartetsSlider = uiFactory.getSlider()
                .setParent(label)
                .setSize(0.3)
                .setVerticalTouchOffset(0.03f * GraphicsYio.height)
                .centerHorizontal()
                .alignTop(0)
                .setSegmentsVisible(true)
                .setName("quartets")
                .setValues(0, quartetValues.length)
                .setValueIndex(2)
                .setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        return "" + quartetValues[sliderYio.getValueIndex()];
                    }
                });
    }


    private void createExitButton() {
        // This button is not rendered and not touchable. It exists only so that the back action on
        // this scene exits the app.
        uiFactory.getButton()
                .setSize(0.01)
                .centerHorizontal()
                .centerVertical()
                .setTouchable(false)
                .setRenderable(false)
                .tagAsBackButton()
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        yioGdxGame.exitApp();
                    }
                });
    }


    private void createSpeedSlider() {
        // One position for each Speed constant; the default index 2 selects the third constant.
        speedSlider = uiFactory.getSlider()
                .setParent(label)
                .setSize(0.3)
                .centerHorizontal()
                .alignBottom(previousElement, -0.02)
                .setSegmentsVisible(true)
                .setName("speed")
                .setValues(0, Speed.values().length)
                .setValueIndex(2)
                .setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        // The label is the localized string keyed by the Speed constant's string
                        // form.
                        return LanguagesManager.getInstance().getString("" + Speed.values()[sliderYio.getValueIndex()]);
                    }
                });
    }


    private void createMineralsSlider() {
        mineralsSlider = uiFactory.getSlider()
                .setParent(label)
                .setSize(0.3)
                .centerHorizontal()
                .alignBottom(previousElement, -0.02)
                .setSegmentsVisible(true)
                .setName("minerals")
                .setValues(0, mineralQuantities.length)
                .setValueIndex(2)
                .setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        return "" + mineralQuantities[sliderYio.getValueIndex()];
                    }
                });
    }


    private void initMineralQuantities() {
        // With the default slider index 2, a match gets 9 minerals.
        mineralQuantities = new int[]{7, 8, 9, 10, 11, 12};
    }


    private void createStartButton() {
        startButton = uiFactory.getButton()
                .setParent(label)
                .setSize(0.2, 0.07)
                .centerHorizontal()
                .alignBottom(0.05)
                .applyText("start")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        applyStartMatch();
                    }
                });
    }


    private void applyStartMatch() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // Speed is sent as the raw slider index, while minerals and quartets are converted to real
        // values. With the defaults, this sends speed 2, minerals 9 and quartets 3.
        loadingParameters.addParameter("speed", speedSlider.getValueIndex());
        loadingParameters.addParameter("minerals", mineralQuantities[mineralsSlider.getValueIndex()]);
        loadingParameters.addParameter("quartets", quartetValues[quartetsSlider.getValueIndex()]);
        loadingParameters.addParameter("players", playersCompositionElement.getLoadingParameter());

        // The collected parameters go straight to the loading manager, which starts the match at
        // once.
        yioGdxGame.loadingManager.startInstantly(loadingParameters);
    }
}
