/*
 * Holds the views of one battle pass operation item rooted at BattlePassOperationItemView: four
 * DmTextView fields (title, subtitle, value and amount) plus a divider view, with getRoot
 * returning the root.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BattlePassOperationBinding implements ViewBinding {
    @NonNull
    public final DmTextView amount;
    @NonNull
    public final View divider;
    @NonNull
    public final BattlePassOperationItemView root;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;
    @NonNull
    public final DmTextView value;

    /**
     * Four arguments are DmTextView, so their positions matter: title comes second, subtitle
     * fourth, value fifth and amount sixth. A swapped call compiles but binds each field to the
     * wrong text view.
     */
    public BattlePassOperationBinding(@NonNull BattlePassOperationItemView root, @NonNull DmTextView title, @NonNull View divider, @NonNull DmTextView subtitle, @NonNull DmTextView value, @NonNull DmTextView amount) {
        this.root = root;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.value = value;
        this.amount = amount;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
