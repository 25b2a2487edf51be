/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view) { this(view, false); }

    public ViewProvider(View view, boolean cacheable) { this.view = view; }

    public View getView() { return view; }
}
