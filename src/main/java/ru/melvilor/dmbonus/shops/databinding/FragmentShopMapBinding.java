/*
 * Looks up the map and close button of fragment_shop_map. bind checks each id in turn and, on the
 * first absent view, throws a NullPointerException naming that id's resource. Otherwise it casts
 * the root to FrameLayout and wraps all three views.
 */
package ru.melvilor.dmbonus.shops.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Views of fragment_shop_map: the map and its close button over it.
 */
public final class FragmentShopMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final DmMapView shopMap;
    @NonNull
    public final ButtonIconItemView shopMapClose;

    private FragmentShopMapBinding(@NonNull FrameLayout rootView, @NonNull DmMapView shopMap, @NonNull ButtonIconItemView shopMapClose) {
        this.rootView = rootView;
        this.shopMap = shopMap;
        this.shopMapClose = shopMapClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopMapBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the error message names the view that was not
        // found.
        int id = R.id.shop_map;
        DmMapView shopMap = ViewBindings.findChildViewById(rootView, id);
        if (shopMap != null) {
            id = R.id.shop_map_close;
            ButtonIconItemView shopMapClose = ViewBindings.findChildViewById(rootView, id);
            if (shopMapClose != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                return new FragmentShopMapBinding((FrameLayout) rootView, shopMap, shopMapClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
