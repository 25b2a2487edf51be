/*
 * Holds the icon and title views of the electronic receipts banner, with the banner view itself as
 * the root. It only stores views passed to its constructor.
 */
package ru.melvilor.dmbonus.cartchooserecipient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits.ElectronicReceiptsBannerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ElectronicReceiptsBannerItemViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ElectronicReceiptsBannerItemView rootView;
    @NonNull
    public final DmTextView title;

    /**
     * No inflation or lookup happens here. The caller must supply the banner and its two child
     * views, already found.
     */
    public ElectronicReceiptsBannerItemViewBinding(@NonNull ElectronicReceiptsBannerItemView electronicReceiptsBannerItemView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView) {
        this.rootView = electronicReceiptsBannerItemView;
        this.icon = appCompatImageView;
        this.title = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
