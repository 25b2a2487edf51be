/*
 * Holds the image and text views of select_region_top_region_item_view for the ViewGroup they were
 * inflated into. inflate adds the layout's children directly to parent and then binds parent, so
 * getRoot returns the hosting view itself. bind needs both views and throws a NullPointerException
 * naming the first id it could not find.
 */
package ru.melvilor.dmbonus.selectlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

/**
 * Views of select_region_top_region_item_view, inflated into the TopRegionItemView that hosts
 * them (the parent is the root).
 */
public final class SelectRegionTopRegionItemViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView selectRegionTopRegionImage;
    @NonNull
    public final TextView selectRegionTopRegionText;

    private SelectRegionTopRegionItemViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.selectRegionTopRegionImage = image;
        this.selectRegionTopRegionText = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectRegionTopRegionItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching to parent means the layout has no root of its own here. The parent is what
        // bind searches and what getRoot returns.
        inflater.inflate(R.layout.select_region_top_region_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SelectRegionTopRegionItemViewBinding bind(@NonNull ViewGroup rootView) {
        // The image is looked up first, then the text. id always holds the id of the last lookup,
        // so a missing image is reported even when the text would also be missing.
        int id = R.id.select_region_top_region_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.select_region_top_region_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new SelectRegionTopRegionItemViewBinding(rootView, image, text);
            }
        }
        // Only a null lookup reaches this line. The message names the resource, not the raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
