/*
 * Holds two RadioBoxItemView options, first and second, inside a SelectableBoxContainerView root
 * that getRoot returns.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainerView;
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView;

public final class SelectableBoxRadioBinding implements ViewBinding {

    @NonNull
    public final RadioBoxItemView first;

    @NonNull
    public final RadioBoxItemView second;

    @NonNull
    public final SelectableBoxContainerView rootView;

    /**
     * Both options are RadioBoxItemView, so a swapped call still compiles and exchanges first and
     * second. The container is the root, not a third option.
     */
    public SelectableBoxRadioBinding(@NonNull SelectableBoxContainerView rootView, @NonNull RadioBoxItemView first, @NonNull RadioBoxItemView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
