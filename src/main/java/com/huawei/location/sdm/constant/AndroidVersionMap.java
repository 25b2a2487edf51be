/*
 * Builds a fixed, read-only lookup from Android API levels to release-name strings. Entries are
 * added through MapUtil.putTwo plus one direct put for level 25. The result is then wrapped so it
 * cannot be changed.
 */
package com.huawei.location.sdm.constant;

import com.huawei.location.MapUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AndroidVersionMap {
    public static final Map<Integer, String> versionNames;

    static {
        HashMap hashMap = new HashMap();
        MapUtil.putTwo(29, hashMap, "Android10", 30, "Android11");
        MapUtil.putTwo(28, hashMap, "Android9", 26, "Android8");
        MapUtil.putTwo(27, hashMap, "Android8", 24, "Android7");
        hashMap.put(25, "Android7");
        versionNames = Collections.unmodifiableMap(hashMap);
    }
}
