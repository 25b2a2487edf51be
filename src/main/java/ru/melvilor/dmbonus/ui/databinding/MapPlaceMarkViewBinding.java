/*
 * Binds the map placemark layout, whose views are inflated directly into a caller's container.
 * That container becomes the root, and the ImageView pin is found beneath it. Bind may also be
 * used on a container that already holds the pin.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class MapPlaceMarkViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView placeMarkPin;

    private MapPlaceMarkViewBinding(@NonNull View rootView, @NonNull ImageView placeMarkPin) {
        this.rootView = rootView;
        this.placeMarkPin = placeMarkPin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapPlaceMarkViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null is rejected explicitly, because the annotation alone does not stop a null from
        // reaching inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, which is why parent is bound and not the inflated
        // view.
        inflater.inflate(R.layout.map_place_mark_view, parent);
        return bind(parent);
    }

    @NonNull
    public static MapPlaceMarkViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.place_mark_pin;
            ImageView placeMarkPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (placeMarkPin == null) {
                break missingId;
            }

            // Stores the container given to bind as the root without checking its type.
            return new MapPlaceMarkViewBinding(rootView, placeMarkPin);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
