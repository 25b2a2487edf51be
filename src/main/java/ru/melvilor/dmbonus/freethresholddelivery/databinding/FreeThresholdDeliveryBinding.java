/*
 * Keeps direct references to the views of a layout whose root is a LinearLayout, namely a dialog
 * header, a text view and a main button container, so callers can reach them without searching the
 * view tree.
 */
package ru.melvilor.dmbonus.freethresholddelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class FreeThresholdDeliveryBinding implements ViewBinding {
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final DmTextView dmTextView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HeaderForDialogItemView header;

    /**
     * Only stores the given views and does no inflation or lookup, so the caller must pass views
     * taken from the same inflated layout.
     */
    public FreeThresholdDeliveryBinding(@NonNull LinearLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull DmTextView dmTextView, @NonNull HeaderForDialogItemView header) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.dmTextView = dmTextView;
        this.header = header;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
