/*
 * Binding that holds a gender item root view and its two radio options, so callers reach those
 * views without lookups. getRoot returns the root.
 */
package ru.melvilor.dmbonus.cabinet.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView;
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView;

public final class CabinetGenderBinding implements ViewBinding {

    @NonNull
    public final CabinetGenderItemView rootView;

    @NonNull
    public final RadioItemView firstRadio;

    @NonNull
    public final RadioItemView secondRadio;

    /**
     * All arguments are marked non-null. The root and both radios are kept exactly as passed, and
     * getRoot hands back that same root.
     */
    public CabinetGenderBinding(@NonNull CabinetGenderItemView rootView, @NonNull RadioItemView firstRadio, @NonNull RadioItemView secondRadio, @NonNull MaterialCardView materialCardView) {
        this.rootView = rootView;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
