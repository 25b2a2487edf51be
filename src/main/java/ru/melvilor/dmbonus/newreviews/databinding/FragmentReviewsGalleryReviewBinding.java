/*
 * Binds the gallery review layout, whose views are inflated straight into a parent the caller must
 * supply, so the binding's root is that parent rather than a view of its own. inflate adds the
 * layout's content to the parent and hands the parent to bind. bind resolves nine required
 * children in a fixed order and constructs the binding only when each lookup succeeds. The first
 * missing id ends the search with a NullPointerException that names it.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;

public final class FragmentReviewsGalleryReviewBinding implements ViewBinding {
    /**
     * Typed as plain View rather than a layout class because it holds whatever parent was given to
     * inflate, or whatever view a caller passes to bind.
     */
    @NonNull
    private final View rootView;

    /**
     * A child found under the root, not the root itself; it is a separate object from rootView.
     */
    @NonNull
    public final ConstraintLayout fragmentReviewsPhotoItemReview;

    @NonNull
    public final ImageView fragmentReviewsPhotoItemReviewArrow;

    @NonNull
    public final AppCompatImageView fragmentReviewsPhotoItemReviewDislike;

    @NonNull
    public final DmTextView fragmentReviewsPhotoItemReviewDislikesCount;

    @NonNull
    public final AppCompatImageView fragmentReviewsPhotoItemReviewLike;

    @NonNull
    public final DmTextView fragmentReviewsPhotoItemReviewLikesCount;

    @NonNull
    public final DmTextView fragmentReviewsPhotoItemReviewMore;

    @NonNull
    public final RatingItemView fragmentReviewsPhotoItemReviewRating;

    @NonNull
    public final DmTextView fragmentReviewsPhotoItemReviewText;

    /**
     * Private: only bind calls it, after every lookup has returned non-null, so each public field
     * is set to a real view.
     */
    private FragmentReviewsGalleryReviewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout fragmentReviewsPhotoItemReview,
            @NonNull ImageView fragmentReviewsPhotoItemReviewArrow,
            @NonNull AppCompatImageView fragmentReviewsPhotoItemReviewDislike,
            @NonNull DmTextView fragmentReviewsPhotoItemReviewDislikesCount,
            @NonNull AppCompatImageView fragmentReviewsPhotoItemReviewLike,
            @NonNull DmTextView fragmentReviewsPhotoItemReviewLikesCount,
            @NonNull DmTextView fragmentReviewsPhotoItemReviewMore,
            @NonNull RatingItemView fragmentReviewsPhotoItemReviewRating,
            @NonNull DmTextView fragmentReviewsPhotoItemReviewText) {
        this.rootView = rootView;
        this.fragmentReviewsPhotoItemReview = fragmentReviewsPhotoItemReview;
        this.fragmentReviewsPhotoItemReviewArrow = fragmentReviewsPhotoItemReviewArrow;
        this.fragmentReviewsPhotoItemReviewDislike = fragmentReviewsPhotoItemReviewDislike;
        this.fragmentReviewsPhotoItemReviewDislikesCount = fragmentReviewsPhotoItemReviewDislikesCount;
        this.fragmentReviewsPhotoItemReviewLike = fragmentReviewsPhotoItemReviewLike;
        this.fragmentReviewsPhotoItemReviewLikesCount = fragmentReviewsPhotoItemReviewLikesCount;
        this.fragmentReviewsPhotoItemReviewMore = fragmentReviewsPhotoItemReviewMore;
        this.fragmentReviewsPhotoItemReviewRating = fragmentReviewsPhotoItemReviewRating;
        this.fragmentReviewsPhotoItemReviewText = fragmentReviewsPhotoItemReviewText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate variant. It has no attach flag, because the layout's views always end up
     * inside parent.
     */
    @NonNull
    public static FragmentReviewsGalleryReviewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null parent
        // fail here with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent.
        // Its return value is ignored because parent is what bind needs.
        inflater.inflate(R.layout.fragment_reviews_gallery_review, parent);
        // Binding parent means each lookup searches under parent, so the required ids must be
        // reachable from it after the inflate above.
        return bind(parent);
    }

    @NonNull
    public static FragmentReviewsGalleryReviewBinding bind(@NonNull View rootView) {
        int id;
        // id is declared outside the block so the error path can read the last id tried. If the
        // rating view is absent, the seven earlier lookups succeed, id is left at
        // R.id.fragment_reviews_photo_item_review_rating, and the text lookup is never attempted.
        missingId: {
            id = R.id.fragment_reviews_photo_item_review;
            ConstraintLayout fragmentReviewsPhotoItemReview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReview == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_arrow;
            ImageView fragmentReviewsPhotoItemReviewArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewArrow == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_dislike;
            AppCompatImageView fragmentReviewsPhotoItemReviewDislike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewDislike == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_dislikes_count;
            DmTextView fragmentReviewsPhotoItemReviewDislikesCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewDislikesCount == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_like;
            AppCompatImageView fragmentReviewsPhotoItemReviewLike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewLike == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_likes_count;
            DmTextView fragmentReviewsPhotoItemReviewLikesCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewLikesCount == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_more;
            DmTextView fragmentReviewsPhotoItemReviewMore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewMore == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_rating;
            RatingItemView fragmentReviewsPhotoItemReviewRating = (RatingItemView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewRating == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_review_text;
            DmTextView fragmentReviewsPhotoItemReviewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemReviewText == null) {
                break missingId;
            }

            // No cast is applied to rootView, unlike bindings with a typed root, so any View is
            // accepted as the root here.
            return new FragmentReviewsGalleryReviewBinding(rootView, fragmentReviewsPhotoItemReview,
                    fragmentReviewsPhotoItemReviewArrow, fragmentReviewsPhotoItemReviewDislike,
                    fragmentReviewsPhotoItemReviewDislikesCount, fragmentReviewsPhotoItemReviewLike,
                    fragmentReviewsPhotoItemReviewLikesCount, fragmentReviewsPhotoItemReviewMore,
                    fragmentReviewsPhotoItemReviewRating, fragmentReviewsPhotoItemReviewText);
        }
        // Runs only after a break, never after the return above. The resource name, in
        // package:id/name form, tells which required view the layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
