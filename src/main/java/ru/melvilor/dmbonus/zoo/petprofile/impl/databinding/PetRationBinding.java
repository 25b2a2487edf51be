package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for a ration item. getRoot returns the PetRationItemView, and the constructor arguments
 * follow field order.
 */
public final class PetRationBinding implements ViewBinding {
    @NonNull
    public final PetRationItemView rootView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final BigProgressErrorView errorView;
    @NonNull
    public final DmTextView titleText;

    public PetRationBinding(@NonNull PetRationItemView rootView, @NonNull ChipGroup chipGroup, @NonNull BigProgressErrorView errorView,
        @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.errorView = errorView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
