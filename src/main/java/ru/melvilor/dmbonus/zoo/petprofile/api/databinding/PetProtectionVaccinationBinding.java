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
    public final DmTextView dateText;
    @NonNull
    public final DmTextView titleText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView vaccineIcon;

    /**
     * Both ImageViews come first, then both DmTextViews. A swapped call still compiles, so the
     * order statusIcon, vaccineIcon and dateText, titleText must be kept.
     */
    public PetProtectionVaccinationBinding(@NonNull PetProtectionAndVaccinationItemView rootView, @NonNull ImageView statusIcon, @NonNull ImageView vaccineIcon,
        @NonNull DmTextView dateText, @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.vaccineIcon = vaccineIcon;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
