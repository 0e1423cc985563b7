package com.uo.mobs.device;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListUtil {
    /**
     * Returns a new list holding every element that does not equal the given value.
     */
    public static ArrayList removeValue(ArrayList list, Integer value) {
        ArrayList result = new ArrayList();
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext())
                return result;
            Integer element = (Integer) iterator.next();
            if (!element.equals(value))
                result.add(element);
        }
    }
}
