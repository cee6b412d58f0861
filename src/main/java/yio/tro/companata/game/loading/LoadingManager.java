package yio.tro.companata.game.loading;

import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.DebugFlags;
import yio.tro.companata.game.GameRules;

/**
 * Starts matches. Cheap on purpose: the secret screen's tests call it for every simulated match.
 */
public class LoadingManager {

    YioGdxGame yioGdxGame;


    public LoadingManager(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
    }


    public void startInstantly(LoadingParameters parameters) {
        GameRules.initialParameters = parameters;
        GameRules.speed = getInt(parameters, "speed");
        GameRules.mineralsQuantity = getInt(parameters, "minerals");
        GameRules.targetQuartetsQuantity = getInt(parameters, "quartets");
        GameRules.playerComposition = (String) parameters.getParameter("players");

        yioGdxGame.gameController.createNewMatch();
        // The secret screen's runs only simulate: the screen they start from stays.
        if (DebugFlags.testMode) return;
        yioGdxGame.gameView.appear();
        yioGdxGame.gameController.createMenuOverlay();
        yioGdxGame.setGamePaused(false);
    }


    private int getInt(LoadingParameters parameters, String key) {
        return ((Number) parameters.getParameter(key)).intValue();
    }
}
