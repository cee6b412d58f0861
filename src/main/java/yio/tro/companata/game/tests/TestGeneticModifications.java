/*
 * Evolves the weights of an ArtificialIntelligence by repeatedly running tournaments between
 * mutated copies of it. Each generation copies sourceAI into four contenders and mutates each
 * copy. It then plays `quantity` matches to the end with those contenders installed in the
 * entities and counts wins per color in mapScores. After the games it prints the tally and copies
 * the contender matched to the most-winning color back into sourceAI, which seeds the next
 * generation. mapScores is cleared at the start of every generation, so the tally covers only that
 * generation's games.
 */
package yio.tro.companata.game.tests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import yio.tro.companata.Yio;
import yio.tro.companata.game.GameController;
import yio.tro.companata.game.gameplay.ArtificialIntelligence;
import yio.tro.companata.game.gameplay.BColorYio;
import yio.tro.companata.game.gameplay.GameEntity;
import yio.tro.companata.game.gameplay.Heap;
import yio.tro.companata.game.loading.LoadingParameters;

public class TestGeneticModifications extends AbstractTest{


    /**
     * Counts generations from 1 once the loop starts; showGeneration prints it.
     */
    private int generation;
    /**
     * Wins per color in the current generation; a color has no entry until its first win.
     */
    HashMap<BColorYio, Integer> mapScores;
    /**
     * Contender i is installed into entity i by applyContenders, and the winner is taken back by
     * the color's position in BColorYio.values().
     */
    ArrayList<ArtificialIntelligence> contenders;
    ArtificialIntelligence sourceAI;


    public TestGeneticModifications(GameController gameController, int quantity) {
        super(gameController, quantity);

        mapScores = new HashMap<>();
        sourceAI = new ArtificialIntelligence(null);

        // Starting weights, in the same bracketed comma-separated layout that showGeneration
        // prints through Arrays.toString.
        String encodedAI = "[0.5, 0.46, 0.2, 0.03, 1.0, 0.11, 0.06, -0.35, 0.0, 0.27, 0.36, 0.24, 0.46, 0.16, 0.25, 0.27, 0.38, 0.08]";
        sourceAI.loadGeneFromString(encodedAI);

        contenders = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            contenders.add(new ArtificialIntelligence(null));
        }
    }


    @Override
    protected void perform() {
        // quantity is the number of games per generation, so quantity 50 plays 50 games per
        // generation and 50,000 over all 1000 generations.
        int step = quantity;
        System.out.println("Started AI modifications with step " + step);
        generation = 0;

        while (generation < 1000) {
            generation++;
            mapScores.clear();

            showGeneration();
            // Fresh mutated copies are made before any game, so every game in a generation uses
            // the same four contenders.
            applySource();

            for (int i = 0; i < step; i++) {
                simulateSingleGame();
            }

            onStepEnded();
        }
    }


    private void applySource() {
        for (ArtificialIntelligence contender : contenders) {
            contender.copyFrom(sourceAI);
            contender.mutate();
        }
    }


    private void showGeneration() {
        System.out.println();
        System.out.println("Generation " + generation + ": " + Arrays.toString(sourceAI.convertIntoSingleArray()));
    }


    private void onStepEnded() {
        long deltaSystemTime = System.currentTimeMillis() - startTime;
        // Converts elapsed milliseconds into 60-per-second ticks, so 2500 ms becomes 150.
        long deltaLogicTime = deltaSystemTime * 60 / 1000;

        System.out.println();
        System.out.println("Test ended in " + Yio.convertTime(deltaLogicTime));
        System.out.println("Result: ");

        // This is the lowest win count among colors that won at least once, and each score is
        // divided by it: 30 wins with a minimum of 20 prints 1.5. Colors with no entry print 0.
        int minScore = getMinScoresValue();
        for (BColorYio bColorYio : BColorYio.values()) {
            int score = mapScores.containsKey(bColorYio) ? mapScores.get(bColorYio) : 0;
            double rescaledScore = Yio.roundUp((float) score / minScore, 2);
            System.out.println(bColorYio + ": " + rescaledScore + " (" + score + ")");
        }

        BColorYio statisticalWinner = getStatisticalWinner();
        // A null winner means no game this generation had a winner, and sourceAI is then kept
        // unchanged.
        if (statisticalWinner == null) return;
        int winnerIndex = getIndexOfColor(statisticalWinner);
        sourceAI.copyFrom(contenders.get(winnerIndex));
    }


    /**
     * Returns the color's position in BColorYio.values(), or -1 if it is not found.
     */
    private int getIndexOfColor(BColorYio bColorYio) {
        for (int i = 0; i < BColorYio.values().length; i++) {
            if (BColorYio.values()[i] == bColorYio) return i;
        }
        return -1;
    }


    /**
     * Only a strictly larger count replaces the winner, so a tie keeps whichever color HashMap
     * iteration met first, and that order is not defined.
     */
    private BColorYio getStatisticalWinner() {
        BColorYio winner = null;

        for (Map.Entry<BColorYio, Integer> entry : mapScores.entrySet()) {
            if (winner == null) {
                winner = entry.getKey();
                continue;
            }

            if (entry.getValue() <= mapScores.get(winner)) continue;
            winner = entry.getKey();
        }

        return winner;
    }


    /**
     * -1 marks "not yet set", and it is also what an empty map returns.
     */
    private int getMinScoresValue() {
        int res = -1;

        for (Map.Entry<BColorYio, Integer> entry : mapScores.entrySet()) {
            if (res == -1) {
                res = entry.getValue();
                continue;
            }

            if (entry.getValue() >= res) continue;
            res = entry.getValue();
        }

        return res;
    }


    private void simulateSingleGame() {
        launchGame();
        // This must follow launchGame, because it reads the entities of the newly loaded layer.
        applyContenders();

        // Steps the match synchronously, without rendering, until the layer reports matchFinished.
        while (!objectsLayer.matchFinished) {
            objectsLayer.move();
            checkForProblems();
        }

        onMatchFinished();
    }


    /**
     * Entity i receives contender i, so the layer must hold no more entities than the four
     * contenders.
     */
    private void applyContenders() {
        for (int i = 0; i < objectsLayer.entities.size(); i++) {
            GameEntity gameEntity = objectsLayer.entities.get(i);
            ArtificialIntelligence artificialIntelligence = contenders.get(i);
            gameEntity.artificialIntelligence.copyFrom(artificialIntelligence);
        }
    }


    private void onMatchFinished() {
        // A match without a winner adds nothing to any color.
        if (objectsLayer.matchWinner == null) return;
        BColorYio bColorYio = objectsLayer.matchWinner.bColorYio;

        if (mapScores.containsKey(bColorYio)) {
            int value = mapScores.get(bColorYio);
            mapScores.put(bColorYio, value + 1);
        } else {
            mapScores.put(bColorYio, 1);
        }
    }


    /**
     * Runs after every move and prints a diagnostic when a non-empty heap's first mineral differs
     * from that heap's expectedMineralType. It only reports, and the match goes on.
     */
    private void checkForProblems() {
        for (GameEntity entity : objectsLayer.entities) {
            for (Heap mineralHeap : entity.mineralHeaps) {
                if (mineralHeap.minerals.size() == 0) continue;
                if (mineralHeap.minerals.get(0).type != mineralHeap.expectedMineralType) {
                    System.out.println("TestCheckAI.checkForProblems: 1");
                }
            }
        }
    }


    private void launchGame() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("speed", 0);
        loadingParameters.addParameter("minerals", 10);
        loadingParameters.addParameter("quartets", 3);
        loadingParameters.addParameter("players", "cccc");
        gameController.yioGdxGame.loadingManager.startInstantly(loadingParameters);
        // Re-read after loading, so the move loop and applyContenders work on the game that was
        // just started.
        objectsLayer = gameController.objectsLayer;
    }

}
