/*
 * Drives the raffle screen by loading battle pass data for an alias read from the saved state,
 * keeping it in battlePassData and pushing it to a fixed list of delegates, each of which exposes
 * its own state flow for the UI. start() shows a progress state, loads the data, and then switches
 * to idle, or to an error that retries by calling start() again. reload() and onSuccess() re-fetch
 * or re-apply the data without touching the request state. A key observed on the exchanger lets
 * raffle updates made elsewhere reach this screen.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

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
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassFloatingButtonDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassItemsDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassStateHolder
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassWidgetDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleBackgroundDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleItemDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleLandingAppBarDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassStatusDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleWidgetCardDelegate
import ru.melvilor.dmbonus.battlepass.presentation.raffle.interactor.RaffleBattlePassInteractor
import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem
import ru.melvilor.dmbonus.exceptionshandler.ErrorCatchingLambda
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

/**
 * Two SavedStateHandle parameters are taken: stateHandle is only read for the alias, while
 * savedStateHandle only goes to the DelegatingViewModel constructor.
 */
class RaffleViewModel(
    exchanger: DataMediator,
    stateHandle: SavedStateHandle,
    battlePassAppBarDelegate: RaffleLandingAppBarDelegate,
    battlePassStatusCardDelegate: BattlePassStatusDelegate,
    battlePassArtifactsCardDelegate: RaffleWidgetCardDelegate,
    battlePassPrizeCardDelegate: BattlePassWidgetDelegate,
    battlePassPrizeButtonDelegate: BattlePassFloatingButtonDelegate,
    battlePassBackgroundDelegate: RaffleBackgroundDelegate,
    battlePassItemsDelegate: BattlePassItemsDelegate,
    battlePassRequestStateDelegate: BattlePassStateHolder,
    exceptionHandlerDelegate: ErrorReporter,
    getBattlePassDataInteractor: RaffleBattlePassInteractor,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle),
    ScreenController.ScreenListener
{
    // Holds the most recently loaded model. It stays null until the first load emits, and
    // refreshDelegates() does nothing while it is null.
    internal var battlePassData: BattlePassDataSyncModel? = null

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Request state
////////////////////////////////////////////////////////////////////////////////////////////////////

    val requestStateDelegate = battlePassRequestStateDelegate
    // Reflects whatever applyRequestState last set, from start(), setSuccessState() or
    // setErrorState().
    val requestStateFlow = requestStateDelegate.state

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Common
////////////////////////////////////////////////////////////////////////////////////////////////////

    private val exceptionHandler = exceptionHandlerDelegate
    private val dataInteractor = getBattlePassDataInteractor

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Delegates
////////////////////////////////////////////////////////////////////////////////////////////////////

    val appBarFlow = battlePassAppBarDelegate.state

    val statusCardFlow = battlePassStatusCardDelegate.state
    val statusFlow = battlePassStatusCardDelegate.statusEventsFlow

    val artifactsCardFlow = battlePassArtifactsCardDelegate.state

    val prizeCardFlow = battlePassPrizeCardDelegate.state

    val itemsFlow = battlePassItemsDelegate.state

    val prizeButtonFlow = battlePassPrizeButtonDelegate.state

    // Action for the first accrued prize card among the items, or null if there is none
    val prizeAccruedFlow: Flow<RecyclerAction.SearchFocusAction?> = battlePassPrizeButtonDelegate.events.map {
        // The current items value is read only when a button event arrives; it is not combined
        // with the items flow. A value that is not a List gives null, so no action is sent. If the
        // items hold an Upcoming card and then an Accrued card, the focus action targets the
        // Accrued one.
        val item = (itemsFlow.value as? List<*>)
            ?.filterIsInstance<BattlePassPrizeCardItem.State>()
            ?.firstOrNull { it.type == BattlePassPrizeCardItem.Type.Accrued }
        item?.let { RecyclerAction.SearchFocusAction(it) }
    }

    val backgroundFlow = battlePassBackgroundDelegate.state

    // Publicly mutable. It is set to the alias in refreshDelegates() before any delegate updates,
    // so observers see the alias no later than the delegate states.
    val mutableDataFlow = MutableStateFlow<String?>(null)
    val dataFlow = mutableDataFlow.asStateFlow()

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Arguments
////////////////////////////////////////////////////////////////////////////////////////////////////

    private val alias: String? = stateHandle.get<InitScreenArgument>("KEY_ARGS")?.alias

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Data: load
////////////////////////////////////////////////////////////////////////////////////////////////////

    internal fun loadData(onLoaded: (() -> Unit)?, onError: ((Throwable) -> Unit)?) {
        // With a null alias the flow completes without emitting, so neither callback runs and the
        // request state set by start() stays as it is.
        flow {
            // A local copy lets the nullable property smart-cast to String.
            val alias = alias
            if (alias != null) {
                val params = RaffleBattlePassInteractor.RaffleBattlePassParams(alias)
                // A failure thrown by loadBattlePass skips onEach and is handled by the catch
                // below, which ends with onError.
                emit(dataInteractor.loadBattlePass(params))
            }
        }
            .onEach { data ->
                battlePassData = data
                // Delegates are refreshed before onLoaded, so their states already hold the data
                // when start() switches to Idle. Because catch sits after onEach, an exception
                // thrown here or in onLoaded also reaches onError.
                refreshDelegates()
                onLoaded?.invoke()
            }
            .catch(ErrorCatchingLambda(exceptionHandler, false) { error -> onError?.invoke(error) })
            .launchIn(viewModelScope)
    }

    // The list order is the order in which update() runs. The same list is registered with
    // initDelegates in init, which works because this initializer runs before the init block
    // placed after it.
    private val raffleDelegates: List<RaffleItemDelegate<*>> =
        listOf(
            battlePassAppBarDelegate,
            battlePassStatusCardDelegate,
            battlePassArtifactsCardDelegate,
            battlePassPrizeCardDelegate,
            battlePassPrizeButtonDelegate,
            battlePassBackgroundDelegate,
            battlePassItemsDelegate,
        )

    // ScreenListener

    override fun onSuccess() {
        // Re-applies the stored data without a network load; nothing happens if no load has
        // finished yet.
        refreshDelegates()
    }

    override fun reload() {
        // Fetches again with no callbacks, so the request state is neither set to progress nor
        // changed on success or failure.
        loadData(null, null)
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Delegates: data
////////////////////////////////////////////////////////////////////////////////////////////////////

    internal fun refreshDelegates() {
        // Both values are copied into locals so that a single consistent pair is checked and
        // passed to every delegate.
        val alias = alias
        val data = battlePassData
        if(alias != null && data != null){
            // Set before the delegates update.
            mutableDataFlow.value = alias
            // Every delegate receives the same alias and model instance.
            raffleDelegates.forEach { delegate ->
                delegate.update(alias, data)
            }
        }
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
    // Start
////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun start() {
        super.start()

        // Shows progress on the base_light4 background before loading starts.
        requestStateDelegate.applyRequestState(
            RequestState.Progress(background = R.color.base_light4),
            null,
            null
        )
        // Passes function references so that completion sets Idle and failure sets Error with a
        // retry.
        loadData(::setSuccessState, ::setErrorState)
    }

    private fun setSuccessState() {
        requestStateDelegate.applyRequestState(RequestState.Idle, null, null)
    }

    private fun setErrorState(throwable: Throwable) {
        // The retry lambda restarts the whole start() sequence, progress state included.
        requestStateDelegate.applyRequestState(
            RequestState.Error(),
            throwable,
            { start() }
        )
    }

    init {
        // The list is spread into the vararg, so initDelegates receives the delegates in list
        // order.
        initDelegates(*raffleDelegates.toTypedArray())

        // A raffle update (such as taking part from the info sheet) posts a status event and
        // reloads the data.
        exchanger.observeKey("RAFFLE_UPDATE_DATA_KEY", RaffleUnitObserver(battlePassStatusCardDelegate, this))
    }
}
