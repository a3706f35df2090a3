/*
 * Splits a list into consecutive chunks of a given size, with a shorter last chunk holding any
 * remainder.
 */
package com.android.anzhu.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 分割集合
 **/
public class ListUtil {
    /**
     * Chunks are subList views, so they reflect later changes to resList. A null list or a count
     * of 0 gives null. For example, 7 items with count 3 give [0..3), [3..6) and [6..7).
     */
    public static <T> List<List<T>> partList(List<T> resList, int count){
        //判空
        if (resList == null || count == 0){
            return null;
        }
        //最终返回结果
        List<List<T>> result = new ArrayList<>();
        //源集合长度
        int size = resList.size();
        //取出的次数
        int loopCount ;
        //余数
        int remainder = size % count;
        System.out.println("余数:" + remainder);
        loopCount = size / count;
        System.out.println("商:" + loopCount);

        for (int i = 0; i < loopCount; i++){
            result.add(resList.subList(i*count,(i+1)*count));
        }
        if (remainder > 0){
            result.add(resList.subList(size - remainder,size));
        }
        return result;
    }

}
