package com.android.anzhu.Util;

import java.util.Random;

/**
 * Number parsing with a fallback, and random numbers. Bounds given in the wrong order are
 * swapped.
 */
public class MathUtils {
    private static final Random random = new Random();

    /** The int in str (surrounding spaces ignored), or 0 when it is not one. */
    public static int getInt(String str) {
        return getInt(str, 0);
    }

    /** The int in str (surrounding spaces ignored), or defaultValue when it is not one. */
    public static int getInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** From min inclusive to max exclusive, e.g. a list index for (0, size); min if the range is empty. */
    public static int getRandom(int min, int max) {
        if (max < min) {
            int t = min;
            min = max;
            max = t;
        }
        return max == min ? min : min + random.nextInt(max - min);
    }

    /** From min to max, both inclusive. */
    public static int intRandom(int min, int max) {
        if (max < min) {
            int t = min;
            min = max;
            max = t;
        }
        return (int) (min + (long) (random.nextDouble() * ((long) max - min + 1)));
    }

    /** From min to max. */
    public static float floatRandom(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
