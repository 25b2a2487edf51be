/*
 * Builds the video block. inflate adds the views of video_block_item_view to a VideoBlockItemView,
 * looks up the VideoPlayerItemView by its video_player id and stores both, with the block view as
 * the root returned by getRoot.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItemView;
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;

public final class VideoBlockBinding implements ViewBinding {

    @NonNull
    public final VideoPlayerItemView player;

    @NonNull
    public final VideoBlockItemView rootView;

    public VideoBlockBinding(@NonNull VideoBlockItemView videoBlockItemView, @NonNull VideoPlayerItemView videoPlayerItemView) {
        this.rootView = videoBlockItemView;
        this.player = videoPlayerItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates video_block_item_view into the item view (its root) and binds its player. */
    @NonNull
    public static VideoBlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull VideoBlockItemView parent) {
        // Attaches the inflated views directly to parent, so parent itself serves as the binding's
        // root, and the player is searched for among its children.
        inflater.inflate(R.layout.video_block_item_view, parent);
        VideoPlayerItemView player = ViewBindings.findChildViewById(parent, R.id.video_player);
        // Without the player view the binding cannot be built, so the method stops with a
        // NullPointerException carrying the full resource name of video_player.
        if (player == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.video_player)));
        }
        return new VideoBlockBinding(parent, player);
    }
}
