/*
 * Inflates the art banner layout into its custom item view and keeps references to its two images.
 * inflate attaches the layout's views directly under the item view, so that view is also the
 * binding's root, and getRoot returns it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner.ZooCharityArtBannerItemView;

public final class ZooCharityArtBannerBinding implements ViewBinding {
    @NonNull
    public final ZooCharityArtBannerItemView root;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    public ZooCharityArtBannerBinding(@NonNull ZooCharityArtBannerItemView rootView, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond) {
        this.root = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityArtBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ZooCharityArtBannerItemView parent) {
        // Because parent is not null, the layout is attached to parent. Calling inflate twice on
        // the same parent adds the images a second time.
        inflater.inflate(R.layout.zoo_charity_art_banner, parent);
        // The order of arguments sets the mapping: the left-id image becomes imageFirst and the
        // right-id image becomes imageSecond. Both ids must exist in the layout, because
        // findViewById returns null for a missing id.
        return new ZooCharityArtBannerBinding(parent, parent.findViewById(R.id.zoo_charity_art_banner_left),
            parent.findViewById(R.id.zoo_charity_art_banner_right));
    }
}
