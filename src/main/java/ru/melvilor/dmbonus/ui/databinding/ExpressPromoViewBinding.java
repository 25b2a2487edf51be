/*
 * Binds an express promo screen made of an image and a BigButtItemView "next" button inside a
 * ConstraintLayout root. The inflate overloads create the layout separately, attach it to a parent
 * only when attachToParent is true, and pass the new root to bind. bind finds the image and then
 * the button, and throws with the first missing ID's resource name if either is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;

public final class ExpressPromoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView expressPromoViewImage;

    /**
     * A BigButtItemView from this module rather than a platform button, so callers configure it
     * through that class.
     */
    @NonNull
    public final BigButtItemView expressPromoViewNextButton;

    private ExpressPromoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView expressPromoViewImage,
            @NonNull BigButtItemView expressPromoViewNextButton) {
        this.rootView = rootView;
        this.expressPromoViewImage = expressPromoViewImage;
        this.expressPromoViewNextButton = expressPromoViewNextButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressPromoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpressPromoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching; the addView below does that, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.express_promo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpressPromoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.express_promo_view_image;
            ImageView expressPromoViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expressPromoViewImage == null) {
                break missingId;
            }

            id = R.id.express_promo_view_next_button;
            // A view with this ID that is not a BigButtItemView makes the cast throw
            // ClassCastException instead of taking the missing-view path.
            BigButtItemView expressPromoViewNextButton = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
            if (expressPromoViewNextButton == null) {
                break missingId;
            }

            // The root cast sits after both lookups, so a non-ConstraintLayout root fails only
            // once both children were found.
            return new ExpressPromoViewBinding((ConstraintLayout) rootView, expressPromoViewImage,
                    expressPromoViewNextButton);
        }
        // Only the first missing ID is reported, since the block is left at the first failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
