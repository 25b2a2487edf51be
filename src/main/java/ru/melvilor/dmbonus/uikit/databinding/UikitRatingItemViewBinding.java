/*
 * Binds the two children of the uikit_rating_item_view layout, a FrameLayout container and a
 * DmTextView, to final fields. inflate attaches the layout to a parent and passes that parent to
 * bind. bind looks up both ids in order and throws, naming the first one it cannot find.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitRatingItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout uikitRatingBarContainer;
    @NonNull
    public final DmTextView uikitRatingNumbersOfReviews;

    private UikitRatingItemViewBinding(@NonNull View rootView,
            @NonNull FrameLayout uikitRatingBarContainer,
            @NonNull DmTextView uikitRatingNumbersOfReviews) {
        this.rootView = rootView;
        this.uikitRatingBarContainer = uikitRatingBarContainer;
        this.uikitRatingNumbersOfReviews = uikitRatingNumbersOfReviews;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitRatingItemViewBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.uikit_rating_bar_container;
            // Must be a FrameLayout or subclass; a view with this id of another class makes the
            // cast throw ClassCastException.
            FrameLayout uikitRatingBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (uikitRatingBarContainer == null) {
                break missingId;
            }

            id = R.id.uikit_rating_numbers_of_reviews;
            DmTextView uikitRatingNumbersOfReviews = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (uikitRatingNumbersOfReviews == null) {
                break missingId;
            }

            return new UikitRatingItemViewBinding(rootView, uikitRatingBarContainer, uikitRatingNumbersOfReviews);
        }
        // If the container is missing, the error names it even when the reviews text is missing
        // too, because the container is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitRatingItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A run-time check, since @NonNull alone does not stop a null parent.
        if (parent == null) throw new NullPointerException("parent");
        // With a non-null root, inflate adds the layout's views to parent, so bind runs on parent
        // and getRoot returns it.
        inflater.inflate(R.layout.uikit_rating_item_view, parent);
        return bind(parent);
    }
}
