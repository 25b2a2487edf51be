/*
 * Inflates the gender choice layout straight into a given parent and binds its card and its two
 * radios. The parent itself serves as the root, because the layout's views are added into it
 * rather than under a root of their own. The three views are found with findViewById, and their
 * results are not checked.
 */
package ru.melvilor.dmbonus.cabinet.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView;
import ru.melvilor.dmbonus.zoo.R;

/** The gender choice (cabinet_gender_item_view, merged into CabinetGenderItemView): a card with the boy and girl radios. */
public final class CabinetGenderItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialCardView petGenderCardView;
    @NonNull
    public final RadioItemView boyRbGender;
    @NonNull
    public final RadioItemView girlRbGender;

    /**
     * The constructor is private, so instances come only from inflate.
     */
    private CabinetGenderItemViewBinding(@NonNull View rootView, @NonNull MaterialCardView petGenderCardView,
                                         @NonNull RadioItemView boyRbGender, @NonNull RadioItemView girlRbGender) {
        this.rootView = rootView;
        this.petGenderCardView = petGenderCardView;
        this.boyRbGender = boyRbGender;
        this.girlRbGender = girlRbGender;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CabinetGenderItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent passed, inflate attaches the inflated views to that parent, which lets the
        // lookups that follow find them there.
        inflater.inflate(R.layout.cabinet_gender_item_view, parent);
        // getRoot will return the caller's own parent, since the layout brings no root of its own
        // here.
        return new CabinetGenderItemViewBinding(parent,
                parent.findViewById(R.id.pet_gender_card_view),
                parent.findViewById(R.id.boy_rb_gender),
                parent.findViewById(R.id.girl_rb_gender));
    }
}
