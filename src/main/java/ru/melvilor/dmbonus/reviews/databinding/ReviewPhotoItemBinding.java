/*
 * Binds a review photo item: bind looks up eight child views by id under a ReviewMediaLayout,
 * casts each to its expected type and builds the binding, while the constructor stores views
 * already resolved. Lookups run one after another and stop at the first missing view, which is
 * reported by resource name in a NullPointerException, so bind never returns null. getRoot gives
 * back the view passed as root.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class ReviewPhotoItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView dislikeIcon;

    @NonNull
    public final DmTextView dislikesCount;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final DmTextView likesCount;

    @NonNull
    public final DmTextView moreButton;

    /**
     * Declared as plain View, although bind passes a ReviewMediaLayout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RatingItemView ratingView;

    @NonNull
    public final DmTextView textView;

    /**
     * Parameters after rootView follow field declaration order. Four DmTextView arguments and two
     * AppCompatImageView arguments share types, so swapping within either group compiles but binds
     * the wrong view.
     */
    public ReviewPhotoItemBinding(@NonNull View rootView, @NonNull ConstraintLayout container, @NonNull AppCompatImageView dislikeIcon, @NonNull DmTextView dislikesCount, @NonNull AppCompatImageView likeIcon, @NonNull DmTextView likesCount, @NonNull DmTextView moreButton, @NonNull RatingItemView ratingView, @NonNull DmTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.dislikeIcon = dislikeIcon;
        this.dislikesCount = dislikesCount;
        this.likeIcon = likeIcon;
        this.likesCount = likesCount;
        this.moreButton = moreButton;
        this.ratingView = ratingView;
        this.textView = textView;
    }

    @NonNull
    public static ReviewPhotoItemBinding bind(@NonNull ReviewMediaLayout view) {
        // viewId always holds the id currently being looked up, so the exception below can name the
        // missing view.
        int viewId = R.id.fragment_reviews_photo_item_review;
        // Each found view is cast to its field's type; a view with that id but another type throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review);
        // Nesting means a lookup runs only if every earlier one succeeded, so the check order
        // decides which id is reported when several are absent.
        if (container != null) {
            viewId = R.id.fragment_reviews_photo_item_review_dislike;
            AppCompatImageView dislikeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_dislike);
            if (dislikeIcon != null) {
                viewId = R.id.fragment_reviews_photo_item_review_dislikes_count;
                DmTextView dislikesCount = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_dislikes_count);
                if (dislikesCount != null) {
                    viewId = R.id.fragment_reviews_photo_item_review_like;
                    AppCompatImageView likeIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_like);
                    if (likeIcon != null) {
                        viewId = R.id.fragment_reviews_photo_item_review_likes_count;
                        DmTextView likesCount = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_likes_count);
                        if (likesCount != null) {
                            viewId = R.id.fragment_reviews_photo_item_review_more;
                            DmTextView moreButton = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_more);
                            if (moreButton != null) {
                                viewId = R.id.fragment_reviews_photo_item_review_rating;
                                RatingItemView ratingView = (RatingItemView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_rating);
                                if (ratingView != null) {
                                    viewId = R.id.fragment_reviews_photo_item_review_text;
                                    DmTextView textView = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_text);
                                    if (textView != null) {
                                        // Reached only when all eight lookups returned non-null
                                        // views.
                                        return new ReviewPhotoItemBinding(view, container, dislikeIcon, dislikesCount, likeIcon, likesCount, moreButton, ratingView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. Example: container and dislikeIcon found but
        // dislikesCount absent leaves viewId at the dislikes-count id, so that resource name ends
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the root passed to the constructor, which is the layout itself when the binding
        // came from bind.
        return this.rootView;
    }
}
