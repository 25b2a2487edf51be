/*
 * Holds the views of a protection or vaccination item, two texts and two icons under a
 * PetProtectionAndVaccinationItemView, and returns that item view as its root. It has no inflate
 * or bind of its own, so whoever builds it supplies every view through the constructor and is
 * responsible for them being non-null.
 */
package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PetProtectionVaccinationBinding implements ViewBinding {
    @NonNull
    public final PetProtectionAndVaccinationItemView rootView;
    @NonNull
    public final DmTextView protectionAndVaccinationName;
    @NonNull
    public final DmTextView protectionAndVaccinationSubtitle;
    @NonNull
    public final ImageView protectionAndVaccinationCenterIcon;
    @NonNull
    public final ImageView protectionAndVaccinationIcon;

    /**
     * Both ImageViews come first, then both DmTextViews. A swapped call still compiles, so the
     * order protectionAndVaccinationCenterIcon, protectionAndVaccinationIcon and protectionAndVaccinationName, protectionAndVaccinationSubtitle must be kept.
     */
    public PetProtectionVaccinationBinding(@NonNull PetProtectionAndVaccinationItemView rootView, @NonNull ImageView protectionAndVaccinationCenterIcon, @NonNull ImageView protectionAndVaccinationIcon,
        @NonNull DmTextView protectionAndVaccinationName, @NonNull DmTextView protectionAndVaccinationSubtitle) {
        // Fields are assigned by name, not by position, so the constructor's argument order does
        // not have to match the field order above it.
        this.rootView = rootView;
        this.protectionAndVaccinationName = protectionAndVaccinationName;
        this.protectionAndVaccinationSubtitle = protectionAndVaccinationSubtitle;
        this.protectionAndVaccinationCenterIcon = protectionAndVaccinationCenterIcon;
        this.protectionAndVaccinationIcon = protectionAndVaccinationIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
