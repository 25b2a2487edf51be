/*
 * Provides typed access to the review media gallery screen: a CoordinatorLayout root with a
 * toolbar, title and media counter texts, a progress/error view and a RecyclerView. inflate turns
 * the layout resource into views and delegates to bind. bind checks the five children one after
 * another by id and only then calls the private constructor. A NullPointerException naming the
 * first absent id stops binding otherwise, so callers never receive a binding with a null field.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Instances are immutable: every field is final and assigned once in the constructor.
 */
public final class FragmentReviewsPhotoGalleryBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final DmTextView fragmentReviewMediaGalleryMediaCounter;

    @NonNull
    public final BigProgressErrorView fragmentReviewMediaGalleryProgress;

    @NonNull
    public final RecyclerView fragmentReviewMediaGalleryRecycler;

    @NonNull
    public final DmTextView fragmentReviewMediaGalleryTitle;

    @NonNull
    public final DmToolbarView fragmentReviewMediaGalleryToolbar;

    private FragmentReviewsPhotoGalleryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull DmTextView fragmentReviewMediaGalleryMediaCounter,
            @NonNull BigProgressErrorView fragmentReviewMediaGalleryProgress,
            @NonNull RecyclerView fragmentReviewMediaGalleryRecycler,
            @NonNull DmTextView fragmentReviewMediaGalleryTitle,
            @NonNull DmToolbarView fragmentReviewMediaGalleryToolbar) {
        this.rootView = rootView;
        this.fragmentReviewMediaGalleryMediaCounter = fragmentReviewMediaGalleryMediaCounter;
        this.fragmentReviewMediaGalleryProgress = fragmentReviewMediaGalleryProgress;
        this.fragmentReviewMediaGalleryRecycler = fragmentReviewMediaGalleryRecycler;
        this.fragmentReviewMediaGalleryTitle = fragmentReviewMediaGalleryTitle;
        this.fragmentReviewMediaGalleryToolbar = fragmentReviewMediaGalleryToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewsPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching. The caller then
        // adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewsPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so root is the inflated CoordinatorLayout, never parent.
        // When attachToParent is true, the view is added explicitly afterwards. That path needs a
        // non-null parent, or addView cannot be called.
        View root = inflater.inflate(R.layout.fragment_reviews_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewsPhotoGalleryBinding bind(@NonNull View rootView) {
        int id;
        // Order of lookups: counter, progress, recycler, title, toolbar. A break jumps out with id
        // still set to the failing lookup. For example, a missing recycler leaves id at
        // R.id.fragment_review_media_gallery_recycler, and the title and toolbar are not checked.
        missingId: {
            id = R.id.fragment_review_media_gallery_media_counter;
            DmTextView fragmentReviewMediaGalleryMediaCounter = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewMediaGalleryMediaCounter == null) {
                break missingId;
            }

            id = R.id.fragment_review_media_gallery_progress;
            BigProgressErrorView fragmentReviewMediaGalleryProgress = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewMediaGalleryProgress == null) {
                break missingId;
            }

            id = R.id.fragment_review_media_gallery_recycler;
            RecyclerView fragmentReviewMediaGalleryRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewMediaGalleryRecycler == null) {
                break missingId;
            }

            id = R.id.fragment_review_media_gallery_title;
            DmTextView fragmentReviewMediaGalleryTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewMediaGalleryTitle == null) {
                break missingId;
            }

            id = R.id.fragment_review_media_gallery_toolbar;
            DmToolbarView fragmentReviewMediaGalleryToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewMediaGalleryToolbar == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout throws ClassCastException if bind is given a tree
            // whose root has a different type.
            return new FragmentReviewsPhotoGalleryBinding((CoordinatorLayout) rootView,
                    fragmentReviewMediaGalleryMediaCounter, fragmentReviewMediaGalleryProgress,
                    fragmentReviewMediaGalleryRecycler, fragmentReviewMediaGalleryTitle,
                    fragmentReviewMediaGalleryToolbar);
        }
        // Executed only after a break. The resource name spells out the missing view as
        // package:id/name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
