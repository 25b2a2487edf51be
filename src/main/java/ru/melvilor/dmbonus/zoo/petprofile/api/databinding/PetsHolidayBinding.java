/*
 * Holds a PetsHolidayItemView with two text items and returns the item view as root; with no
 * lookup of its own, the caller passes all three views to the constructor.
 */
package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class PetsHolidayBinding implements ViewBinding {
    @NonNull
    public final PetsHolidayItemView rootView;
    @NonNull
    public final DmTextItemView firstItem;
    @NonNull
    public final DmTextItemView secondItem;

    /**
     * firstItem and secondItem share a type, so swapping them at a call site still compiles.
     */
    public PetsHolidayBinding(@NonNull PetsHolidayItemView rootView, @NonNull DmTextItemView firstItem, @NonNull DmTextItemView secondItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
