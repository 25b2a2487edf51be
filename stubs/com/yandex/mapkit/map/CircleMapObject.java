/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

public class CircleMapObject extends MapObject {
    private int fillColor;

    CircleMapObject(BaseMapObjectCollection parent) { super(parent); }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
}
