/*
 * Tests the end of one generation in TestGeneticModifications by calling its private onStepEnded
 * through reflection with System.out captured, then checking the printed result lines and whether
 * the source AI's gene changed.
 */
package yio.tro.companata.game.tests;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import yio.tro.companata.HeadlessGame;
import yio.tro.companata.game.gameplay.BColorYio;

import static org.junit.jupiter.api.Assertions.*;

/** One generation's result where some colours, or all, won no match. */
class TestGeneticModificationsTest {

    private static String endStep(TestGeneticModifications test) throws Exception {
        Method onStepEnded = TestGeneticModifications.class.getDeclaredMethod("onStepEnded");
        // setAccessible is needed because onStepEnded is private.
        onStepEnded.setAccessible(true);
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            onStepEnded.invoke(test);
        } finally {
            // Restored in finally so a throwing step does not leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    void generationResultCountsAColourWithoutWinsAsZero() throws Exception {
        HeadlessGame g = new HeadlessGame();
        TestGeneticModifications test = new TestGeneticModifications(g.yioGdxGame.gameController, 1);
        // Only colour 1 gets an entry in mapScores; colour 0 has none.
        test.mapScores.put(BColorYio.values()[1], 1);
        String printed = endStep(test);
        // Each colour prints on its own line: colour 0 without an entry shows 0.0 (0), and colour
        // 1, given 1, shows 1.0 (1).
        assertTrue(printed.contains("\n" + BColorYio.values()[0] + ": 0.0 (0)"), printed);
        assertTrue(printed.contains("\n" + BColorYio.values()[1] + ": 1.0 (1)"), printed);
    }

    @Test
    void generationWithoutAnyWinnerKeepsTheSource() throws Exception {
        HeadlessGame g = new HeadlessGame();
        TestGeneticModifications test = new TestGeneticModifications(g.yioGdxGame.gameController, 1);
        double[] gene = test.sourceAI.convertIntoSingleArray();
        // The contender starts out different from the source, so an unchanged source after the
        // step shows no contender replaced it.
        assertFalse(java.util.Arrays.equals(gene, test.contenders.get(0).convertIntoSingleArray()));
        endStep(test);
        assertArrayEquals(gene, test.sourceAI.convertIntoSingleArray());
    }
}
