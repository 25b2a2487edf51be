/*
 * Binds a label layout holding one ImageView and two DmTextViews, one for the label and one for
 * the title. inflate adds the layout's content into a required parent and binds that parent as the
 * root. bind checks the clickable image, then the label, then the title, and throws naming the
 * first child that is missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class YellowLabelViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView priceFilterClickable;

    @NonNull
    public final DmTextView priceFilterLabel;

    @NonNull
    public final DmTextView priceFilterTitle;

    private YellowLabelViewBinding(@NonNull View rootView, @NonNull ImageView priceFilterClickable, @NonNull DmTextView priceFilterLabel, @NonNull DmTextView priceFilterTitle) {
        this.rootView = rootView;
        this.priceFilterClickable = priceFilterClickable;
        this.priceFilterLabel = priceFilterLabel;
        this.priceFilterTitle = priceFilterTitle;
    }

    @NonNull
    public static YellowLabelViewBinding bind(@NonNull View view) {
        // The clickable image's ID is reported if it is absent. Each later ID replaces missingId
        // only when every earlier child was found; for example, if the image and label are found
        // but the title is null, missingId becomes titleId.
        int missingId = R.id.price_filter_clickable;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (imageView != null) {
            int labelId = R.id.price_filter_label;
            DmTextView label = (DmTextView) ViewBindings.findChildViewById(view, labelId);
            if (label != null) {
                int titleId = R.id.price_filter_title;
                DmTextView title = (DmTextView) ViewBindings.findChildViewById(view, titleId);
                if (title != null) {
                    // Constructor arguments match the lookup order. The root is the view given to
                    // bind, not one of the children.
                    return new YellowLabelViewBinding(view, imageView, label, title);
                }
                missingId = titleId;
            } else {
                missingId = labelId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static YellowLabelViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws a NullPointerException with the message "parent" before any
        // inflation happens.
        if (viewGroup != null) {
            // The layout's content is attached to viewGroup, so the following bind searches the
            // parent and keeps it as root.
            layoutInflater.inflate(R.layout.yellow_label_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
