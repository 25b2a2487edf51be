package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;

/**
 * Binding for the video item: an ads label, a YouTubePlayerView, a preview image and the root.
 */
public final class PageConstructorYoutubeItemBinding implements ViewBinding {

    @NonNull
    public final AdsLabelItemView adsLabel;

    @NonNull
    public final YouTubePlayerView playerView;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final PageConstructorYuotubeItemView rootView;

    /**
     * The constructor only stores references and does no setup on the player or the preview.
     */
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
}
