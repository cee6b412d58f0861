/*
 * Holds one global static switch, testMode, which starts out false.
 */
package yio.tro.companata.game;

public class DebugFlags {

    public static boolean testMode = false;

}
