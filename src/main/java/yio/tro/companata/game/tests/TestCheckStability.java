/*
 * Plays the requested number of full matches back to back, each loaded with the players parameter
 * "cccc", and prints how often each color won. perform clears the tally. Each simulated game then
 * loads a level through the loading manager and steps ObjectsLayer.move until matchFinished,
 * checking every player's mineral heaps against their expected type on each step. It adds one win
 * to the winner's color. At the end it prints the elapsed time and, for each color, its wins
 * divided by the smallest recorded win count.
 */
package yio.tro.companata.game.tests;

import java.util.HashMap;
import java.util.Map;

import yio.tro.companata.Yio;
import yio.tro.companata.game.GameController;
import yio.tro.companata.game.gameplay.BColorYio;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Heap;
import yio.tro.companata.game.loading.LoadingParameters;

public class TestCheckStability extends AbstractTest{


    /**
     * Wins per color. A color appears only after its first win, so a missing color means zero.
     */
    HashMap<BColorYio, Integer> mapScores;


    public TestCheckStability(GameController gameController, int quantity) {
        super(gameController, quantity);
        mapScores = new HashMap<>();
    }


    @Override
    protected void perform() {
        System.out.println("Started stability test: " + quantity);

        mapScores.clear();

        for (int i = 0; i < quantity; i++) {
            simulateSingleGame();
        }

        onTestEnded();
    }


    private void onTestEnded() {
        // Elapsed milliseconds times 60/1000, which is the duration in sixtieths of a second, as
        // passed to Yio.convertTime; for example, 2500 ms gives 150.
        long deltaLogicTime = (System.currentTimeMillis() - startTime) * 60 / 1000;
        System.out.println("Test ended in " + Yio.convertTime(deltaLogicTime));
        System.out.println("Result: ");

        int minScoresValue = getMinScoresValue();
        for (BColorYio bColorYio : BColorYio.values()) {
            int score = mapScores.containsKey(bColorYio) ? mapScores.get(bColorYio) : 0;
            // Ratio to the weakest recorded color, rounded to two places: with 30 and 20 wins the
            // colors print 1.5 and 1.0, and a color with no wins prints 0.0.
            double p = Yio.roundUp((float) score / minScoresValue, 2);
            System.out.println(bColorYio + ": " + p + " (" + score + ")");
        }
    }


    private int getMinScoresValue() {
        // -1 marks that nothing has been seen yet, and it stays -1 when no match had a winner.
        int v = -1;

        for (Map.Entry<BColorYio, Integer> entry : mapScores.entrySet()) {
            if (v == -1 || entry.getValue() < v) {
                v = entry.getValue();
            }
        }

        return v;
    }


    private void simulateSingleGame() {
        launchGame();

        // Steps the match directly in this loop until ObjectsLayer sets matchFinished, checking
        // heaps after every step.
        while (!objectsLayer.matchFinished) {
            objectsLayer.move();
            checkForProblems();
        }

        onMatchFinished();
    }


    private void onMatchFinished() {
        // A match that ends without a winner adds nothing.
        if (objectsLayer.matchWinner != null) {
            BColorYio bColorYio = objectsLayer.matchWinner.bColorYio;
            if (mapScores.containsKey(bColorYio)) {
                int value = mapScores.get(bColorYio);
                mapScores.put(bColorYio, value + 1);
            } else {
                mapScores.put(bColorYio, 1);
            }
        }
    }


    private void checkForProblems() {
        for (GameEntity entity : objectsLayer.entities) {
            for (Heap mineralHeap : entity.mineralHeaps) {
                if (mineralHeap.minerals.size() == 0) continue;
                // Only the first mineral of each non-empty heap is checked, and a mismatch is
                // printed, not thrown, so the run continues.
                if (mineralHeap.minerals.get(0).type != mineralHeap.expectedMineralType) {
                    System.out.println("TestCheckAI.checkForProblems: 1");
                }
            }
        }
    }


    private void launchGame() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // The same setup is used for every simulated match.
        loadingParameters.addParameter("speed", 0);
        loadingParameters.addParameter("minerals", 10);
        loadingParameters.addParameter("quartets", 3);
        loadingParameters.addParameter("players", "cccc");

        gameController.yioGdxGame.loadingManager.startInstantly(loadingParameters);
        // Re-read after loading so later steps use the layer the controller holds now.
        objectsLayer = gameController.objectsLayer;
    }
}
