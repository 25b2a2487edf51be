package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * The root here is the ReviewMediaLayout that bind receives, not a layout inflated by this class.
 */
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

    @NonNull
    public final View rootView;

    @NonNull
    public final RatingItemView ratingView;

    @NonNull
    public final DmTextView textView;

    public ReviewPhotoItemBinding(@NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView, @NonNull AppCompatImageView appCompatImageView2, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3, @NonNull RatingItemView ratingItemView, @NonNull DmTextView dmTextView4) {
        this.rootView = view;
        this.container = constraintLayout;
        this.dislikeIcon = appCompatImageView;
        this.dislikesCount = dmTextView;
        this.likeIcon = appCompatImageView2;
        this.likesCount = dmTextView2;
        this.moreButton = dmTextView3;
        this.ratingView = ratingItemView;
        this.textView = dmTextView4;
    }

    /**
     * Looks up each required child by id in a fixed order. It throws on the first one missing and
     * never returns a partly filled binding.
     */
    @NonNull
    public static ReviewPhotoItemBinding bind(@NonNull ReviewMediaLayout view) {
        // i2 always holds the id currently being looked up, so the exception below can name the
        // missing view.
        int i2 = R.id.fragment_reviews_photo_item_review;
        ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review);
        if (constraintLayout != null) {
            i2 = R.id.fragment_reviews_photo_item_review_dislike;
            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_dislike);
            if (appCompatImageView != null) {
                i2 = R.id.fragment_reviews_photo_item_review_dislikes_count;
                DmTextView dmTextView = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_dislikes_count);
                if (dmTextView != null) {
                    i2 = R.id.fragment_reviews_photo_item_review_like;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_like);
                    if (appCompatImageView2 != null) {
                        i2 = R.id.fragment_reviews_photo_item_review_likes_count;
                        DmTextView dmTextView2 = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_likes_count);
                        if (dmTextView2 != null) {
                            i2 = R.id.fragment_reviews_photo_item_review_more;
                            DmTextView dmTextView3 = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_more);
                            if (dmTextView3 != null) {
                                i2 = R.id.fragment_reviews_photo_item_review_rating;
                                RatingItemView ratingItemView = (RatingItemView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_rating);
                                if (ratingItemView != null) {
                                    i2 = R.id.fragment_reviews_photo_item_review_text;
                                    DmTextView dmTextView4 = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fragment_reviews_photo_item_review_text);
                                    if (dmTextView4 != null) {
                                        // Every lookup succeeded. Arguments follow the
                                        // constructor's order, which is not the field declaration
                                        // order.
                                        return new ReviewPhotoItemBinding(view, constraintLayout, appCompatImageView, dmTextView, appCompatImageView2, dmTextView2, dmTextView3, ratingItemView, dmTextView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message ends with the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
