/*
 * A no-argument callback that sets the payment view model's resume load state to PROGRESS. It then
 * asks the success page's progress delegate to update its load state, and finally tells the screen
 * listener about success.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.LoadState;
import ru.melvilor.dmbonus.ScreenListener;
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageViewModelHolder;

public final class LoadingStateAction implements Function0 {
    public final SuccessPagePaymentViewModel viewModel;

    public LoadingStateAction(SuccessPagePaymentViewModel successPagePaymentViewModel) {
        this.viewModel = successPagePaymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SuccessPagePaymentViewModel successPagePaymentViewModel = this.viewModel;
        successPagePaymentViewModel.resumeLoadState = LoadState.PROGRESS;
        SuccessPageViewModelHolder successPageViewModelHolder = successPagePaymentViewModel.viewModelHolder;
        ProgressDelegate progressDelegate = null;
        // Walks from holder to view model to delegates to progress delegate. A null holder,
        // delegates or progress delegate just skips the update, while the listener call below
        // still runs.
        SuccessPageDelegates successPageDelegates = successPageViewModelHolder == null ? null : successPageViewModelHolder.viewModel.delegates;
        if (successPageDelegates != null) {
            progressDelegate = successPageDelegates.progressDelegate;
        }
        if (progressDelegate != null) {
            progressDelegate.updateLoadState();
        }
        ScreenListener screenListener = successPagePaymentViewModel.screenListener;
        if (screenListener != null) {
            screenListener.onSuccess();
        }
        return Unit.INSTANCE;
    }
}
