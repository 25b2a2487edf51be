/*
 * Binds an image view and a DmTextView, both found under a parent view, into one object. inflate
 * adds the layout's views into that parent and then binds against it. bind looks up the image
 * first and the text second, and throws an exception with the name of the first id it does not
 * find.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewSelectionCategoryItemBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, so the binding holds no view of its own as root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView selectionCategoryImage;

    @NonNull
    public final DmTextView selectionCategoryText;

    private ViewSelectionCategoryItemBinding(@NonNull View rootView,
            @NonNull ImageView selectionCategoryImage,
            @NonNull DmTextView selectionCategoryText) {
        this.rootView = rootView;
        this.selectionCategoryImage = selectionCategoryImage;
        this.selectionCategoryText = selectionCategoryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectionCategoryItemBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives the break and can be named in
        // the exception.
        int id;
        missingId: {
            id = R.id.selection_category_image;
            ImageView selectionCategoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectionCategoryImage == null) {
                break missingId;
            }

            id = R.id.selection_category_text;
            DmTextView selectionCategoryText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionCategoryText == null) {
                break missingId;
            }

            return new ViewSelectionCategoryItemBinding((View) rootView, selectionCategoryImage, selectionCategoryText);
        }
        // Example: if selection_category_image is missing, the text lookup never runs and the
        // message names the image id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewSelectionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter annotation is not checked at runtime, so a null parent is rejected here
        // explicitly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are added into parent, and the binding's root becomes parent itself.
        inflater.inflate(R.layout.view_selection_category_item, parent);
        return ViewSelectionCategoryItemBinding.bind(parent);
    }
}
