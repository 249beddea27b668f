/*
 * Returns random ints, creating a new Random on every call.
 */
package com.melvotec.qujingjia.utils;

import java.util.Random;

public class RandomUtil {

    /**
     * 获取0到num之间的随机数
     */
    public static int nextInt(int num) {
        Random random = new Random();
        // The result lies in 0 to num-1; num must be positive, or nextInt throws
        // IllegalArgumentException.
        return random.nextInt(num);
    }

    /**
     * 随机[10,15]
     */
    public static int nextRandomTenToFifteen(){
        return new Random().nextInt(6)+10;
    }
    /**
     * 产生 [7,20]的随机
     */
    public static int nextRandomSevenToTwentyOne(){
        // nextInt(14) + 7 gives 7 to 20 inclusive.
        return new Random().nextInt(14)+7;
    }

}
