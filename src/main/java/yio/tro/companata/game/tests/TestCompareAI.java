/*
 * Runs a batch of full matches in which each of four ArtificialIntelligence contenders is applied
 * to the player at the same list index, then reports wins per color. The constructor creates the
 * contenders. perform loads their genes, clears the tally and plays quantity matches. Each match
 * loads a level, applies the contenders, and steps ObjectsLayer.move until matchFinished while
 * checking heaps, then credits the winner's color. The report prints the elapsed time and each
 * color's wins relative to the smallest recorded count.
 */
package yio.tro.companata.game.tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import yio.tro.companata.Yio;
import yio.tro.companata.YioGdxGame;
import yio.tro.companata.game.GameController;
import yio.tro.companata.game.gameplay.ArtificialIntelligence;
import yio.tro.companata.game.gameplay.BColorYio;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Heap;
import yio.tro.companata.game.loading.LoadingParameters;

public class TestCompareAI extends AbstractTest {


    HashMap<BColorYio, Integer> mapScores;
    /**
     * Indexed like objectsLayer.entities. applyContenders reads contender i for entity i, so the
     * loaded level must have no more than four entities.
     */
    ArrayList<ArtificialIntelligence> contenders;


    public TestCompareAI(GameController gameController, int quantity) {
        super(gameController, quantity);
        mapScores = new HashMap<>();
        contenders = new ArrayList<>();
        int contendersSize = 4;
        for (int i = 0; i < contendersSize; i++) {
            // Constructed with null; in this class they serve only as gene holders and as the
            // source for copyFrom.
            contenders.add(new ArtificialIntelligence(null));
        }
    }


    @Override
    protected void perform() {
        System.out.println("Started AI comparison test: " + quantity);

        initContenders();

        mapScores.clear();

        for (int i = 0; i < quantity; i++) {
            simulateSingleGame();
        }

        onTestEnded();
    }


    private void initContenders() {
        // Each contender parses a bracketed list of numbers as its gene. All four receive the same
        // list here, so they start with identical values.
        contenders.get(0).loadGeneFromString("[0.47, 0.48, 0.31, 0.37, 1.0, 0.2, -0.04, -0.35, -0.1, 0.27, 0.38, 0.26, 0.48, 0.32, 0.3, 0.0, 0.25, 0.01]");

        contenders.get(1).loadGeneFromString("[0.47, 0.48, 0.31, 0.37, 1.0, 0.2, -0.04, -0.35, -0.1, 0.27, 0.38, 0.26, 0.48, 0.32, 0.3, 0.0, 0.25, 0.01]");
        contenders.get(2).loadGeneFromString("[0.47, 0.48, 0.31, 0.37, 1.0, 0.2, -0.04, -0.35, -0.1, 0.27, 0.38, 0.26, 0.48, 0.32, 0.3, 0.0, 0.25, 0.01]");
        contenders.get(3).loadGeneFromString("[0.47, 0.48, 0.31, 0.37, 1.0, 0.2, -0.04, -0.35, -0.1, 0.27, 0.38, 0.26, 0.48, 0.32, 0.3, 0.0, 0.25, 0.01]");
    }


    private void makeLastContenderRandom() {
        ArtificialIntelligence lastContender = contenders.get(3);
        double[] array = lastContender.convertIntoSingleArray();
        for (int i = 0; i < array.length; i++) {
            array[i] = Yio.roundUp(YioGdxGame.random.nextDouble() - 0.5, 2);
        }
        lastContender.convertFromSingleArray(array);
        System.out.println("last contender mutation: " + Arrays.toString(lastContender.convertIntoSingleArray()));
    }


    private void onTestEnded() {
        // Elapsed milliseconds times 60/1000 gives the duration in sixtieths of a second; for
        // example, 2500 ms gives 150.
        long deltaLogicTime = (System.currentTimeMillis() - startTime) * 60 / 1000;
        System.out.println("Test ended in " + Yio.convertTime(deltaLogicTime));
        System.out.println("Result: ");

        int minScoresValue = getMinScoresValue();
        for (BColorYio bColorYio : BColorYio.values()) {
            int score = getScore(bColorYio);
            // Ratio to the weakest recorded color, rounded to two places: with 30 and 20 wins the
            // colors print 1.5 and 1.0, and a color with no wins prints 0.0.
            double p = Yio.roundUp((float) score / minScoresValue, 2);
            System.out.println(bColorYio + ": " + p + " (" + score + ")");
        }
    }


    private int getScore(BColorYio bColorYio) {
        // A color with no recorded win counts as 0.
        if (!mapScores.containsKey(bColorYio)) return 0;
        return mapScores.get(bColorYio);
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
        // Must follow launchGame, because it writes into the entities of the layer that was just
        // loaded.
        applyContenders();

        while (!objectsLayer.matchFinished) {
            objectsLayer.move();
            checkForProblems();
        }

        onMatchFinished();
    }


    private void applyContenders() {
        for (int i = 0; i < objectsLayer.entities.size(); i++) {
            GameEntity gameEntity = objectsLayer.entities.get(i);
            ArtificialIntelligence artificialIntelligence = contenders.get(i);
            // Entity i receives contender i through copyFrom on the entity's existing AI object.
            gameEntity.artificialIntelligence.copyFrom(artificialIntelligence);
        }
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
        // The same setup is used for every match, so the entity count and order line up with the
        // contender indices on each run.
        loadingParameters.addParameter("speed", 0);
        loadingParameters.addParameter("minerals", 10);
        loadingParameters.addParameter("quartets", 3);
        loadingParameters.addParameter("players", "cccc");

        gameController.yioGdxGame.loadingManager.startInstantly(loadingParameters);
        // Re-read after loading so applyContenders and the step loop use the layer the controller
        // holds now.
        objectsLayer = gameController.objectsLayer;
    }
}
