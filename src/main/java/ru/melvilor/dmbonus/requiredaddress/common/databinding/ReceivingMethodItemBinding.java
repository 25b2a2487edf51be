package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for a selectable receiving method row with a radio button, divider, title and
 * subtitle.
 */
public final class ReceivingMethodItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialRadioButton radioButton;
    @NonNull
    public final ReceivingMethodItemView root;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * The ImageView argument is accepted but kept in no field, so this binding exposes no icon.
     * The first DmTextView is title and the second is subtitle.
     */
    public ReceivingMethodItemBinding(@NonNull ReceivingMethodItemView receivingMethodItemView, @NonNull MaterialRadioButton materialRadioButton, @NonNull View view, @NonNull DmTextView dmTextView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView2) {
        this.root = receivingMethodItemView;
        this.radioButton = materialRadioButton;
        this.divider = view;
        this.title = dmTextView;
        this.subtitle = dmTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
