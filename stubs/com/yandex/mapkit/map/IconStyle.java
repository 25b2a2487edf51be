/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
    private PointF anchor;
    private RotationType rotationType;
    private Float zIndex;
    private Float scale;

    public IconStyle setAnchor(PointF anchor) { this.anchor = anchor; return this; }

    public IconStyle setRotationType(RotationType rotationType) { this.rotationType = rotationType; return this; }

    public IconStyle setZIndex(Float zIndex) { this.zIndex = zIndex; return this; }

    public IconStyle setScale(Float scale) { this.scale = scale; return this; }

    public PointF getAnchor() { return anchor; }
}
