/*
 * Binds a promo card made of an AdsLabelItemView, an ImageView and two DmTextViews, all required.
 * inflate adds the layout's content into a non-null parent and then binds against that parent,
 * which becomes the root. bind can also be called directly on any view that already contains these
 * children. Lookups run in a fixed order, and the first missing ID is reported in a
 * NullPointerException.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoCardItemViewBinding implements ViewBinding {

    @NonNull
    public final AdsLabelItemView promoCardItemAds;

    @NonNull
    public final ImageView promoCardItemImage;

    @NonNull
    public final DmTextView promoCardItemLabel;

    @NonNull
    public final DmTextView promoCardItemTitle;

    /**
     * A plain View, so the root can be any parent the content was attached to.
     */
    @NonNull
    private final View rootView;

    private PromoCardItemViewBinding(@NonNull View view, @NonNull AdsLabelItemView adsLabelItemView, @NonNull ImageView imageView, @NonNull DmTextView labelView, @NonNull DmTextView titleView) {
        this.rootView = view;
        this.promoCardItemAds = adsLabelItemView;
        this.promoCardItemImage = imageView;
        this.promoCardItemLabel = labelView;
        this.promoCardItemTitle = titleView;
    }

    @NonNull
    public static PromoCardItemViewBinding bind(@NonNull View view) {
        // Lookups run ads label, image, label, title. id is overwritten before each step, so it
        // always names the view being looked for when a check fails.
        int id = R.ViewIds.promo_card_item_ads;
        AdsLabelItemView adsLabelItemView = (AdsLabelItemView) ViewBindings.findChildViewById(view, id);
        if (adsLabelItemView != null) {
            id = R.ViewIds.promo_card_item_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.ViewIds.promo_card_item_label;
                DmTextView labelView = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (labelView != null) {
                    id = R.ViewIds.promo_card_item_title;
                    DmTextView titleView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        // The root is stored uncast, so bind accepts any view type; only the four
                        // children are type-checked by their casts.
                        return new PromoCardItemViewBinding(view, adsLabelItemView, imageView, labelView, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PromoCardItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Attaches directly into viewGroup, because this inflate overload attaches whenever a
            // parent is given.
            layoutInflater.inflate(R.layout.promo_card_item_view, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected with the message parent before any inflation happens.
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
