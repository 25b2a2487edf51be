/*
 * Observes a Boolean LiveData and, for each value, launches a coroutine in MainViewModel's
 * viewModelScope that passes that value to FlagEmitter.emit. The work is cancelled when the view
 * model is cleared.
 */
package ru.melvilor.dmbonus;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ViewModelFlagObserver implements Observer {
    public final MainViewModel viewModel;

    public ViewModelFlagObserver(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unboxing throws NullPointerException if null is posted.
        boolean visible = ((Boolean) obj).booleanValue();
        MainTab mainTab = MainViewModel.defaultTab;
        MainViewModel mainViewModel = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FlagEmitter(mainViewModel, visible).emit(continuation));
    }
}
