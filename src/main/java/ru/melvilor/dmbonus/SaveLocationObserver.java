/*
 * On any change, removes the PERFORM_ACTIONS_AFTER_SAVE_LOCATION_ROOT key from the view model's
 * exchanger, then launches IntentHandlingLambda with the captured Intent in viewModelScope. The
 * value emitted by the LiveData is ignored.
 */
package ru.melvilor.dmbonus;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SaveLocationObserver implements Observer {
    /**
     * The Intent is captured at construction and used for every change this observer sees.
     */
    public final Intent $intent;
    public final MainViewModel viewModel;

    public SaveLocationObserver(MainViewModel mainViewModel, Intent intent) {
        this.viewModel = mainViewModel;
        this.$intent = intent;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainViewModel mainViewModel = this.viewModel;
        // The removal runs at once on the observer's thread, before the coroutine is even
        // scheduled.
        mainViewModel.getExchanger().removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION_ROOT");
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new IntentHandlingLambda(mainViewModel, this.$intent).run(continuation));
    }
}
