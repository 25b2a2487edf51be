package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase
import ru.melvilor.dmbonus.model.LoadState

class MiniCartViewModel(
        internal val errorHandlerDelegate: ErrorReporter,
        internal val getMiniCartInteractor: MiniCartLoadUseCase,
        internal val ioDispatcher: CoroutineDispatcher
) : SuccessPageBaseDelegate() {

    internal var isRequested = false
    internal var loadState = LoadState.IDLE
    val isLoading = MutableStateFlow(false)

    /** An optional last item of the page; the page view model appends it when set. */
    var bottomItem: RecyclerItem? = null

    /**
     * The progress delegate and the parent listener are told after the state is stored, so they
     * read the new value.
     */
    internal fun updateLoadState(newState: LoadState) {
        loadState = newState
        presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
        parentListener?.onSuccess()
    }

    /** Loads the page (orders, remaining goods, payment content), as the page view model's loadData runs it. */
    suspend fun load() = LoadSuccessPageLambda(this).invoke()
}
