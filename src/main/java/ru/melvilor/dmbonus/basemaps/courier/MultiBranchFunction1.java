/*
 * Function1 whose behaviour depends on kind: 0 reacts to a Boolean flag on a
 * CourierAddressViewModel, 1 forwards a notification click to BasketBonusItemViewExperement, and
 * any other kind sets a player's buffer time in a MutableState. target and p1 must match the types
 * their kind casts to.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemExperement;
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewExperement;
import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerKt;
import ru.melvilor.dmbonus.uikit.notification.NotificationItem;
import androidx.compose.runtime.MutableState;

public final class MultiBranchFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    public MultiBranchFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                CourierAddressViewModel viewModel = (CourierAddressViewModel) this.target;
                boolean value = ((Boolean) p1).booleanValue();
                // A true value clears any non-empty address error; a false value leaves the error
                // in place.
                if (value) {
                    String str = viewModel.addressError;
                    if (str != null && str.length() != 0) {
                        viewModel.addressError = null;
                    }
                }
                // Input is forced only when the flag is true and the view model already holds a
                // valid address.
                viewModel.isInputForced = value && viewModel.hasValidAddress();
                MutableLiveData<CourierAddressViewModel.SearchMode> mutableLiveData = viewModel.modeLiveData;
                // The address field is refreshed on every call, before any mode change.
                viewModel.updateAddressField();
                if (value) {
                    // Moving to SEARCH only when not already there avoids an extra LiveData
                    // emission and repeated panel and hint updates; a false value never changes
                    // the mode.
                    if (mutableLiveData.getValue() != CourierAddressViewModel.SearchMode.SEARCH) {
                        mutableLiveData.setValue(CourierAddressViewModel.SearchMode.SEARCH);
                        viewModel.updateSearchPanelVisibility();
                        viewModel.updateHintVisibility();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return BasketBonusItemViewExperement.onNotificationClicked((BasketBonusItemExperement.State) this.target,
                        (NotificationItem.State) p1);
            default:
                return DmPlayerKt.setBufferTime((MutableState) this.target, (Long) p1);
        }
    }

}
