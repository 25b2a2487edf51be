package ru.melvilor.dmbonus.selectbonuscard.impl.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for one bonus-card row. All views are final, set once, and declared non-null.
 */
public final class SelectBonusCardItemBinding implements ViewBinding {
    @NonNull
    public final SelectBonusCardListItemView root;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final RadioButton selectRadio;
    @NonNull
    public final DmTextView subtitle;

    public SelectBonusCardItemBinding(@NonNull SelectBonusCardListItemView selectBonusCardListItemView, @NonNull DmTextView dmTextView, @NonNull RadioButton radioButton, @NonNull DmTextView dmTextView2) {
        this.root = selectBonusCardListItemView;
        this.title = dmTextView;
        this.selectRadio = radioButton;
        this.subtitle = dmTextView2;
    }

    /**
     * The custom row view is returned as a plain View to meet the ViewBinding contract.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
