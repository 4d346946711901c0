/*
 * Static null-or-empty test that recognises strings, arrays of any element type, collections,
 * maps, and the Android array-map and sparse containers. Any other non-null object counts as
 * non-empty, and isNotEmpty is its exact negation.
 */
package com.zenmetro.tzg.merchant.utils;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 功能描述：参数非空、空校验
 * <p>
 */
public class EmptyUtils {

    private EmptyUtils() {
        // Throwing here also blocks instantiation through reflection, not just through the private
        // constructor.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * object is Empty.
     *
     * @param obj object
     * @return <ul>
     * <li>if object is null or empty, return true</li>
     * <li>if object isn't empty, return false</li>
     * </ul>
     */
    public static boolean isEmpty(Object obj) {
        // Only length or size is tested. Examples: null, "", new int[0] and an empty ArrayList
        // give true, while " " (one space), Integer 0 and a one-element list give false. The
        // SparseLongArray (API 18) and framework LongSparseArray (API 16) tests check the SDK
        // level first, so these classes are never touched on older devices.
        return obj == null ||
                (obj instanceof String && obj.toString().length() == 0) ||
                (obj.getClass().isArray() && Array.getLength(obj) == 0) ||
                (obj instanceof Collection && ((Collection) obj).isEmpty()) ||
                (obj instanceof Map && ((Map) obj).isEmpty()) ||
                (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) ||
                (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) ||
                (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) ||
                (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) ||
                (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) obj).size() == 0);
    }

    /**
     * object is not Empty.
     *
     * @param obj object
     * @return <ul>
     * <li>if object is not empty, return true</li>
     * <li>if object is null or empty, return false</li>
     * </ul>
     */
    public static boolean isNotEmpty(Object obj) {
        // Same rules as isEmpty with the result flipped, so null gives false.
        return !isEmpty(obj);
    }
}
