/*
 * Wraps an already inflated CartPostponeAllItemView in a view binding. bind takes that row view
 * and looks up its container, checkbox, checkbox label and delete button by id. Nothing here
 * inflates a layout, so the row must already hold those children before bind is called.
 */
package ru.melvilor.dmbonus.basket.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding whose root is the CartPostponeAllItemView. The container, checkbox, its label and the
 * narrow button are kept as fields.
 */
public final class CartPostponeAllBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CartPostponeAllItemView root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CheckBoxItemView checkbox;
    @NonNull
    public final DmTextView checkboxText;
    @NonNull
    public final ButtonNarrowItemView deleteButton;

    /**
     * The constructor arguments map in order onto the fields: the DmTextView becomes checkboxText
     * and the narrow button becomes deleteButton.
     */
    public CartPostponeAllBinding(@NonNull CartPostponeAllItemView root, @NonNull FrameLayout container, @NonNull CheckBoxItemView checkBox,
            @NonNull DmTextView view, @NonNull ButtonNarrowItemView button) {
        this.root = root;
        this.container = container;
        this.checkbox = checkBox;
        this.checkboxText = view;
        this.deleteButton = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** rootView is the item view the layout was inflated into. */
    @NonNull
    public static CartPostponeAllBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if rootView is any other view type, and each
        // findViewById searches rootView and its descendants, returning null for an id that isn't
        // there.
        return new CartPostponeAllBinding((CartPostponeAllItemView) rootView, rootView.findViewById(R.id.container),
                rootView.findViewById(R.id.checkbox), rootView.findViewById(R.id.checkbox_text), rootView.findViewById(R.id.delete_button));
    }
}
