/*
 * A no-argument action whose branch is fixed by an int mode. Mode 0 answers whether marketing
 * content is enabled for the cart delegate. Mode 1 toggles a view model's sending flag and then
 * launches a delayed pop coroutine. Every other mode pushes a Unit event into a view model's
 * shared flow. The target passed at construction must be the class that its mode casts to.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import ru.melvilor.dmbonus.echecks.presentation.email.ECheckEmailViewModel;
import ru.melvilor.dmbonus.echecks.presentation.email.PopDelayedCoroutine;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataMainViewModel;
import ru.melvilor.dmbonus.utils.BuildConfigChecks;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class MarketingSwitchAction implements Function0 {
    public final int mode;
    public final Object target;

    public MarketingSwitchAction(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.mode) {
            case 0:
                CartMarketingDelegate cartMarketingDelegate = (CartMarketingDelegate)this.target;
                // The result is returned as a boxed Boolean. Because || short-circuits,
                // isRetailRocketEnabled is called only when the build-config check returns false.
                return BuildConfigChecks.isEnabled(cartMarketingDelegate.configProvider) || cartMarketingDelegate.isRetailRocketEnabled();
            case 1:
                ECheckEmailViewModel eCheckEmailViewModel = (ECheckEmailViewModel)this.target;
                MutableStateFlow mutableStateFlow = eCheckEmailViewModel.sendingState;
                // The order matters here. FALSE goes to sendingState first and TRUE last, and both
                // happen before PopDelayedCoroutine is handed to launch with the view model scope.
                mutableStateFlow.setValue(Boolean.FALSE);
                mutableStateFlow.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(eCheckEmailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PopDelayedCoroutine(eCheckEmailViewModel, null));
                // The launched Job is dropped, so this call returns at once while
                // PopDelayedCoroutine runs in the view model scope.
                return Unit.INSTANCE;
            default:
                MutableSharedFlow eventChannel = ((PersonalDataMainViewModel)this.target).eventChannel;
                Unit unit = Unit.INSTANCE;
                // tryEmit never suspends. If the flow cannot take the value without waiting, it
                // returns false and the event is lost, and that result is ignored here.
                eventChannel.tryEmit(unit);
                return unit;
        }
    }
}
