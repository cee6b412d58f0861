/*
 * Global static match settings. bootInit clears the initial loading parameters, sets the three
 * counts to -1, the composition to empty and the simulation speed to 1.
 */
package yio.tro.companata.game;

import yio.tro.companata.game.loading.LoadingParameters;

public class GameRules {

    public static String playerComposition;
    public static int mineralsQuantity;
    public static int targetQuartetsQuantity;
    public static LoadingParameters initialParameters;
    public static int speed;
    public static int simulationSpeed;


    public static void bootInit() {
        initialParameters = null;
        defaultValues();
    }


    static void defaultValues() {
        mineralsQuantity = -1;
        speed = -1;
        targetQuartetsQuantity = -1;
        playerComposition = "";
        simulationSpeed = 1;
    }

}
