/*
 * Runs the loyalty-bonus cabinet screen: it loads the main card with the loyalty list, a paged
 * operation history and a QR code through Rx, and exposes each result as LiveData for the UI.
 * start registers an exchanger observer, then runs a full refresh with a screen-wide loader the
 * first time and a quiet reload after that. The card load and the first operations page each keep
 * their own request state, and populateProgress merges the two into one screen state. It builds
 * the recycler only when both are idle, while later operation pages are appended to a shared list
 * and rendered at once.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import android.app.Application
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.utils.FormatUtils
import functions.SharedFunctions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logout.LogoutInteractor
import loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.nav.Navigator
import operations.LoyaltyOperationsLoader
import qr.QrCodeLoader
import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.cabinet.bonus.add.CabinetBonusAdd
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import rx.RxUtils
import ru.melvilor.dmbonus.utils.BasketPadding
import java.util.EnumSet

class CabinetBonusViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val logoutInteractor: LogoutInteractor,
    private val exchanger: Exchanger
) : BaseViewModel() {

    private var loaded = false
    /**
     * Latest loaded results, kept so the populate methods can rebuild their UI states from them at
     * any time.
     */
    private var loyaltyCard: LoyaltyCard? = null
    private var loyaltyOperationsResponse : LoyaltyOperationsResponse? = null
    private var loyaltiesResponse : LoyaltiesResponse? = null
    /**
     * The recycler adapter calls loadRange with the page index it needs, which goes straight to
     * loadOperationsData.
     */
    val operationsCallBack: RecyclerAdapter.OperationsCallBack = object : RecyclerAdapter.OperationsCallBack {
        override fun loadRange(curPage: Int) = loadOperationsData(curPage)
    }
    /**
     * Holds the operations from every page loaded so far; a page 0 result clears it before adding.
     */
    private val operations = ArrayList<LoyaltyCardOperation>()
    private var _operationsState = RecyclerInfinityLiveData()

    /**
     * Starts as Idle so that populateProgress can read its value with !! and never meet null.
     */
    private val _requestState = MutableLiveData<RequestState>(RequestState.Idle)
    private var _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private var _loyaltyState = MutableLiveData<CabinetLoyaltyItem.State>()
    /**
     * Starts as EMPTY; the QR flow's doFinally compares against EMPTY to decide whether any real
     * code arrived.
     */
    private var _qrState = MutableLiveData<LoyaltyQR>(LoyaltyQR.EMPTY)
    private var _qrRequestState = MutableLiveData<RequestState>()
    private var _joinState = MutableLiveData<BigButtItem.State?>()

    val joinState get() = _joinState as LiveData<BigButtItem.State?>
    val loyaltyState get() = _loyaltyState as LiveData<CabinetLoyaltyItem.State?>
    val operationsState get() = _operationsState as LiveData<InfinityState>

    val qrRequestState get() = _qrRequestState as LiveData<RequestState?>
    val qrState get() = _qrState as LiveData<LoyaltyQR?>

    val requestState get() = _requestState as LiveData<RequestState?>
    val toolbarState get() = _toolbarState as LiveData<DmToolbar.ToolbarState?>
    /**
     * Separate states for the operations list and the card; populateProgress shows Idle only when
     * both are Idle.
     */
    private var operationsRequestState: RequestState = RequestState.Idle
    private var cardRequestState: RequestState = RequestState.Idle

    /**
     * Passed by property reference to safeSubscribe; populateProgress disposes the card and
     * operations ones on error.
     */
    private var operationsDisposable: Disposable? = null
    private var cardDisposable: Disposable? = null
    private var qrDisposable: Disposable? = null

    /**
     * Registered with the exchanger under the CabinetBonusAdd id; a true value reloads the card
     * without the screen loader.
     */
    private var cardObserver: Observer<Boolean> = Observer { needRefresh ->
        if (needRefresh) loadCardData(false)
    }

    private fun gotoActivate() {
        nav.openCardActivation()
    }

    private fun gotoJoin() {
        nav.openLoyaltyJoin()
    }

    /**
     * Zips the loyalty list with the main card, each subscribed on the io scheduler, so success
     * needs both calls to succeed. withLoader decides whether this load drives the screen-wide
     * progress and error state.
     */
    private fun loadCardData(withLoader: Boolean) {
        val loyaltyObs = loyaltyInteractor.getLoyalties(null)
            .subscribeOn(Schedulers.io())

        val cardObs = loyaltyInteractor.getMainLoyaltyCard(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .subscribeOn(Schedulers.io())

        safeSubscribe(::cardDisposable) {
            Single.zip(loyaltyObs, cardObs) { loyaltiesResponse, loyaltyCard ->
                Response(loyaltiesResponse, loyaltyCard)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .handleCabinetAuth(nav, logoutInteractor)
            .doOnSubscribe {
                    // A quiet reload never touches cardRequestState, so it cannot show the loader
                    // or the error screen.
                    if(withLoader){
                        cardRequestState = RequestState.Progress()
                        populateProgress(false)
                    }
                }
            .doOnError {
                if(withLoader) {
                    cardRequestState = RequestState.Error()
                    populateProgress(true)
                }
            }
            .doOnSuccess {
                // Both results are stored before populating, because populateJoin and
                // populateLoyalty read the fields and not the response.
                loyaltyCard = it.loyaltyCard
                this.loyaltiesResponse = it.loyaltiesResponse
                populateJoin()
                populateLoyalty()
                if(withLoader){
                    cardRequestState = RequestState.Idle
                    populateProgress(false)
                }
            }
            .subscribe({}, {})
        }
    }

    /**
     * Pages hold 10 records and start at offset page * 10, so page 2 asks for offset 20. Loading,
     * failure and success each go to a handler that also knows the page.
     */
    private fun loadOperationsData(page: Int) {
        safeSubscribe(::operationsDisposable) {
            RxUtils.applySingleSchedulers(
                loyaltyInteractor.userRepository.getAuthorizedUser()
                    .flatMap(
                        LoyaltyOperationsLoader(
                            loyaltyInteractor,
                            EnumSet.of(LoyaltyCardExpand.ORDERS),
                            10,
                            page * 10
                        )
                    )
            )
            .handleCabinetAuth(nav, logoutInteractor)
            .doOnSubscribe { onOperationsLoading(page, it) }
            .doOnError { onOperationsFailed(page, it) }
            .doOnSuccess { onOperationsLoaded(page, it) }
            .subscribe({}, {})
        }
    }


    /**
     * concatArrayEagerDelayError subscribes to both sources at once but emits the repository QR
     * first, then the network one. Errors are held back until both finish, and a network failure
     * is replaced by qrErrorFallback.
     */
    private fun loadQRCode() {
        safeSubscribe(::qrDisposable) {
            RxUtils.applyObservableSchedulers(
                Observable.concatArrayEagerDelayError(
                    loyaltyInteractor.loyaltyRepository.getQr().toObservable(),
                    loyaltyInteractor.userRepository.getAuthorizedUser()
                        .flatMap(QrCodeLoader(loyaltyInteractor))
                        .onErrorReturn(SharedFunctions.qrErrorFallback)
                        .toObservable()
                )
            )
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe {
                    _qrRequestState.value = RequestState.Progress()
                }
                .doOnNext {
                    // EMPTY values are skipped so an empty fallback cannot overwrite a QR code
                    // already shown.
                    if (it != LoyaltyQR.EMPTY) {
                        _qrRequestState.value = RequestState.Idle
                        _qrState.value = it
                    }
                }
                .doOnError {
                    // the error state is set in doFinally when no QR code has been received
                }
                .doFinally {
                    // Runs after completion or error alike: the QR state ends as Error only if no
                    // non-empty code was received at all.
                    if (_qrState.value == LoyaltyQR.EMPTY) {
                        _qrRequestState.value = RequestState.Error()
                    } else {
                        _qrRequestState.value = RequestState.Idle
                    }
                }
                .subscribe()
        }
    }

    private fun operationClicked(operation: LoyaltyCardOperation) {
        nav.openLoyaltyOperation(operation)
    }

    private fun populateJoin() {
        // With no loyalty list loaded yet, the join state is set to null.
        _joinState.value = loyaltiesResponse?.let {
            loyaltyCardMapper.getJoinCards(it) { gotoJoin() }
        }
    }

    private fun populateLoyalty() {
        loyaltyCard?.let {
            _loyaltyState.value = loyaltyCardMapper.getCabinetLoyaltyItem(it, false, true)
        }
    }

    /**
     * Builds the list in order: an optional announce, the title, an empty placeholder when needed,
     * then one item per stored operation.
     */
    private fun populateOperationsRecycler(curPage: Int) {
        val operationsItems = mutableListOf<Any>().apply {

            loyaltyCardMapper.getAnnounce(loyaltyCard) { gotoActivate() }?.let { add(it) }

            TitleItem.State(
                id = "op_title",
                title = app.getString(ru.melvilor.dmbonus.ui.R.string.operation_history_screen_title),
                padding = BasketPadding(24.dp, 16.dp, 24.dp, 16.dp),
                titleAppearance = ru.melvilor.dmbonus.ui.R.style.BiggestHeaderTextStyle
            ).let { add(it) }

            // The placeholder needs a response to exist, so nothing claims emptiness before the
            // first page arrives.
            if(loyaltyOperationsResponse != null && operations.isEmpty()) {
                add(loyaltyCardMapper.getEmptyOperations())
            }
            addAll(loyaltyCardMapper.getOperations(operations){
                operationClicked(it)
            })

        }
        // Last page when offset + limit reaches total: total 25, offset 20, limit 10 gives 30 >=
        // 25, so it is the last page. Missing meta gives 0 <= 0, which also counts as the last
        // page.
        val totalRecords = loyaltyOperationsResponse?.meta?.total ?: 0
        val currentRecords = (loyaltyOperationsResponse?.meta?.offset ?: 0)+(loyaltyOperationsResponse?.meta?.limit ?: 0)
        _operationsState.toIdle(
            objects = operationsItems,
            isLastPage = totalRecords <= currentRecords,
            curPage = curPage
        )
    }

    /**
     * Merges the card and operations states into one screen state. An error wins at once;
     * otherwise the state is Idle only when both sources are idle, and Progress while either is
     * still loading.
     */
    private fun populateProgress(wasError: Boolean = false) {
        val newState =
            if (wasError) {
                // Both in-flight loads are cancelled so that the other source cannot finish later
                // and replace the error screen.
                cardDisposable?.dispose()
                operationsDisposable?.dispose()
                RequestStateHelper.getDefaultError(app, { refresh() }, 0)
            } else {
                if (cardRequestState is RequestState.Idle && operationsRequestState is RequestState.Idle) {
                    // The first page reaches the screen only here, once the card is also loaded,
                    // because the announce depends on loyaltyCard.
                    populateOperationsRecycler(0)
                    RequestState.Idle
                } else {
                    RequestState.Progress()
                }
            }

        // Only the state's class is compared, so a repeated Progress or Idle does not emit again;
        // an Error always has a new retry callback, yet it is not re-emitted while an Error is
        // already shown.
        if (_requestState.value!!::class != newState::class) {
            _requestState.value = newState
        }
    }

    private fun populateToolbar() {
        // The plus button opens bonus adding with this view model's exchanger id, and a later true
        // on that id reloads the card through cardObserver.
        _toolbarState.value = DmToolbar.ToolbarState(
            isDark = true,
            leftImage = ru.melvilor.dmbonus.ui.R.drawable.ic_back_white_40,
            rightImage1 = ru.melvilor.dmbonus.ui.R.drawable.ic_plus_white_40,
            rightImage2 = ru.melvilor.dmbonus.ui.R.drawable.ic_share_android_40,
            clickLeft = { nav.pop() },
            clickRight1 = {
                nav.openBonusAdd(CabinetBonusAdd.getIdFor(this))
            },
            clickRight2 = {
                loyaltyCard?.let {
                    // Shares the card number formatted by the mask; nothing happens while no card
                    // is loaded.
                    nav.share(
                        text = FormatUtils.formatByMask(app.getString(ru.melvilor.dmbonus.zoo.R.string.custom_edit_text_card_number_mask), it.pan)
                    )
                }
            }
        )
    }

    /**
     * Не делаем для списка начисленных бонусов граундью
     */
    private fun refreshStealth() {
        // Only the QR code and the card are reloaded, without the loader; the loaded operation
        // pages stay as they are.
        loadQRCode()
        loadCardData(false)
    }

    /**
     * A full reload, also used as the retry action on the error screen; page 0 resets the
     * operations list.
     */
    fun refresh() {
        loadQRCode()
        loadCardData(true)
        loadOperationsData(0)
    }

    private fun onOperationsLoading(page: Int, it: Disposable) {
        _operationsState.toPageLoading(page)
        // Only the first page drives the screen-wide loader; later pages show loading only as a
        // page state in the infinite list.
        if (page == 0) {
            operationsRequestState = RequestState.Progress()
            populateProgress(false)
        }
    }

    private fun onOperationsFailed(page: Int, it: Throwable) {
        // A failed later page only marks that page as failed, while a failed first page turns the
        // whole screen into the error state.
        _operationsState.toPageError(page)
        if (page == 0) {
            operationsRequestState = RequestState.Error()
            populateProgress(true)
        }
    }

    private fun onOperationsLoaded(page: Int, it: LoyaltyOperationsResponse) {
        // Page 0 replaces the list and waits for populateProgress to render it; later pages append
        // and render at once.
        if (page == 0) {
            operations.clear()
        }
        operations.addAll(it.operations)
        loyaltyOperationsResponse = it
        if (page == 0) {
            operationsRequestState = RequestState.Idle
            populateProgress(false)
        } else {
            populateOperationsRecycler(page)
        }
    }

    override fun onCleared() {
        // Removes the registration made in startObservers under the same id.
        exchanger.unregister(CabinetBonusAdd.getIdFor(this))
        super.onCleared()
    }

    /**
     * An uninitialised operations state means a first start, so it creates the state and runs a
     * full refresh; later starts only reload quietly. populateJoin renders any cached loyalty list
     * right away.
     */
    override fun start() {
        startObservers()
        if (!_operationsState.isInited()) {
            _operationsState.value = InfinityState()
            refresh()
        } else {
            refreshStealth()
        }
        populateToolbar()
        populateJoin()
    }

    // запускаем слушателей извне.

    fun startObservers(){
        exchanger.register(
            CabinetBonusAdd.getIdFor(this),
            cardObserver
        )
    }

    /**
     * Holds the paired results of the zip in loadCardData.
     */
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard,
    )

}
