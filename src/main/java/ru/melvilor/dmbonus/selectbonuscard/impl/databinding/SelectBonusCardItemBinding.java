/*
 * View binding for a selectable bonus-card list row: it holds the row's root view plus its title,
 * radio button and subtitle, all passed in by the caller. No view lookup happens here.
 */
package ru.melvilor.dmbonus.selectbonuscard.impl.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard.SelectBonusCardListItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SelectBonusCardItemBinding implements ViewBinding {
    @NonNull
    public final SelectBonusCardListItemView root;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final RadioButton selectRadio;
    @NonNull
    public final DmTextView subtitle;

    public SelectBonusCardItemBinding(@NonNull SelectBonusCardListItemView root, @NonNull DmTextView title, @NonNull RadioButton selectRadio, @NonNull DmTextView subtitle) {
        this.root = root;
        this.title = title;
        this.selectRadio = selectRadio;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the typed root field widened to View, as ViewBinding requires.
        return this.root;
    }
}
