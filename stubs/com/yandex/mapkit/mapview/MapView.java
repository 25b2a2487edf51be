/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

/** The map's view: a plain light area that holds the map's state (no tiles are drawn). */
public class MapView extends FrameLayout {
    private final MapWindow mapWindow = new MapWindow(new Map());

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
    }

    public Map getMap() { return mapWindow.getMap(); }

    public MapWindow getMapWindow() { return mapWindow; }

    public void onStart() {}

    public void onStop() {}
}
