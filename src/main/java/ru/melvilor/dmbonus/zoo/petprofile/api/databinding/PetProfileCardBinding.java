/*
 * View binding for the pet profile card: it keeps the card view plus its name, bonus text, two
 * icons, a frame container and two RecyclerViews. inflate adds the card layout to the given parent
 * and hands that parent to bind, which looks each child up by id in a fixed order and stops at the
 * first one absent. A complete lookup ends in one constructor call that maps each found view to
 * its field.
 */
package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard.PetProfileCardItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class PetProfileCardBinding implements ViewBinding {
    /**
     * The card view itself, which is the parent passed to inflate or the view passed to bind.
     */
    @NonNull
    public final PetProfileCardItemView rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView petProfileCardIconBackground;
    @NonNull
    public final ImageView petProfileCardPhotoIcon;
    /**
     * The two RecyclerViews differ only by name: this one is bound from
     * pet_profile_card_protection_products_categories, petProfileCardVaccinationAndProtection from
     * pet_profile_card_vaccination_and_protection.
     */
    @NonNull
    public final RecyclerView petProfileCardProtectionProductsCategories;
    @NonNull
    public final DmTextView petProfileCardBonusesInfo;
    @NonNull
    public final DmTextView petProfileCardPetName;
    @NonNull
    public final RecyclerView petProfileCardVaccinationAndProtection;

    /**
     * Argument order differs from field order: petProfileCardBonusesInfo comes before petProfileCardIconBackground and petProfileCardPetName, and
     * container comes after them. Callers must keep this order, since swapping same-typed views
     * still compiles.
     */
    public PetProfileCardBinding(@NonNull PetProfileCardItemView rootView, @NonNull DmTextView petProfileCardBonusesInfo, @NonNull ImageView petProfileCardIconBackground, @NonNull DmTextView petProfileCardPetName,
        @NonNull FrameLayout container, @NonNull ImageView petProfileCardPhotoIcon, @NonNull RecyclerView petProfileCardProtectionProductsCategories, @NonNull RecyclerView petProfileCardVaccinationAndProtection) {
        this.rootView = rootView;
        this.container = container;
        this.petProfileCardIconBackground = petProfileCardIconBackground;
        this.petProfileCardPhotoIcon = petProfileCardPhotoIcon;
        this.petProfileCardProtectionProductsCategories = petProfileCardProtectionProductsCategories;
        this.petProfileCardBonusesInfo = petProfileCardBonusesInfo;
        this.petProfileCardPetName = petProfileCardPetName;
        this.petProfileCardVaccinationAndProtection = petProfileCardVaccinationAndProtection;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates the pet card (layout petprofile_pet_profile_card, a merge) into parent, the card view. */
    @NonNull
    public static PetProfileCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because parent is passed as the root, the inflater attaches the inflated views to it,
        // which is why bind(parent) can find them as children.
        inflater.inflate(R.layout.petprofile_pet_profile_card, parent);
        return bind(parent);
    }

    @NonNull
    public static PetProfileCardBinding bind(@NonNull View rootView) {
        // Lookups run in the constructor's argument order; id is reassigned before each one so the
        // failure message names the view that was missing, e.g. if the first five are found and
        // the categories list is not, it names pet_profile_card_protection_products_categories.
        int id = R.id.pet_profile_card_bonuses_info;
        DmTextView petProfileCardBonusesInfo = ViewBindings.findChildViewById(rootView, id);
        if (petProfileCardBonusesInfo != null) {
            id = R.id.pet_profile_card_icon_background;
            ImageView petProfileCardIconBackground = ViewBindings.findChildViewById(rootView, id);
            if (petProfileCardIconBackground != null) {
                id = R.id.pet_profile_card_pet_name;
                DmTextView petProfileCardPetName = ViewBindings.findChildViewById(rootView, id);
                if (petProfileCardPetName != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.pet_profile_card_photo_icon;
                        ImageView petProfileCardPhotoIcon = ViewBindings.findChildViewById(rootView, id);
                        if (petProfileCardPhotoIcon != null) {
                            id = R.id.pet_profile_card_protection_products_categories;
                            RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
                            if (categories != null) {
                                id = R.id.pet_profile_card_vaccination_and_protection;
                                RecyclerView vaccinations = ViewBindings.findChildViewById(rootView, id);
                                if (vaccinations != null) {
                                    // The locals categories and vaccinations land in the last two
                                    // slots; swapping them would still compile but bind each list
                                    // to the other's field.
                                    return new PetProfileCardBinding((PetProfileCardItemView) rootView, petProfileCardBonusesInfo,
                                            petProfileCardIconBackground, petProfileCardPetName, container, petProfileCardPhotoIcon,
                                            categories, vaccinations);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
