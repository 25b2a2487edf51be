/*
 * Pairs the collapsible info banner item view with its single text. Callers pass both views in,
 * and getRoot returns the item view.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info.ZooCharityInfoBannerItemView;

public final class ZooCharityInfoBannerBinding implements ViewBinding {
    @NonNull
    public final ZooCharityInfoBannerItemView root;

    @NonNull
    public final DmTextView text;

    public ZooCharityInfoBannerBinding(@NonNull ZooCharityInfoBannerItemView rootView, @NonNull DmTextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
