/*
 * View binding for a ReviewMediaLayout root holding a video player, a progress/error view,
 * preview, play and mute icons, a frame and a ConstraintLayout Group, all passed in already
 * resolved and kept in final fields.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import ru.melvilor.dmbonus.ui.ZoomablePlayerView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;

public final class ReviewVideoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout frame;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * toggling it changes those views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView muteIcon;

    /**
     * Zoomable player surface; this binding only holds it and attaches no player to it.
     */
    @NonNull
    public final ZoomablePlayerView player;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ReviewMediaLayout rootView;

    /**
     * The first ImageView is previewImage, the second playIcon and the third muteIcon. Swapping
     * them at a call site still compiles but binds the wrong view.
     */
    public ReviewVideoBinding(@NonNull ReviewMediaLayout rootView, @NonNull BigProgressErrorView progressError, @NonNull ZoomablePlayerView player, @NonNull ImageView previewImage, @NonNull ImageView playIcon, @NonNull Group group, @NonNull FrameLayout frame, @NonNull ImageView muteIcon) {
        this.rootView = rootView;
        this.progressError = progressError;
        this.player = player;
        this.previewImage = previewImage;
        this.playIcon = playIcon;
        this.group = group;
        this.frame = frame;
        this.muteIcon = muteIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the ReviewMediaLayout root stored at construction.
        return this.rootView;
    }
}
