/*
 * Inflates the error item's layout into an ErrorItemView and keeps typed references to its icon
 * and message views; the item view serves as the root.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.LayoutInflater;
import ru.melvilor.dmbonus.zoo.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class EGiftCardErrorBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final DmTextView messageView;

    @NonNull
    public final ErrorItemView rootView;

    public EGiftCardErrorBinding(@NonNull ErrorItemView errorItemView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView) {
        this.rootView = errorItemView;
        this.iconView = appCompatImageView;
        this.messageView = dmTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates view_e_gift_card_error_item.xml into the item view and binds its children.
     */
    @NonNull
    public static EGiftCardErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ErrorItemView parent) {
        // Passing parent as root attaches the inflated children to it; calling inflate twice on
        // one parent adds a second copy of the children, and findViewById then returns the first
        // match.
        inflater.inflate(R.layout.view_e_gift_card_error_item, parent);
        // Arguments follow constructor order: parent, icon, message.
        return new EGiftCardErrorBinding(parent,
                parent.findViewById(R.id.e_gift_card_error_icon),
                parent.findViewById(R.id.e_gift_card_error_message));
    }
}
