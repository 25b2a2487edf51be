package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class PetSwitchBinding implements ViewBinding {
    @NonNull
    public final PetSwitchItemView rootView;
    @NonNull
    public final SwitchItemView switchView;
    @NonNull
    public final DmTextView titleText;

    /**
     * Arguments are root, card view, switch and title, so callers must pass the card in second
     * place.
     */
    public PetSwitchBinding(@NonNull PetSwitchItemView rootView, @NonNull MaterialCardView cardView, @NonNull SwitchItemView switchView,
        @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
