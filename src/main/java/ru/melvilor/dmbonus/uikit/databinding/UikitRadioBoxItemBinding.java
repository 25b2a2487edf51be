/*
 * Wraps a view hierarchy holding the five children of the uikit_radio_box_item layout, resolving
 * each by id once so callers get typed, final references. inflate attaches that layout to a parent
 * and hands the parent to bind. bind walks the ids in a fixed order and either builds the binding
 * or throws, naming the first absent id. The binding holds no other state, and getRoot returns
 * whatever view bind was given.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscountshort.LabelDiscountShortItemView;

public final class UikitRadioBoxItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView uikitRadioBoxCaptionView;

    @NonNull
    public final ImageView uikitRadioBoxIconView;

    @NonNull
    public final ImageView uikitRadioBoxImageView;

    @NonNull
    public final LabelDiscountShortItemView uikitRadioBoxLabelView;

    @NonNull
    public final DmTextView uikitRadioBoxValueView;

    /**
     * Private so instances come only from bind, after every child was found. Both pairs of
     * same-typed arguments (two DmTextView, two ImageView) must stay in this order, since swapping
     * them still compiles but swaps the views.
     */
    private UikitRadioBoxItemBinding(@NonNull View rootView, @NonNull DmTextView uikitRadioBoxCaptionView,
            @NonNull ImageView uikitRadioBoxIconView, @NonNull ImageView uikitRadioBoxImageView,
            @NonNull LabelDiscountShortItemView uikitRadioBoxLabelView,
            @NonNull DmTextView uikitRadioBoxValueView) {
        this.rootView = rootView;
        this.uikitRadioBoxCaptionView = uikitRadioBoxCaptionView;
        this.uikitRadioBoxIconView = uikitRadioBoxIconView;
        this.uikitRadioBoxImageView = uikitRadioBoxImageView;
        this.uikitRadioBoxLabelView = uikitRadioBoxLabelView;
        this.uikitRadioBoxValueView = uikitRadioBoxValueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitRadioBoxItemBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.uikit_radio_box_caption_view;
            // The cast runs before the null check, so a view with this id that is not a DmTextView
            // throws ClassCastException instead of the missing-view error.
            DmTextView uikitRadioBoxCaptionView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioBoxCaptionView == null) {
                break missingId;
            }

            id = R.id.uikit_radio_box_icon_view;
            ImageView uikitRadioBoxIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioBoxIconView == null) {
                break missingId;
            }

            id = R.id.uikit_radio_box_image_view;
            ImageView uikitRadioBoxImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioBoxImageView == null) {
                break missingId;
            }

            id = R.id.uikit_radio_box_label_view;
            LabelDiscountShortItemView uikitRadioBoxLabelView = (LabelDiscountShortItemView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioBoxLabelView == null) {
                break missingId;
            }

            id = R.id.uikit_radio_box_value_view;
            DmTextView uikitRadioBoxValueView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRadioBoxValueView == null) {
                break missingId;
            }

            return new UikitRadioBoxItemBinding(rootView, uikitRadioBoxCaptionView, uikitRadioBoxIconView,
                    uikitRadioBoxImageView, uikitRadioBoxLabelView, uikitRadioBoxValueView);
        }
        // Reached only by a break, so id still holds the failed lookup. For example, if caption is
        // found and icon is absent, id is R.id.uikit_radio_box_icon_view and the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitRadioBoxItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so null is rejected here before it
        // reaches the inflater.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // bind must search parent, and the returned binding's root is parent itself.
        inflater.inflate(R.layout.uikit_radio_box_item, parent);
        return bind(parent);
    }
}
