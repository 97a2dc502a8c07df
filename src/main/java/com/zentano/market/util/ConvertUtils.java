/*
 * Filters an untyped value into a typed list: a non-List gives an empty list, and elements not of
 * clazz, nulls included, are dropped.
 */
package com.zentano.market.util;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    private ConvertUtils() {}

    /**
     * 取出 List 中属于 clazz 的元素
     */
    public static <T> List<T> convertList(Object obj, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if(obj instanceof List){
            for(Object o : (List<?>) obj){
                if(clazz.isInstance(o)){
                    list.add(clazz.cast(o));
                }
            }
        }
        return list;
    }
}
