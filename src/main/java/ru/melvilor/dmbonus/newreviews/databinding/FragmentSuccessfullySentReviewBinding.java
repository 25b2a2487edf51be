/*
 * Binds the layout R.layout.fragment_successfully_sent_review, which has a ConstraintLayout root,
 * to four child views: a MainButtonContainerView, a BigProgressErrorView, a RecyclerView and a
 * DmToolbarView. Both inflate overloads lead into bind, which checks each id in turn and is the
 * only caller of the private constructor. Every field of a returned binding is therefore non-null.
 * If any of the four ids is absent, bind throws a NullPointerException naming the first missing
 * one.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class FragmentSuccessfullySentReviewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView successfullySentReviewButtonContainer;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView successfullySentReviewProgress;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView successfullySentReviewRecycler;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView successfullySentReviewToolbar;

    /**
     * Stores views that bind has already found; nothing here checks them again.
     */
    private FragmentSuccessfullySentReviewBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView successfullySentReviewButtonContainer,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView successfullySentReviewProgress,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView successfullySentReviewRecycler,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView successfullySentReviewToolbar) {
        this.rootView = rootView;
        this.successfullySentReviewButtonContainer = successfullySentReviewButtonContainer;
        this.successfullySentReviewProgress = successfullySentReviewProgress;
        this.successfullySentReviewRecycler = successfullySentReviewRecycler;
        this.successfullySentReviewToolbar = successfullySentReviewToolbar;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast to use
     * constraint-specific methods.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSuccessfullySentReviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSuccessfullySentReviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the layout's own root, not the parent, is what
        // reaches bind; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_successfully_sent_review, parent, false);
        // Callers that pass true must also pass a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order button container, progress, recycler, toolbar, and that order
     * decides which id is reported when several are missing. Example: if both the recycler and
     * toolbar ids are absent, the message names successfully_sent_review_recycler.
     */
    @androidx.annotation.NonNull
    public static FragmentSuccessfullySentReviewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before every lookup lets the single error path after the block report
            // whichever lookup broke out.
            id = R.id.successfully_sent_review_button_container;
            ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView successfullySentReviewButtonContainer = (ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView) ViewBindings.findChildViewById(rootView, id);
            if (successfullySentReviewButtonContainer == null) {
                break missingId;
            }

            id = R.id.successfully_sent_review_progress;
            ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView successfullySentReviewProgress = (ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (successfullySentReviewProgress == null) {
                break missingId;
            }

            id = R.id.successfully_sent_review_recycler;
            androidx.recyclerview.widget.RecyclerView successfullySentReviewRecycler = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (successfullySentReviewRecycler == null) {
                break missingId;
            }

            id = R.id.successfully_sent_review_toolbar;
            ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView successfullySentReviewToolbar = (ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView) ViewBindings.findChildViewById(rootView, id);
            if (successfullySentReviewToolbar == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout comes last; a root of another class throws
            // ClassCastException even when all four children are found.
            return new FragmentSuccessfullySentReviewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    successfullySentReviewButtonContainer, successfullySentReviewProgress,
                    successfullySentReviewRecycler, successfullySentReviewToolbar);
        }
        // The numeric id becomes its package:type/entry resource name, so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
