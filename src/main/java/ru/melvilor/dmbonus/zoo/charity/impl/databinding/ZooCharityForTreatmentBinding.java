/*
 * Pairs the treatment-sum item view with its single text. The caller supplies both views, and
 * getRoot returns the item view so it can be placed in a list or layout.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.sumfortreatment.ZooCharityForTreatmentItemView;

public final class ZooCharityForTreatmentBinding implements ViewBinding {
    @NonNull
    public final ZooCharityForTreatmentItemView root;

    @NonNull
    public final DmTextView text;

    public ZooCharityForTreatmentBinding(@NonNull ZooCharityForTreatmentItemView rootView, @NonNull DmTextView text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
