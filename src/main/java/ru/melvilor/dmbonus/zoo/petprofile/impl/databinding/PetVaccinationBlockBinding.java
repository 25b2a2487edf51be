/*
 * View binding for a protection and vaccination block: a notification, a title and two
 * RecyclerViews for product categories and widgets, under a
 * PetProtectionAndVaccinationBlockItemView. inflate adds the block layout to the given parent and
 * calls bind on that parent, which finds each child by id, throws on the first one absent, and
 * otherwise builds the binding with the parent as root. The constructor's argument order matches
 * bind's lookup order.
 */
package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class PetVaccinationBlockBinding implements ViewBinding {
    @NonNull
    public final PetProtectionAndVaccinationBlockItemView rootView;
    /**
     * Bound from pet_protection_and_vaccination_block_product_categories; the other list,
     * petProtectionAndVaccinationBlockWidgetsList, comes from
     * pet_protection_and_vaccination_block_widgets_list.
     */
    @NonNull
    public final RecyclerView petProtectionAndVaccinationBlockProductCategories;
    @NonNull
    public final NotificationItemView petProtectionAndVaccinationBlockNotification;
    @NonNull
    public final DmTextView petProtectionAndVaccinationBlockTitle;
    @NonNull
    public final RecyclerView petProtectionAndVaccinationBlockWidgetsList;

    /**
     * petProtectionAndVaccinationBlockNotification comes before petProtectionAndVaccinationBlockProductCategories. petProtectionAndVaccinationBlockProductCategories and petProtectionAndVaccinationBlockWidgetsList are both
     * RecyclerViews and sit apart in the argument list, so their positions matter.
     */
    public PetVaccinationBlockBinding(@NonNull PetProtectionAndVaccinationBlockItemView rootView, @NonNull NotificationItemView petProtectionAndVaccinationBlockNotification,
        @NonNull RecyclerView petProtectionAndVaccinationBlockProductCategories, @NonNull DmTextView petProtectionAndVaccinationBlockTitle, @NonNull RecyclerView petProtectionAndVaccinationBlockWidgetsList) {
        this.rootView = rootView;
        this.petProtectionAndVaccinationBlockProductCategories = petProtectionAndVaccinationBlockProductCategories;
        this.petProtectionAndVaccinationBlockNotification = petProtectionAndVaccinationBlockNotification;
        this.petProtectionAndVaccinationBlockTitle = petProtectionAndVaccinationBlockTitle;
        this.petProtectionAndVaccinationBlockWidgetsList = petProtectionAndVaccinationBlockWidgetsList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /** Inflates petprofile_pet_protection_and_vaccination_block (a merge) into parent, the block view. */
    @NonNull
    public static PetVaccinationBlockBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With parent given as root, the inflated views are attached to it, so bind(parent) finds
        // them as its children and parent itself must be the block view.
        inflater.inflate(R.layout.petprofile_pet_protection_and_vaccination_block, parent);
        return bind(parent);
    }

    @NonNull
    public static PetVaccinationBlockBinding bind(@NonNull View rootView) {
        // Lookups go notification, categories, title, widgets; id holds the current one, so a
        // layout lacking only the widgets list fails with
        // pet_protection_and_vaccination_block_widgets_list in the message.
        int id = R.id.pet_protection_and_vaccination_block_notification;
        NotificationItemView notification = ViewBindings.findChildViewById(rootView, id);
        if (notification != null) {
            id = R.id.pet_protection_and_vaccination_block_product_categories;
            RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
            if (categories != null) {
                id = R.id.pet_protection_and_vaccination_block_title;
                DmTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.pet_protection_and_vaccination_block_widgets_list;
                    RecyclerView widgets = ViewBindings.findChildViewById(rootView, id);
                    if (widgets != null) {
                        // The short locals map by position: categories becomes the
                        // product-categories field and widgets the widgets-list field, and
                        // swapping them still compiles. The root cast throws ClassCastException
                        // for any other view type.
                        return new PetVaccinationBlockBinding((PetProtectionAndVaccinationBlockItemView) rootView, notification, categories, title, widgets);
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its package-qualified name for the exception
        // text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
