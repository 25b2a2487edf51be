/*
 * View-binding holder for an operation row rooted at a BonusCardOperationItemView. It exposes the
 * title, subtitle, amount, date, bonus label and status text views plus a divider. The constructor
 * only stores the views, and getRoot returns the row itself.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BonusCardOperationBinding implements ViewBinding {

    @NonNull
    public final DmTextView amount;

    @NonNull
    public final DmTextView bonusLabel;

    @NonNull
    public final DmTextView date;

    @NonNull
    public final View divider;

    @NonNull
    public final DmTextView status;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final BonusCardOperationItemView rootView;

    /**
     * Argument order is root, title, subtitle, amount, divider, date, bonus label, status;
     * swapping two of the DmTextView arguments would still compile but fill the wrong fields.
     */
    public BonusCardOperationBinding(@NonNull BonusCardOperationItemView rootView, @NonNull DmTextView title, @NonNull DmTextView subtitle, @NonNull DmTextView amount, @NonNull View divider, @NonNull DmTextView date, @NonNull DmTextView bonusLabel, @NonNull DmTextView status) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.divider = divider;
        this.date = date;
        this.bonusLabel = bonusLabel;
        this.status = status;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
