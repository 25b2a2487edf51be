/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit;

public final class MapKitFactory {
    private static String apiKey;
    private static final MapKit INSTANCE = new MapKit();

    private MapKitFactory() {}

    public static void setApiKey(String key) { apiKey = key; }

    public static MapKit getInstance() { return INSTANCE; }
}
