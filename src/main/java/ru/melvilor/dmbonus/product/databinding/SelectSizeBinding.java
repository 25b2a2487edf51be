/*
 * Pairs a SelectSizeItemView with the ButtonItemView it contains. getRoot returns the item view,
 * and button is the only child reference kept.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class SelectSizeBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final SelectSizeItemView rootView;

    /**
     * Both references are stored as given, with no lookup or check.
     */
    public SelectSizeBinding(@NonNull SelectSizeItemView selectSizeItemView, @NonNull ButtonItemView buttonItemView) {
        this.rootView = selectSizeItemView;
        this.button = buttonItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
