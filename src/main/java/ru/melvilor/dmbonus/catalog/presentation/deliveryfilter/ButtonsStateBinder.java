/*
 * Keeps the dialog's button area in step with a FilterButtonsState, making it visible and binding
 * the first button to the clear state and the second to the show state.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/** Shows and binds the dialog's filter buttons, or hides them when there is no state. */
public final class ButtonsStateBinder implements Function1<DeliveryFilterViewModel.FilterButtonsState, Unit> {
    public final DeliveryFilterDialog fragment;

    public ButtonsStateBinder(DeliveryFilterDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(DeliveryFilterViewModel.FilterButtonsState filterButtonsState) {
        // A null state only hides the layout and leaves both buttons bound to whatever state they
        // had before.
        if (filterButtonsState == null) {
            View buttonsLayout = this.fragment.buttonsLayout;
            if (buttonsLayout != null) {
                buttonsLayout.setVisibility(View.GONE);
            }
        } else {
            View buttonsLayout = this.fragment.buttonsLayout;
            if (buttonsLayout != null) {
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            // Each view is skipped when its field on the fragment is null, so this binder can run
            // safely whether or not those views exist.
            ButtonItemView firstButton = this.fragment.firstButton;
            if (firstButton != null) {
                firstButton.bindState(filterButtonsState.clearButton);
            }
            ButtonItemView secondButton = this.fragment.secondButton;
            if (secondButton != null) {
                secondButton.bindState(filterButtonsState.showButton);
            }
        }
        return Unit.INSTANCE;
    }
}
