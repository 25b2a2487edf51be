package ru.melvilor.dmbonus.basket.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding whose root is the CartPostponeAllItemView. The container, checkbox and narrow button are
 * kept as fields.
 */
public final class CartPostponeAllBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CartPostponeAllItemView root;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CheckBoxItemView checkBox;
    @NonNull
    public final ButtonNarrowItemView button;

    public CartPostponeAllBinding(@NonNull CartPostponeAllItemView root, @NonNull FrameLayout container, @NonNull CheckBoxItemView checkBox,
            @NonNull DmTextView view, @NonNull ButtonNarrowItemView button) {
        this.root = root;
        this.container = container;
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
