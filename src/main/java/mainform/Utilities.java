package mainform;

public class Utilities {

    /**
     * True when the absolute value is below 1e-9.
     */
    public static boolean isAZero(double value) {
        return Math.abs(value) < 1e-9;
    }
}
