package yio.tro.companata;

/**
 * Small static helpers.
 */
public class Yio {

    /**
     * Rounds to the given number of decimal digits, e.g. roundUp(0.456, 2) gives 0.46.
     */
    public static double roundUp(double value, int digits) {
        double k = Math.pow(10, digits);
        return Math.round(value * k) / k;
    }


    /**
     * Ticks at 60 a second as "m:ss", e.g. 4500 gives "1:15".
     */
    public static String convertTime(long ticks) {
        long seconds = ticks / 60;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        if (seconds < 10) return minutes + ":0" + seconds;
        return minutes + ":" + seconds;
    }


    public static double getRandomAngle() {
        return 2 * Math.PI * YioGdxGame.random.nextDouble();
    }


    /**
     * Prints the call stack of the caller, without stopping anything.
     */
    public static void printStackTrace() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 is this method
        for (int i = 2; i < stackTrace.length; i++) {
            System.out.println("    at " + stackTrace[i]);
        }
    }
}
