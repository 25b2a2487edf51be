/*
 * Reacts to cart change events by writing the current cart product count into
 * MainViewModel.tabLiveData. Only CHANGED and MINI_CHANGED cause work; any other type just returns
 * Unit.
 */
package ru.melvilor.dmbonus;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository;

public final class CartChangedHandler implements Function1 {
    public final MainViewModel viewModel;

    public CartChangedHandler(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CartChangeRepository.ChangeType changeType = (CartChangeRepository.ChangeType) obj;
        if (changeType == CartChangeRepository.ChangeType.CHANGED || changeType == CartChangeRepository.ChangeType.MINI_CHANGED) {
            MainViewModel mainViewModel = this.viewModel;
            // The count is read again from the use case on every event rather than computed from
            // the event itself.
            int productsCount = mainViewModel.getGetProductsCountInCart().invoke();
            MutableLiveData<MainActivityState> mutableLiveData = mainViewModel.tabLiveData;
            MainActivityState value = mutableLiveData.getValue();
            // If no state has been set yet, the update is dropped instead of a state being
            // created. Example: with count 2 and update flag true, a cart of 3 items sets copy(3,
            // true).
            if (value != null) {
                // The second field keeps the old value.
                mutableLiveData.setValue(value.copy(productsCount, value.isNeedCompleteAppUpdate()));
            }
        }
        return Unit.INSTANCE;
    }
}
