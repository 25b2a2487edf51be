/*
 * Observes a Boolean LiveData and, for each value, launches a coroutine in MainViewModel's
 * viewModelScope that runs StoreWifiConnectedNotifyCoroutine with that value. The work is
 * cancelled when the view model is cleared.
 */
package ru.melvilor.dmbonus;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BooleanLiveDataObserver implements Observer {
    public final MainViewModel viewModel;

    public BooleanLiveDataObserver(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unboxing throws NullPointerException if null is posted to the observed LiveData.
        boolean connected = ((Boolean) obj).booleanValue();
        MainTab mainTab = MainViewModel.defaultTab;
        MainViewModel mainViewModel = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StoreWifiConnectedNotifyCoroutine(mainViewModel, connected).invoke(continuation));
    }
}
