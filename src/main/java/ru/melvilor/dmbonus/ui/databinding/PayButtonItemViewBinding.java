/*
 * Binds the pay button block: a ConstraintLayout for the card selection area with a card title and
 * a change label, plus a ButtonItemView, all inflated directly into a caller's container. Inflate
 * adds the views to parent and returns bind(parent), so the container is the root. Bind resolves
 * the four ids in a fixed order and either returns a binding holding all of them or throws, naming
 * the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PayButtonItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Found by id like the other children and not used as the root. The text views and the button
     * are looked up from rootView, not from inside this block, so they only need to be somewhere
     * beneath the root.
     */
    @NonNull
    public final ConstraintLayout payButtonSelectCardBlock;

    @NonNull
    public final DmTextView payButtonSelectCardBlockCardTitle;

    @NonNull
    public final DmTextView payButtonSelectCardBlockChange;

    @NonNull
    public final ButtonItemView payButtonSelectCardBlockPay;

    private PayButtonItemViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout payButtonSelectCardBlock,
            @NonNull DmTextView payButtonSelectCardBlockCardTitle,
            @NonNull DmTextView payButtonSelectCardBlockChange,
            @NonNull ButtonItemView payButtonSelectCardBlockPay) {
        this.rootView = rootView;
        this.payButtonSelectCardBlock = payButtonSelectCardBlock;
        this.payButtonSelectCardBlockCardTitle = payButtonSelectCardBlockCardTitle;
        this.payButtonSelectCardBlockChange = payButtonSelectCardBlockChange;
        this.payButtonSelectCardBlockPay = payButtonSelectCardBlockPay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PayButtonItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check is explicit because @NonNull is not enforced at runtime, and parent is both
        // the inflate target and the view that is bound afterwards.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, which is why parent is what gets bound and stored
        // as the root.
        inflater.inflate(R.layout.pay_button_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PayButtonItemViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of missingId, it holds the failing id
        // for the message.
        int id;
        missingId: {
            id = R.id.pay_button_select_card_block;
            ConstraintLayout payButtonSelectCardBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (payButtonSelectCardBlock == null) {
                break missingId;
            }

            id = R.id.pay_button_select_card_block_card_title;
            DmTextView payButtonSelectCardBlockCardTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (payButtonSelectCardBlockCardTitle == null) {
                break missingId;
            }

            id = R.id.pay_button_select_card_block_change;
            DmTextView payButtonSelectCardBlockChange = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (payButtonSelectCardBlockChange == null) {
                break missingId;
            }

            id = R.id.pay_button_select_card_block_pay;
            // A view with this id that is not a ButtonItemView causes ClassCastException instead
            // of the missing-view error.
            ButtonItemView payButtonSelectCardBlockPay = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (payButtonSelectCardBlockPay == null) {
                break missingId;
            }

            return new PayButtonItemViewBinding(rootView, payButtonSelectCardBlock,
                    payButtonSelectCardBlockCardTitle, payButtonSelectCardBlockChange,
                    payButtonSelectCardBlockPay);
        }
        // Reached only through a break. The message carries the resource name of the first id that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
