/*
 * View binding for a switch item: a card view, a switch and a title text under a
 * PetSwitchItemView. bind checks the three ids in order, throws a NullPointerException with the
 * resource name of the first one not found, and on success builds the binding with the root cast
 * to PetSwitchItemView. There is no inflate here; bind expects a view that already holds these
 * children.
 */
package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class PetSwitchBinding implements ViewBinding {
    @NonNull
    public final PetSwitchItemView rootView;
    @NonNull
    public final MaterialCardView switcherCardView;
    @NonNull
    public final SwitchItemView switcherPet;
    @NonNull
    public final DmTextView switcherTitle;

    public PetSwitchBinding(@NonNull PetSwitchItemView rootView, @NonNull MaterialCardView switcherCardView, @NonNull SwitchItemView switcherPet,
        @NonNull DmTextView switcherTitle) {
        this.rootView = rootView;
        this.switcherCardView = switcherCardView;
        this.switcherPet = switcherPet;
        this.switcherTitle = switcherTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /** The views of petprofile_pet_switch_item_view, inflated into the item view. */
    @NonNull
    public static PetSwitchBinding bind(@NonNull View rootView) {
        // Lookup order is card, switch, title; a layout missing both switcher_pet and
        // switcher_title reports only switcher_pet, because the first failure ends the chain.
        int id = R.id.switcher_card_view;
        MaterialCardView switcherCardView = ViewBindings.findChildViewById(rootView, id);
        if (switcherCardView != null) {
            id = R.id.switcher_pet;
            SwitchItemView switcherPet = ViewBindings.findChildViewById(rootView, id);
            if (switcherPet != null) {
                id = R.id.switcher_title;
                DmTextView switcherTitle = ViewBindings.findChildViewById(rootView, id);
                if (switcherTitle != null) {
                    // The root cast is unchecked, so passing a different view type throws
                    // ClassCastException.
                    return new PetSwitchBinding((PetSwitchItemView) rootView, switcherCardView, switcherPet, switcherTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
