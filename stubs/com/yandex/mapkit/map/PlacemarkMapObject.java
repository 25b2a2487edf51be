/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private ViewProvider view;
    private IconStyle iconStyle = new IconStyle();

    PlacemarkMapObject(BaseMapObjectCollection parent, Point geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Point getGeometry() { return geometry; }

    public void setGeometry(Point geometry) { this.geometry = geometry; }

    public void setIcon(ImageProvider icon) { this.icon = icon; this.view = null; }

    public void setIcon(ImageProvider icon, IconStyle style) { setIcon(icon); this.iconStyle = style; }

    public void setView(ViewProvider view) { this.view = view; this.icon = null; }

    public void setView(ViewProvider view, IconStyle style) { setView(view); this.iconStyle = style; }

    public void setIconStyle(IconStyle style) { this.iconStyle = style; }
}
