/*
 * Creates an empty list, puts it in the map under placemarkId, replacing any earlier value, and
 * returns it for filling.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import java.util.ArrayList;
import java.util.Map;

public final class MapListUtils {
    public static ArrayList putNewList(String placemarkId, Map mutableLatlonIdsPerTimeMap) {
        ArrayList newList = new ArrayList();
        mutableLatlonIdsPerTimeMap.put(placemarkId, newList);
        return newList;
    }
}
