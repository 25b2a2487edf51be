package ru.melvilor.dmbonus.debugmenu.data;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.webview.presentation.WebViewViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Variant 0 hands a GalvenorIdCopyCoroutine to the debug menu scope and returns Unit. Other
 * variants launch urlState in the view model scope and return the job.
 */
public final class ViewModelScopeLauncher implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    public final Object target;

    public ViewModelScopeLauncher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                DebugMenuData debugMenuData = (DebugMenuData) target;
                BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalvenorIdCopyCoroutine(debugMenuData, null));
                return Unit.INSTANCE;
            default:
                // Both arguments come from the same target, which must be a WebViewViewModel.
                return kotlinx.coroutines.flow.FlowKt.launchIn(((WebViewViewModel) target).getUrlState(), ViewModelKt.getViewModelScope((WebViewViewModel) target));
        }
    }
}
