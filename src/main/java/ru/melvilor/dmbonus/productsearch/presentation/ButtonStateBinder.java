/*
 * Callback that pushes a ButtonItem.State into the search fragment's search button. It always
 * returns Unit.
 */
package ru.melvilor.dmbonus.productsearch.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ButtonStateBinder implements Function1 {
    public final ProductSearchFragment fragment;

    public ButtonStateBinder(ProductSearchFragment productSearchFragment) {
        this.fragment = productSearchFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object buttonState) {
        ButtonItem.State state = (ButtonItem.State) buttonState;
        ProductSearchFragment productSearchFragment = this.fragment;
        // A null state is skipped, so the button keeps whatever it last showed.
        if (state != null) {
            ButtonItemView buttonItemView = productSearchFragment.searchButton;
            // searchButton is read from the fragment at each call, so an absent button at that
            // moment just drops the update.
            if (buttonItemView != null) {
                buttonItemView.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
