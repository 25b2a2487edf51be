/*
 * Wraps the view tree inflated from R.layout.fragment_reviews_video_item, whose root is a
 * ReviewMediaLayout, and exposes eight of its child views as final fields. A caller either
 * inflates the layout through one of the two inflate methods or passes an existing tree to bind.
 * Both paths end in bind, which looks up every child by id and is the only caller of the private
 * constructor. A binding therefore never holds a null view, and a tree that lacks any of the ids
 * fails inside bind with an exception naming the id.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

/**
 * Instances hold no mutable state: the references are fixed when bind succeeds and stay tied to
 * that one inflated tree.
 */
public final class FragmentReviewsVideoItemBinding implements ViewBinding {
    /**
     * Kept private and typed as ReviewMediaLayout so that getRoot can return that type instead of
     * a plain View; the cast in bind is what guarantees the type.
     */
    @androidx.annotation.NonNull
    private final ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout rootView;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView fragmentReviewsVideoItemProgress;

    @androidx.annotation.NonNull
    public final ru.melvilor.dmbonus.ui.ZoomablePlayerView fragmentReviewsVideoPlayerItem;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fragmentReviewsVideoPlayerPauseButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fragmentReviewsVideoPlayerPlayButton;

    /**
     * This is a ConstraintLayout Group, which is not drawn itself; changing its visibility applies
     * to the views it references in the layout.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group fragmentReviewsVideoPlayerPlaybackViewsGroup;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar fragmentReviewsVideoPlayerProgress;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout fragmentReviewsVideoPlayerProgressContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fragmentReviewsVideoPlayerReplayButton;

    /**
     * Private, so bind is the only way to obtain an instance; it stores views that bind has
     * already checked and does no validation of its own.
     */
    private FragmentReviewsVideoItemBinding(@androidx.annotation.NonNull ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout rootView,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView fragmentReviewsVideoItemProgress,
            @androidx.annotation.NonNull ru.melvilor.dmbonus.ui.ZoomablePlayerView fragmentReviewsVideoPlayerItem,
            @androidx.annotation.NonNull android.widget.ImageView fragmentReviewsVideoPlayerPauseButton,
            @androidx.annotation.NonNull android.widget.ImageView fragmentReviewsVideoPlayerPlayButton,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.Group fragmentReviewsVideoPlayerPlaybackViewsGroup,
            @androidx.annotation.NonNull android.widget.ProgressBar fragmentReviewsVideoPlayerProgress,
            @androidx.annotation.NonNull android.widget.FrameLayout fragmentReviewsVideoPlayerProgressContainer,
            @androidx.annotation.NonNull android.widget.ImageView fragmentReviewsVideoPlayerReplayButton) {
        this.rootView = rootView;
        this.fragmentReviewsVideoItemProgress = fragmentReviewsVideoItemProgress;
        this.fragmentReviewsVideoPlayerItem = fragmentReviewsVideoPlayerItem;
        this.fragmentReviewsVideoPlayerPauseButton = fragmentReviewsVideoPlayerPauseButton;
        this.fragmentReviewsVideoPlayerPlayButton = fragmentReviewsVideoPlayerPlayButton;
        this.fragmentReviewsVideoPlayerPlaybackViewsGroup = fragmentReviewsVideoPlayerPlaybackViewsGroup;
        this.fragmentReviewsVideoPlayerProgress = fragmentReviewsVideoPlayerProgress;
        this.fragmentReviewsVideoPlayerProgressContainer = fragmentReviewsVideoPlayerProgressContainer;
        this.fragmentReviewsVideoPlayerReplayButton = fragmentReviewsVideoPlayerReplayButton;
    }

    /**
     * Narrows the ViewBinding return type to ReviewMediaLayout, so callers can use that class
     * without casting.
     */
    @Override
    @androidx.annotation.NonNull
    public ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent, so the root's layout_ attributes are not
     * turned into layout params until it is added to a container.
     */
    @androidx.annotation.NonNull
    public static FragmentReviewsVideoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentReviewsVideoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because LayoutInflater returns the parent
        // rather than the layout's root when asked to attach, and bind needs the layout's own
        // root; a non-null parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_reviews_video_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it; the
        // root is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView with ViewBindings.findChildViewById, in field order, and casts each
     * hit to its field's type; a view with the right id but another class throws
     * ClassCastException.
     */
    @androidx.annotation.NonNull
    public static FragmentReviewsVideoItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The label and the String declared after the block are both called missingId; Java keeps
        // labels and variables in separate namespaces, so they do not clash.
        missingId: {
            // id is assigned before each lookup so that after a break it still names the view that
            // failed. Example: if the progress view is found but
            // fragment_reviews_video_player_item is absent, the break leaves id equal to
            // R.id.fragment_reviews_video_player_item and the remaining six ids are never
            // searched.
            id = R.id.fragment_reviews_video_item_progress;
            ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView fragmentReviewsVideoItemProgress = (ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoItemProgress == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_item;
            ru.melvilor.dmbonus.ui.ZoomablePlayerView fragmentReviewsVideoPlayerItem = (ru.melvilor.dmbonus.ui.ZoomablePlayerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerItem == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_pause_button;
            android.widget.ImageView fragmentReviewsVideoPlayerPauseButton = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerPauseButton == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_play_button;
            android.widget.ImageView fragmentReviewsVideoPlayerPlayButton = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerPlayButton == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_playback_views_group;
            androidx.constraintlayout.widget.Group fragmentReviewsVideoPlayerPlaybackViewsGroup = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerPlaybackViewsGroup == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_progress;
            android.widget.ProgressBar fragmentReviewsVideoPlayerProgress = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerProgress == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_progress_container;
            android.widget.FrameLayout fragmentReviewsVideoPlayerProgressContainer = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerProgressContainer == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_video_player_replay_button;
            android.widget.ImageView fragmentReviewsVideoPlayerReplayButton = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsVideoPlayerReplayButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views. The root is cast last, so a root
            // of another class throws ClassCastException even when every child is present.
            return new FragmentReviewsVideoItemBinding((ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout) rootView, fragmentReviewsVideoItemProgress,
                    fragmentReviewsVideoPlayerItem, fragmentReviewsVideoPlayerPauseButton,
                    fragmentReviewsVideoPlayerPlayButton, fragmentReviewsVideoPlayerPlaybackViewsGroup,
                    fragmentReviewsVideoPlayerProgress, fragmentReviewsVideoPlayerProgressContainer,
                    fragmentReviewsVideoPlayerReplayButton);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message reads as a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a partly bound object; when several views
        // are missing, only the first one in check order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
