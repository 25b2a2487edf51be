/*
 * Connects the full-screen review photo layout to code: a ConstraintLayout root with a close icon,
 * a counter text and a ReviewMediaViewPager. The inflate overloads produce the tree and call bind.
 * bind looks up those three children by id and builds the binding only when all exist, else it
 * throws a NullPointerException naming the missing id.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewMediaViewPager;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FragmentReviewsPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fragmentReviewsPhotoClose;

    @NonNull
    public final DmTextView fragmentReviewsPhotoCounter;

    @NonNull
    public final ReviewMediaViewPager fragmentReviewsPhotoPager;

    /**
     * Reachable only through bind, so the references it stores have all been checked against null.
     */
    private FragmentReviewsPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fragmentReviewsPhotoClose,
            @NonNull DmTextView fragmentReviewsPhotoCounter,
            @NonNull ReviewMediaViewPager fragmentReviewsPhotoPager) {
        this.rootView = rootView;
        this.fragmentReviewsPhotoClose = fragmentReviewsPhotoClose;
        this.fragmentReviewsPhotoCounter = fragmentReviewsPhotoCounter;
        this.fragmentReviewsPhotoPager = fragmentReviewsPhotoPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller is left to place getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewsPhotoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of parent. parent, when
        // given, still shapes the layout parameters. attachToParent set to true needs a non-null
        // parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_reviews_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewsPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close, counter, pager, and stop at the first miss. For example, a layout
        // without the counter reports R.id.fragment_reviews_photo_counter, and the pager is never
        // searched for.
        missingId: {
            id = R.id.fragment_reviews_photo_close;
            ImageView fragmentReviewsPhotoClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoClose == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_counter;
            DmTextView fragmentReviewsPhotoCounter = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoCounter == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_pager;
            ReviewMediaViewPager fragmentReviewsPhotoPager = (ReviewMediaViewPager) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoPager == null) {
                break missingId;
            }

            // Casting throws ClassCastException when the root of the inflated layout is not a
            // ConstraintLayout.
            return new FragmentReviewsPhotoBinding((ConstraintLayout) rootView, fragmentReviewsPhotoClose,
                    fragmentReviewsPhotoCounter, fragmentReviewsPhotoPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
