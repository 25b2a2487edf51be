/*
 * Binds four AppCompatImageView children of the uikit_radiocolor_item_view layout (a cross, the
 * item, an inner part and a stroke) to final fields. inflate attaches that layout to a parent and
 * hands the parent to bind. bind resolves the ids in order and either builds the binding or
 * throws, naming the first id not found.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitRadiocolorItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView disabledItemCross;

    @NonNull
    public final AppCompatImageView radioColorItem;

    @NonNull
    public final AppCompatImageView radioColorItemInner;

    @NonNull
    public final AppCompatImageView radioColorItemStroke;

    /**
     * All four view arguments share one type, so their order here must match the fields; a swap
     * compiles and silently exchanges the images.
     */
    private UikitRadiocolorItemViewBinding(@NonNull View rootView,
            @NonNull AppCompatImageView disabledItemCross,
            @NonNull AppCompatImageView radioColorItem,
            @NonNull AppCompatImageView radioColorItemInner,
            @NonNull AppCompatImageView radioColorItemStroke) {
        this.rootView = rootView;
        this.disabledItemCross = disabledItemCross;
        this.radioColorItem = radioColorItem;
        this.radioColorItemInner = radioColorItemInner;
        this.radioColorItemStroke = radioColorItemStroke;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitRadiocolorItemViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        missingId: {
            // These ids are camelCase, unlike the snake_case ids of the other item layouts, so
            // R.id.disabledItemCross must match the layout's id attribute exactly.
            id = R.id.disabledItemCross;
            // A view with this id that is an ImageView but not an AppCompatImageView fails the
            // cast with ClassCastException.
            AppCompatImageView disabledItemCross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (disabledItemCross == null) {
                break missingId;
            }

            id = R.id.radioColorItem;
            AppCompatImageView radioColorItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (radioColorItem == null) {
                break missingId;
            }

            id = R.id.radioColorItemInner;
            AppCompatImageView radioColorItemInner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (radioColorItemInner == null) {
                break missingId;
            }

            id = R.id.radioColorItemStroke;
            AppCompatImageView radioColorItemStroke = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (radioColorItemStroke == null) {
                break missingId;
            }

            return new UikitRadiocolorItemViewBinding(rootView, disabledItemCross,
                    radioColorItem, radioColorItemInner, radioColorItemStroke);
        }
        // For example, if disabledItemCross is present and radioColorItem is absent, id is
        // R.id.radioColorItem here and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitRadiocolorItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // Attaching to parent means the binding's root is parent, and bind finds the four views
        // among its descendants.
        inflater.inflate(R.layout.uikit_radiocolor_item_view, parent);
        return bind(parent);
    }
}
