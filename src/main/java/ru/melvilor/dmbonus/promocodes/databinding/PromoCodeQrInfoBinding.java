/*
 * Holds the two views of a QR info item: the PromoCodeQrInfoItemView root and the DmTextView
 * inside it. The constructor stores both, and neither can be reassigned afterwards.
 */
package ru.melvilor.dmbonus.promocodes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoCodeQrInfoBinding implements ViewBinding {

    @NonNull
    public final PromoCodeQrInfoItemView rootView;

    @NonNull
    public final DmTextView qrInfoText;

    public PromoCodeQrInfoBinding(@NonNull PromoCodeQrInfoItemView rootView, @NonNull DmTextView qrInfoText) {
        this.rootView = rootView;
        this.qrInfoText = qrInfoText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
