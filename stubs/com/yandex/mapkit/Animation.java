/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit;

public class Animation {
    public enum Type { SMOOTH, LINEAR }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() { return type; }

    public float getDuration() { return duration; }
}
