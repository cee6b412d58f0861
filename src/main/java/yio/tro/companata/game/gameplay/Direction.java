/*
 * Integer constants for the four grid directions, numbered clockwise from UP, with helpers to
 * wrap, rotate, name and classify them. It also converts between a direction and an angle in
 * radians, where RIGHT is 0 and UP is pi/2.
 */
package yio.tro.companata.game.gameplay;

public class Direction {

    public static final int UP = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;


    /**
     * A positive addition turns clockwise: rotate(UP, 1) is RIGHT, and rotate(LEFT, 1) wraps to
     * UP.
     */
    public static int rotate(int directionSrc, int addition) {
        return limit(directionSrc + addition);
    }


    /**
     * Wraps any int into 0..3, e.g. 5 becomes 1 and -1 becomes 3.
     */
    public static int limit(int direction) {
        while (direction > 3) {
            direction -= 4;
        }
        while (direction < 0) {
            direction += 4;
        }
        return direction;
    }


    public static String getName(int direction) {
        String name;
        switch (direction) {
            default:
                name = "unknown direction(" + direction + ")";
                break;
            case UP:
                name = "up";
                break;
            case RIGHT:
                name = "right";
                break;
            case DOWN:
                name = "down";
                break;
            case LEFT:
                name = "left";
                break;
        }
        return name;
    }


    public static boolean isVertical(int d) {
        return d == UP || d == DOWN;
    }


    public static boolean isHorizontal(int d) {
        return d == RIGHT || d == LEFT;
    }


    /**
     * UP and any unknown value both give pi/2.
     */
    public static double getAngle(int d) {
        switch (d) {
            default:
                return Math.PI / 2;
            case RIGHT:
                return 0;
            case LEFT:
                return Math.PI;
            case DOWN:
                return 3 * Math.PI / 2;
        }
    }


    /**
     * Rounds the angle to the nearest multiple of pi/2. For example, 2.0 / 1.571 = 1.27, plus 0.5
     * truncates to 1, which gives UP. Negative angles are first raised by 2pi, and index 4 (angles
     * near 2pi) wraps to 0.
     */
    public static int getNearestDirection(double angle) {
        while (angle < 0) angle += 2 * Math.PI;
        int index;
        double d = Math.PI / 2;
        index = (int) (angle / d + 0.5);
        while (index > 3) index -= 4;
        switch (index) {
            default:
                // Falls through into case 0, so an unexpected index is logged and returns RIGHT.
                System.out.println("Direction.getNearestDirection(): Wrong direction " + index);
            case 0:
                return RIGHT;
            case 1:
                return UP;
            case 2:
                return LEFT;
            case 3:
                return DOWN;
        }
    }

}
