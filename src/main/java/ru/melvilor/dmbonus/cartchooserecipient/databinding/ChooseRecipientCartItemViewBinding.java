/*
 * Holds the icon, title and subtitle views of one recipient row. The row view itself is the root.
 * inflate fills an existing row view from a layout and then looks up the three children by id
 * inside it.
 */
package ru.melvilor.dmbonus.cartchooserecipient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class ChooseRecipientCartItemViewBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ChooseRecipientCartItemView rootView;
    @NonNull
    public final DmTextView subtitle;
    @NonNull
    public final DmTextView title;

    /**
     * The arguments are stored as given, with no runtime null check. The NonNull annotations only
     * guide tools.
     */
    public ChooseRecipientCartItemViewBinding(@NonNull ChooseRecipientCartItemView rootView, @NonNull ImageView image, @NonNull DmTextView title, @NonNull DmTextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates the row's merge layout into the row view itself and binds its children. */
    @NonNull
    public static ChooseRecipientCartItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.choose_recipient_cart_item_view, parent);
        // The parent must itself be a ChooseRecipientCartItemView, or this cast throws
        // ClassCastException. The children are searched in parent after inflation, so a missing id
        // leaves that field null despite its annotation.
        return new ChooseRecipientCartItemViewBinding((ChooseRecipientCartItemView) parent,
                parent.findViewById(R.id.choose_recipient_item_ico),
                parent.findViewById(R.id.choose_recipient_item_name),
                parent.findViewById(R.id.choose_recipient_item_phone));
    }
}
