/*
 * Builds the charity banner item by inflating its layout into a ZooCharityBannerItemView and
 * collecting an image, a button, two plain views and title and subtitle texts. The item view is
 * both the inflation parent and the root that getRoot returns, so every lookup runs against it
 * after inflation.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItemView;

public final class ZooCharityBannerBinding implements ViewBinding {
    @NonNull
    public final ZooCharityBannerItemView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final View viewFirst;

    @NonNull
    public final View viewSecond;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final DmTextView subtitleText;

    /**
     * The two plain View parameters and the two DmTextView parameters share types, so swapping
     * them compiles but stores the wrong views.
     */
    public ZooCharityBannerBinding(@NonNull ZooCharityBannerItemView rootView, @NonNull ImageView image, @NonNull ButtonItemView button, @NonNull View viewFirst, @NonNull View viewSecond, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText) {
        this.root = rootView;
        this.image = image;
        this.button = button;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ZooCharityBannerItemView parent) {
        // Attaches the layout's views to parent. This must happen before the findViewById calls
        // below, which can only find ids that are already in the view tree.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.zoo_charity_banner_item, parent);
        // The mapping goes by position: the click id goes to viewFirst, the second id to
        // viewSecond, and the title and subtitle ids to the matching texts. An id missing from the
        // layout yields null in a field declared non-null.
        return new ZooCharityBannerBinding(parent, parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_image),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_button),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_click),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_second),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_title),
            parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_banner_subtitle));
    }
}
