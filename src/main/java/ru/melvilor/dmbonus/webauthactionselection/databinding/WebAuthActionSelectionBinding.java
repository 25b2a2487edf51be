package ru.melvilor.dmbonus.webauthactionselection.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

/**
 * Holds the views of the action selection layout. Every field is non-null and is set once in the
 * constructor.
 */
public final class WebAuthActionSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ButtonItemView buttonPrimary;

    @NonNull
    public final DmTextItemView textItem;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final ButtonItemView buttonSecondary;

    /**
     * buttonPrimary and buttonSecondary share a type, so swapped arguments still compile but bind
     * the wrong buttons.
     */
    public WebAuthActionSelectionBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView buttonPrimary, @NonNull DmTextItemView textItem, @NonNull HeaderForDialogItemView header, @NonNull ButtonItemView buttonSecondary) {
        this.root = rootView;
        this.buttonPrimary = buttonPrimary;
        this.textItem = textItem;
        this.header = header;
        this.buttonSecondary = buttonSecondary;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
