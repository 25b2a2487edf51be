package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for a cabinet receiving method row; getRoot returns the item view itself.
 */
public final class CabinetReceivingMethodItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CabinetReceivingMethodItemView root;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * Arguments do not follow field order. The first DmTextView becomes title and the second
     * becomes subtitle, so swapping them at a call site swaps the texts.
     */
    public CabinetReceivingMethodItemBinding(@NonNull CabinetReceivingMethodItemView cabinetReceivingMethodItemView, @NonNull View view, @NonNull DmTextView dmTextView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView2) {
        this.root = cabinetReceivingMethodItemView;
        this.divider = view;
        this.title = dmTextView;
        this.icon = imageView;
        this.subtitle = dmTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
