/*
 * Drives a screen that lists the user's main loyalty card and their other non-family cards, where
 * each other card can be joined to the main one by sending a delete request for it. loadData
 * fetches the full card list and the main card in parallel and stores both. updateItems then
 * rebuilds the whole recycler list from that stored state plus the set of cards with a request in
 * flight. Joining goes from a confirmation dialog to doJoin, whose callbacks update that set, show
 * a toast and reload. start subscribes to the exchanger so a card added elsewhere triggers a
 * reload, and onCleared removes that subscription with the same id.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.delete

import android.app.Application
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dimens.FilterItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logout.LogoutInteractor
import loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import retrofit2.HttpException
import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.cabinet.bonus.add.CabinetBonusAdd
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R as ZooR
import rx.RxUtils
import java.util.EnumSet

internal class CabinetDeleteBonusViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val logoutInteractor: LogoutInteractor,
    private val exchanger: Exchanger
) : BaseViewModel() {

    /**
     * Slot for the running join request's subscription, passed to safeSubscribe as a property
     * reference.
     */
    private var deleteDisposable: Disposable? = null

    // Reloads the cards when a refresh is requested through the exchanger
    private var cardObserver: Observer<Boolean> = Observer { needRefresh ->
        if (needRefresh) {
            loadData()
        }
    }

    /**
     * Together with loyaltyCard, holds the last successful load; both stay null until then, so
     * updateItems shows only the headers and a count of 0.
     */
    private var loyaltiesResponse: LoyaltiesResponse? = null

    private var loyaltyCard: LoyaltyCard? = null

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    val requestState = RequestMutableLiveData()

    /**
     * cftIds, as strings, of cards whose join request is in flight; passed to the mapper for each
     * other-card item. An id is added on subscribe and removed on error or completion.
     */
    private val deleting = mutableSetOf<String>()

    init {
        generateToolbarState()
    }

    /**
     * Asks for confirmation before joining; the message includes the formatted active balance only
     * when the card has one.
     */
    private fun askJoin(loyaltyCard: LoyaltyCard) {
        val bonusesFormatted = loyaltyCardMapper.getBonusesFormatted(loyaltyCard.activeBalance)

        nav.showDialog(
            message = if (loyaltyCard.hasActiveBalance()) {
                app.getString(R.string.bonus_join_and_move, bonusesFormatted)
            } else {
                app.getString(R.string.bonus_join_just)
            },
            positiveMsg = app.getString(R.string.join),
            negativeMsg = app.getString(R.string.cancel),
            positiveAction = { doJoin(loyaltyCard) }
        )
    }

    private fun doJoin(loyaltyCard: LoyaltyCard) {
        safeSubscribe(
            ::deleteDisposable, {
                // Deletes the chosen card under "self" by its cftId; the card stays in the stored
                // response until loadData replaces it.
                RxUtils.wrap(loyaltyInteractor.repository.deleteLoyaltyCard("self", loyaltyCard.cftId.toString()))
                    .doOnSubscribe {
                        // Marks the card and redraws before the request goes out, so its item
                        // reflects the pending state at once.
                        deleting.add(loyaltyCard.cftId.toString())
                        updateItems()
                    }
                    .handleCabinetAuth(nav, logoutInteractor)
                    .doOnError { e ->
                        deleting.remove(loyaltyCard.cftId.toString())
                        // HTTP 412 gets its own failure text; any other HTTP code or non-HTTP
                        // error gets the general one.
                        val toast = app.getString(
                            when (e) {
                                is HttpException -> when (e.code()) {
                                    412 -> R.string.bonus_join_fail
                                    else -> R.string.general_toast_error
                                }
                                else -> R.string.general_toast_error
                            }
                        )
                        nav.showError(toast, true)
                        updateItems()
                    }
                    .doOnComplete {
                        deleting.remove(loyaltyCard.cftId.toString())
                        val toast = app.getString(R.string.bonus_join_success)
                        nav.showSuccess(toast, true)
                        updateItems()
                        // Reloads so the list and the main card match the server after the delete.
                        loadData()
                    }
                    .subscribe()
            }
        )
    }

    private fun generateToolbarState() {
        // The plus action opens the add screen with an id built from this view model;
        // startObservers subscribes to the exchanger under the same id.
        _toolbarState.value = DmToolbar.ToolbarState(
            type = DmToolbar.Type.CART_CENTER,
            navIconRes = ZooR.drawable.dm_back_arrow,
            menuRight3IconRes = R.drawable.ic_plus_blue_40,
            navAction = { nav.pop() },
            actionMenuRight3 = { nav.openBonusAdd(CabinetBonusAdd.getIdFor(this)) },
        )
    }

    /**
     * Rebuilds every item on each call; fields are copied into locals so the null checks below
     * hold for the whole pass.
     */
    private fun updateItems() {
        val loyaltiesResponse = loyaltiesResponse
        val loyaltyCard = loyaltyCard
        val list = mutableListOf<RecyclerItem>()

        list.add(
            TitleItem.State(
                id = "id_main",
                text = app.getString(R.string.bonus_main_card),
                style = ZooR.style.BigHeader28BlackBold,
                padding = FilterItem.dash
            )
        )
        list.add(
            TextItem.State(
                id = "id_main_explain",
                text = app.getString(R.string.bonus_main_card_cant_change),
                color = ZooR.color.colorBlack,
                padding = FilterItem.start_end,
            )
        )
        loyaltyCard?.let {
            list.add(
                loyaltyCardMapper.getCabinetLoyaltyItem(it, true, false)
            )
        }

        // Other cards: everything except the main card and family cards
        val loyaltiesList = loyaltiesResponse
            ?.loyaltyCards
            ?.filter { it.cftId != loyaltyCard?.cftId }
            ?.filter {
                return@filter !it.flags.contains(LoyaltyCard.FLAG_FAMILY)
            }
            ?: listOf()
        val loyaltiesCount = loyaltiesList.size

        list.add(
            TitleItem.State(
                id = "id_others",
                text = app.getString(R.string.bonus_main_others_card, loyaltiesCount.toString()),
                style = ZooR.style.BigHeader28BlackBold,
                padding = BasketPadding(24.dp, 16.dp, 24.dp, 8.dp)
            )
        )
        list.addAll(
            loyaltiesList
                .map {
                    loyaltyCardMapper.getCabinetOtherLoyaltyItem(
                        loyaltyCard = it,
                        showOptionsClick = false,
                        askJoin = { askJoin(it) },
                        deleting = deleting
                    )
                }
        )

        // Also resets requestState to idle, whichever path called this.
        _listState.value = list
        requestState.toIdle()
    }

    /**
     * Initialised after the init block, so updateItems must not be reachable from init.
     */
    private val _listState = RecyclerRegularLiveData(listOf())
    val listState: LiveData<List<RecyclerItem>>
        get() = _listState as LiveData<List<RecyclerItem>>

    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    /**
     * Both requests run on the io scheduler; zip emits only when both succeed, and a failure of
     * either puts requestState into error with a retry that calls loadData again.
     */
    fun loadData() {
        val loyaltyCardsSingle = loyaltyInteractor.getLoyalties(
            expand = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
        ).subscribeOn(Schedulers.io())

        val loyaltyCardSingle = loyaltyInteractor.getMainLoyaltyCard(
            expand = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
        ).subscribeOn(Schedulers.io())

        safeSubscribe(
            ::loadDisposable, {
                // Results are observed on the main thread, so the LiveData values set in
                // updateItems are assigned there.
                val single = Single.zip(loyaltyCardsSingle, loyaltyCardSingle) { t1, t2 -> Response(t1, t2) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleCabinetAuth(nav, logoutInteractor)
                    .doOnSubscribe {
                        requestState.toLoading()
                    }
                    .doOnError {
                        requestState.toError(app,  { loadData() } )
                    }
                    .doOnSuccess {
                        this.loyaltyCard = it.loyaltyCard
                        this.loyaltiesResponse = it.loyaltiesResponse
                        updateItems()
                    }
                    .subscribe()
                // The lambda's result is the Disposable from subscribe, which safeSubscribe stores
                // in loadDisposable.
                single
            }
        )
    }

    override fun onCleared() {
        // Uses the same id as startObservers, so cardObserver is no longer called once this view
        // model is cleared.
        exchanger.unsubscribe(CabinetBonusAdd.getIdFor(this))
        super.onCleared()
    }

    override fun start() {
        // The exchanger subscription is set up before the first load.
        startObservers()
        loadData()
    }

    fun startObservers() {
        exchanger.subscribe(CabinetBonusAdd.getIdFor(this), cardObserver)
    }

    /**
     * Pairs the two zipped results so doOnSuccess can store both at once.
     */
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard
    )
}
