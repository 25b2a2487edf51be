/*
 * Screen model for a battle pass raffle: it reads the raffle alias from saved screen arguments,
 * loads battle pass data through a flow, and caches the result. It then passes the cached data to
 * a fixed list of delegates, each of which maps it into the state flow the view observes. start
 * shows a progress state and loads with callbacks that switch the request state to idle or error.
 * reload loads again without callbacks, and updateView only re-renders from the cache. An
 * exchanger subscription hands raffle updates to a receiver built from the status card delegate
 * and this model.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.FlowErrorHandler
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.mainpage.main.delegates.RetryReference
import ru.melvilor.dmbonus.nav.model.raffle.RaffleArgument
import ru.melvilor.dmbonus.raffle.battlepass.domain.GetBattlePassDataInteractor
import ru.melvilor.dmbonus.raffle.battlepass.domain.model.BattlePassData
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassAppBarDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassArtifactsCardDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassBackgroundDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassItemsDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassPrizeButtonDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassPrizeCardDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassRequestStateDelegate
import ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle.delegate.BattlePassStatusCardDelegate
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class BattlePassRaffleViewModel(
    exchanger: Exchanger,
    stateHandle: SavedStateHandle,
    battlePassAppBarDelegate: BattlePassAppBarDelegate,
    battlePassStatusCardDelegate: BattlePassStatusCardDelegate,
    battlePassArtifactsCardDelegate: BattlePassArtifactsCardDelegate,
    battlePassPrizeCardDelegate: BattlePassPrizeCardDelegate,
    battlePassPrizeButtonDelegate: BattlePassPrizeButtonDelegate,
    battlePassBackgroundDelegate: BattlePassBackgroundDelegate,
    battlePassItemsDelegate: BattlePassItemsDelegate,
    battlePassRequestStateDelegate: BattlePassRequestStateDelegate,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val getBattlePassDataInteractor: GetBattlePassDataInteractor
) : BaseViewModel(), BlocksHost.BannerView {

    // Raffle alias from the screen arguments.
    private val alias: String? = stateHandle.get<RaffleArgument.InitScreenArgument>(
        "KEY_ARGS"
    )?.alias

    /**
     * Last loaded data, null until the first successful emission; renderDelegates does nothing
     * while it is null.
     */
    private var battlePassData: BattlePassData? = null

    val itemsDelegate: BattlePassItemsDelegate = battlePassItemsDelegate
    val requestStateDelegate: BattlePassRequestStateDelegate = battlePassRequestStateDelegate

    val appBarState = battlePassAppBarDelegate.state
    val statusCardState = battlePassStatusCardDelegate.state
    val artifactsCardState = battlePassArtifactsCardDelegate.state
    val prizeCardState = battlePassPrizeCardDelegate.state
    val itemsState = battlePassItemsDelegate.state
    val prizeButtonState = battlePassPrizeButtonDelegate.state
    val statusCardEvents = battlePassStatusCardDelegate.events

    /**
     * Each prize button click is mapped against the current item list and emits null when items
     * are not loaded yet or no card is locked.
     */
    val prizeButtonActions: Flow<RecyclerAction.a_2?> = battlePassPrizeButtonDelegate.clickEvents.map {
        // Wraps the first prize card of the matching type into a recycler action.
        val actionState = itemsState.value
            ?.filterIsInstance<BattlePassPrizeCardItem.State>()
            ?.firstOrNull { it.cardType == BattlePassPrizeCardItem.PrizeCardType.LockedType }

        actionState?.let { RecyclerAction.a_2(it) }
    }

    val backgroundState = battlePassBackgroundDelegate.state
    val requestState = battlePassRequestStateDelegate.requestState

    private val logoImageUrlState = MutableStateFlow<String?>(null)
    val logoImageUrl = logoImageUrlState.asStateFlow()

    private val itemSet = LinkedHashSet<Any>()

    /**
     * This list sets the order in which renderDelegates writes states. The request state delegate
     * is left out, so its state changes only through updateState calls.
     */
    private val delegates: List<BattlePassDelegate<*>> = listOf(
        battlePassAppBarDelegate,
        battlePassStatusCardDelegate,
        battlePassArtifactsCardDelegate,
        battlePassPrizeCardDelegate,
        battlePassPrizeButtonDelegate,
        battlePassBackgroundDelegate,
        battlePassItemsDelegate,
    )

    init {
        initDelegates(*delegates.toTypedArray())

        exchanger.subscribe(
            "RAFFLE_UPDATE_DATA_KEY",
            RaffleUpdateReceiver(battlePassStatusCardDelegate, this)
        )
    }

    /** Loads battle pass data. [onSuccess] runs after the data arrives, [onError] runs on failure. */
    fun loadData(onSuccess: (() -> Unit)?, onError: ((Throwable) -> Unit)?) {
        // Each emitted value replaces the cached data, so a later reload overwrites what the
        // delegates render from.
        flow(LoadBattlePassData(this))
            .onEach { data ->
                battlePassData = data
                // onSuccess runs before rendering, so in start the request state becomes idle just
                // before the delegate states are filled.
                onSuccess?.invoke()
                renderDelegates()
            }
            .catch(FlowErrorHandler(exceptionHandlerDelegate, false, false) { throwable ->
                onError?.invoke(throwable)
                // Re-rendering here reuses whatever data was cached before the failure. A failed
                // reload keeps the earlier content, while a failed first load renders nothing
                // because the cache is still null.
                renderDelegates()
            }).launchIn(viewModelScope)
    }

    fun renderDelegates() {
        // Without an alias no delegate can map its state, so rendering is skipped entirely.
        if (alias == null) return
        val data = battlePassData ?: return

        // The logo is published separately from the delegates, before their states are updated.
        logoImageUrlState.value = data.info.logoImageUrl

        // Every delegate recomputes its whole state from the same alias and data, and the result
        // replaces its previous value.
        delegates.forEach { delegate ->
            delegate.mutableState.value = delegate.mapState(alias, data)
        }
}

    // region Lifecycle
    override fun start() {
        super.start()

        // The progress state is set before loading starts, so the screen shows progress until a
        // callback switches it to idle or error.
        requestStateDelegate.updateState(
            RequestState.Progress(backgroundColor = ru.melvilor.dmbonus.zoo.R.color.baselight5),
            null,
            null
        )

        // On failure the error state carries the throwable and a retry reference back to this
        // model.
        loadData(
            { requestStateDelegate.updateState(RequestState.Idle, null, null) },
            { throwable -> requestStateDelegate.updateState(RequestState.Error(), throwable, RetryReference(this, 1)) }
        )
    }

    /** Re-renders delegate states */
    override fun updateView() {
        // No network call happens here; only the cached data is mapped again.
        renderDelegates()
    }

    override fun reload() {
        // Both callbacks are null, so the request state is not touched on reload and only the
        // delegate states change.
        loadData(null, null)
    }
    // endregion Lifecycle

}
