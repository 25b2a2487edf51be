/*
 * Swipe-to-refresh handler that sets the promotions view model's loading flow to true, then
 * launches refreshLoadCoroutine in the view model's viewModelScope.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;


/**
 * Обработчик pull-to-refresh страницы акций.
 */
public final class PromotionsRefreshListener
        implements SwipeRefreshLayout.OnRefreshListener {

    public PromotionsRefreshListener(PromotionsPageFragment fragment) {
        this.fragment = fragment;
    }

    public final PromotionsPageFragment fragment;

    @Override
    public final void onRefresh() {
        PromotionsViewModel viewModel = fragment.getViewModel();
        MutableStateFlow loadingState = viewModel.getLoadingState();
        Boolean value = Boolean.TRUE;
        // The flag is set before the launch, so observers see loading before the refresh coroutine
        // runs. getClass here acts only as a null check on the flow.
        loadingState.getClass();
        loadingState.setValue(value);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshLoadCoroutineKt.refreshLoadCoroutine(viewModel, continuation));
    }

}
