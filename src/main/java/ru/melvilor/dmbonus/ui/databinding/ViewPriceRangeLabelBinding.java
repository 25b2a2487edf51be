/*
 * Binds the price range label layout, an editable title, a FrameLayout for the forced-selected
 * state and an ImageView for unselecting. The layout is inflated directly into a caller-supplied
 * parent. That parent becomes the binding's root, so getRoot returns the container rather than a
 * view from the layout. bind needs all three views beneath the root and throws for the first one
 * it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class ViewPriceRangeLabelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout priceRangeLabelForcedSelected;

    @NonNull
    public final EditText priceRangeLabelTitle;

    @NonNull
    public final ImageView priceRangeLabelTitleUnselect;

    private ViewPriceRangeLabelBinding(@NonNull View rootView,
            @NonNull FrameLayout priceRangeLabelForcedSelected, @NonNull EditText priceRangeLabelTitle,
            @NonNull ImageView priceRangeLabelTitleUnselect) {
        this.rootView = rootView;
        this.priceRangeLabelForcedSelected = priceRangeLabelForcedSelected;
        this.priceRangeLabelTitle = priceRangeLabelTitle;
        this.priceRangeLabelTitleUnselect = priceRangeLabelTitleUnselect;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceRangeLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit null check backs up the annotation, since parent is both the inflation
        // target and the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the views to parent, so the following
        // bind(parent) finds them among parent's descendants.
        inflater.inflate(R.layout.view_price_range_label, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPriceRangeLabelBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it on the missing view. The order
        // is forced-selected frame, title, then unselect icon, and that order decides which one is
        // named when several are absent.
        missingId: {
            id = R.id.price_range_label_forced_selected;
            FrameLayout priceRangeLabelForcedSelected = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeLabelForcedSelected == null) {
                break missingId;
            }

            id = R.id.price_range_label_title;
            EditText priceRangeLabelTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeLabelTitle == null) {
                break missingId;
            }

            id = R.id.price_range_label_title_unselect;
            ImageView priceRangeLabelTitleUnselect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeLabelTitleUnselect == null) {
                break missingId;
            }

            // rootView is stored uncast as a View, so any parent type is accepted as the root.
            return new ViewPriceRangeLabelBinding(rootView, priceRangeLabelForcedSelected, priceRangeLabelTitle,
                    priceRangeLabelTitleUnselect);
        }
        // Only a break reaches here. The message holds the resource name, for example
        // price_range_label_title if the EditText was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
