/*
 * Holds the stores map layout's views (the outer and inner frame layouts, the map view and an icon
 * button) as fields filled once in the constructor. getRoot answers with the outer frame.
 */
package ru.melvilor.dmbonus.shops.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;

public final class StoresMapBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final DmMapView map;

    @NonNull
    public final ButtonIconItemView button;

    @NonNull
    public final FrameLayout container;

    public StoresMapBinding(@NonNull FrameLayout rootView, @NonNull DmMapView mapYa, @NonNull ButtonIconItemView button, @NonNull FrameLayout container) {
        this.root = rootView;
        // The constructor parameter mapYa is stored under the field name map.
        this.map = mapYa;
        this.button = button;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
