/*
 * Returns a random integer in the inclusive range min to max.
 */
package com.android.anzhu.intentsdklibrary.Utils;

import java.util.Random;

public class MathUtils {
	
	public static int randomNum(int min,int max) {
        Random random = new Random();
        // For min 3 and max 5, nextInt(3) yields 0 to 2, giving 3 to 5.
        return random.nextInt(max-min+1) + min;
    }
	
}
