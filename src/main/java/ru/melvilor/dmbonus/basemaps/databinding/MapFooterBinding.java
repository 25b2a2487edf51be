package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * Footer view holder whose root is the footer item view itself.
 */
public final class MapFooterBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final BaseSelectMapFooterItemView root;

    /**
     * Only the footer view and divider are stored as fields.
     */
    public MapFooterBinding(@NonNull BaseSelectMapFooterItemView baseSelectMapFooterItemView, @NonNull ButtonItemView buttonItemView, @NonNull View view, @NonNull TextFieldItemView textFieldItemView) {
        this.root = baseSelectMapFooterItemView;
        this.divider = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
