/*
 * View binding for a ration item: a chip group, a progress and error view and a title text under a
 * PetRationItemView. bind looks the three children up by id in that order, throws naming the first
 * absent one, and otherwise wraps them with the root cast to PetRationItemView. No inflate is
 * offered, so the caller passes a view whose children already exist.
 */
package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class PetRationBinding implements ViewBinding {
    @NonNull
    public final PetRationItemView rootView;
    @NonNull
    public final ChipGroup groupPetRation;
    @NonNull
    public final BigProgressErrorView progressErrorRation;
    @NonNull
    public final DmTextView titlePetRation;

    public PetRationBinding(@NonNull PetRationItemView rootView, @NonNull ChipGroup groupPetRation, @NonNull BigProgressErrorView progressErrorRation,
        @NonNull DmTextView titlePetRation) {
        this.rootView = rootView;
        this.groupPetRation = groupPetRation;
        this.progressErrorRation = progressErrorRation;
        this.titlePetRation = titlePetRation;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /** The views of petprofile_pet_ration_item_view, inflated into the item view. */
    @NonNull
    public static PetRationBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup; if group_pet_ration and progress_error_ration are
        // found but title_pet_ration is not, the message names title_pet_ration.
        int id = R.id.group_pet_ration;
        ChipGroup groupPetRation = ViewBindings.findChildViewById(rootView, id);
        if (groupPetRation != null) {
            id = R.id.progress_error_ration;
            BigProgressErrorView progressErrorRation = ViewBindings.findChildViewById(rootView, id);
            if (progressErrorRation != null) {
                id = R.id.title_pet_ration;
                DmTextView titlePetRation = ViewBindings.findChildViewById(rootView, id);
                if (titlePetRation != null) {
                    // A root of any other type throws ClassCastException here, after all three
                    // lookups succeed.
                    return new PetRationBinding((PetRationItemView) rootView, groupPetRation, progressErrorRation, titlePetRation);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
