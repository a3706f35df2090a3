package com.android.anzhu.Util;

import java.util.Random;

/**
 * Picks an int from min to max for min 0 or more; max must not be below min or nextInt throws. E.g.
 * min 3, max 5: nextInt(3) gives 0 to 2, plus 3 gives 3 to 5.
 */
public class RandomUtil {
    public static int getRandomNum(int min, int max){
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }
}
