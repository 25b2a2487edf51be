/*
 * Holds the PageConstructorYuotubeItemView root with an ads label, a YouTubePlayerView and a
 * preview image. inflate attaches the layout to parent and binds parent, so parent must be that
 * item view. bind fetches the three children in order (ads label, player, preview) and throws a
 * NullPointerException naming the first missing one.
 */
package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;

public final class PageConstructorYoutubeItemBinding implements ViewBinding {

    @NonNull
    public final AdsLabelItemView adsLabel;

    @NonNull
    public final YouTubePlayerView playerView;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final PageConstructorYuotubeItemView rootView;

    public PageConstructorYoutubeItemBinding(@NonNull PageConstructorYuotubeItemView rootView, @NonNull AdsLabelItemView adsLabel, @NonNull YouTubePlayerView playerView, @NonNull AppCompatImageView previewImage) {
        this.rootView = rootView;
        this.adsLabel = adsLabel;
        this.playerView = playerView;
        this.previewImage = previewImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates page_constructor_youtube_item into parent, the item view itself, and binds its children. */
    @NonNull
    public static PageConstructorYoutubeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.page_constructor_youtube_item, parent);
        // The views inflated by the two-argument call are attached to parent, so bind works on
        // parent. The cast there fails unless parent is a PageConstructorYuotubeItemView.
        return bind(parent);
    }

    @NonNull
    public static PageConstructorYoutubeItemBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first. With the ads label and player present but no preview,
        // id ends as page_constructor_youtube_preview, and that name goes into the exception
        // message.
        int id = R.id.page_constructor_youtube_ads_label;
        AdsLabelItemView adsLabel = ViewBindings.findChildViewById(rootView, id);
        if (adsLabel != null) {
            id = R.id.page_constructor_youtube_player;
            YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView != null) {
                id = R.id.page_constructor_youtube_preview;
                AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
                if (previewImage != null) {
                    return new PageConstructorYoutubeItemBinding((PageConstructorYuotubeItemView) rootView, adsLabel, playerView, previewImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
