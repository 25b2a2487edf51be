/*
 * Drives the bonus card screen: it loads the loyalties list and the user's card together, then the
 * children list (and, behind a flag, the first favourite-categories selection) to post the card
 * state, while a separate chain posts the QR bitmap and another fills the paged operations list.
 * Loads share cached fields (loyaltyCard, loyaltiesResponse, loyaltyOperationsResponse,
 * operations) that buildItems reads, so responses must be stored before the list is rebuilt.
 * updateRequestState merges the card and operations request states into one screen state. start
 * registers the add-card result observer and runs a full refresh the first time, or a quiet reload
 * of card and QR afterwards.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import com.melvilor.recycli.adapters.RecyclerItem
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.InfinityState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.EnumSet
import kotlinx.coroutines.rx3.asObservable
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper
import ru.melvilor.dmbonus.cabinet.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exceptionshandler.ObservableErrorHandler
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.domain.loyalty.AuthorizedCardLookup
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.ext.applyIoToMain
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter.UnitFlowAdapter
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as IR

class BonusMainViewModel(
    val nav: AppNavigator,
    val navPersonalDataSettings: PersonalDataNavigator,
    val navChildren: ChildEditActions,
    val navCabinet: CabinetNavigator,
    val loyaltyInteractor: LoyaltyInteractor,
    val childrenRepository: CabinetChildrenRepository,
    val loyaltyCardMapper: CabinetBonusMapper,
    val exchanger: DataMediator,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val resManager: ResourceProvider,
    val favoritesCategoriesDelegate: AllowedNotificationPresenter,
    val qrCodeGenerator: QrCodeGenerator,
    val apm: MonitoringApi,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Pairs the two card-screen loads so that LoadedDataConsumer receives them as one value.
     */
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard
    )

    /**
     * Zip function that combines a loyalties response and a card into a Response.
     */
    object OnLoadLoyaltiesResponse : BiFunction<LoyaltiesResponse, LoyaltyCard, Response> {
        override fun apply(loyaltiesResponse: LoyaltiesResponse, loyaltyCard: LoyaltyCard): Response =
            Response(loyaltiesResponse, loyaltyCard)
    }

    /**
     * Read lazily; this flag decides whether the toolbar shows its right tooltip icon, and the
     * next decides whether the card waits for a favourite-categories selection.
     */
    val aboutBonusCardFlag by feature.lazyBooleanFlag(FeatureFlag.AboutBonusCard)
    val favoritesCategoriesFlag by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)

    /**
     * Each load keeps its own handle, so a repeated or failed load can dispose the previous
     * subscription; an error disposes both the card and QR handles.
     */
    var qrDisposable: Disposable? = null

    var cardDisposable: Disposable? = null
    var operationsDisposable: Disposable? = null
    /**
     * Private, and disposed both before each new children load and in onCleared.
     */
    private var childrenDisposable: Disposable? = null

    /**
     * Accumulated operations that buildItems maps into rows; if it is empty once a response has
     * arrived, an empty-state row is shown instead.
     */
    val operations = ArrayList<LoyaltyCardOperation>()
    val operationsLiveData = RecyclerInfinityLiveData()
    /** The next operations page when the list scrolls to its end. */
    val infinityCallbacks = LoadRangeListener(this)

    val requestStateLiveData = MutableLiveData<RequestState>(RequestState.Idle)
    val toolbarLiveData = MutableLiveData<DmToolbar.ToolbarState>()
    val cardLiveData = MutableLiveData<CabinetLoyaltyItem.State>()
    val qrLiveData = MutableLiveData<Bitmap?>(null)
    val cardRequestStateLiveData = MutableLiveData<RequestState>()
    val buttonLiveData = MutableLiveData<ButtonItem.State>()

    /**
     * Cached results that buildItems, start and showCard read; all are null until the first
     * successful load.
     */
    var loyaltyOperationsResponse: LoyaltyOperationsResponse? = null
    var loyaltiesResponse: LoyaltiesResponse? = null
    var loyaltyCard: LoyaltyCard? = null
    /**
     * When both states are Idle, the content counts as ready and updateRequestState rebuilds the
     * list.
     */
    var operationsRequestState: RequestState = RequestState.Idle
    var cardRequestState: RequestState = RequestState.Idle

    /** A card added on the add screen (its result under this screen's key) reloads the whole screen. */
    val cardsSubscriber = Observer<Any?> { refresh() }

    /**
     * Error wins over everything and stops the card and QR loads, with reload wired to refresh;
     * both states Idle builds page 0 and gives Idle; any other mix, such as card Progress with
     * operations Idle, gives Progress.
     */
    fun updateRequestState(isError: Boolean) {
        val nextState = if (isError) {
            cardDisposable?.dispose()
            qrDisposable?.dispose()
            RequestState.Error(
                message = resManager.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                imageSizeDp = 0,
                imageTopMarginDp = 0,
                reloadClicked = ::refresh,
            )
        } else if (cardRequestState == RequestState.Idle && operationsRequestState == RequestState.Idle) {
            // Runs on every all-Idle call, even when the posted state does not change.
            buildItems(page = 0)
            RequestState.Idle
        } else {
            RequestState.Progress()
        }
        // The live data starts at Idle, so the first check has a previous state; for example
        // Progress then Progress posts nothing, and Progress then Idle posts Idle.
        val prevState = requestStateLiveData.value
        // Nothing is posted while there is no previous state or the state type stays the same.
        if (prevState == null || prevState.javaClass == nextState.javaClass) return
        requestStateLiveData.value = nextState
    }

    /**
     * Builds the list in a fixed order (optional announce, title, optional empty row, operation
     * rows) and reports to the infinity live data whether further pages remain.
     */
    fun buildItems(page: Int) {
        val items = ArrayList<RecyclerItem>()
        val loyaltyCard = loyaltyCard

        val gotoActivate = { navPersonalDataSettings.openPersonalData() }
        val mapperResManager = loyaltyCardMapper.resManager
        // Announce block for a card that is not activated or is blocked.
        val announce = when (loyaltyCard?.cardState) {
            // The restricted announce leads to personal data, where the card is activated.
            LoyaltyCardState.RESTRICTED -> AnnounceItem.State(
                "op_announce",
                mapperResManager.getString(R.string.bonus_card_not_activated),
                mapperResManager.getString(R.string.bonus_card_not_activated_explain),
                mapperResManager.getString(R.string.bonus_card_not_activated_action),
                gotoActivate,
                dmPadding = DpRect(Dp(24f), Dp(4f), Dp(24f), Dp(16f)),
            )
            // The blocked announce opens the support page through the mapper's navigator.
            LoyaltyCardState.BLOCKED -> AnnounceItem.State(
                "op_blocked",
                mapperResManager.getString(R.string.basket_bonus_card_blocked),
                mapperResManager.getString(R.string.basket_bonus_card_blocked_snake_error),
                mapperResManager.getString(R.string.bad_card_support_for_blocked),
                { loyaltyCardMapper.multiFeaturesNav.showPage(null) },
                dmPadding = DpRect(Dp(24f), Dp(0f), Dp(24f), Dp(24f)),
            )
            else -> null
        }
        if (announce != null) {
            items.add(announce)
        }

        TitleItem.State(
            id = "op_title",
            title = resManager.getString(R.string.operation_history_screen_title),
            dmPadding = DpRectPresets.presetRect014,
            titleStyle = R.style.Bold_160B_BaseDark,
        ).also { items.add(it) }

        // A missing response or meta makes all three values 0, so 0 <= 0 marks everything as
        // loaded.
        val count = loyaltyOperationsResponse?.meta?.total.orZeroInt()
        val offset = loyaltyOperationsResponse?.meta?.offset.orZeroInt()
        // Example: total 45, offset 20, limit 20 gives 40, which is under 45, so more pages
        // remain; at offset 40 the sum is 60 and loading stops.
        val currentCount = offset + loyaltyOperationsResponse?.meta?.limit.orZeroInt()

        // The empty row waits for a real response, so it does not flash before the first page
        // arrives.
        if (loyaltyOperationsResponse != null && operations.isEmpty()) {
            items.add(loyaltyCardMapper.emptyItem())
        }
        items.addAll(loyaltyCardMapper.mapOperations(operations) { operation -> navCabinet.showLoyaltyCardOperation(operation) })

        val allLoaded = count <= currentCount
        operationsLiveData.toIdle(items, allLoaded, page)
    }

    /**
     * Both branches send the same name with critical importance; a throwable, if present, is
     * attached as an error message.
     */
    fun reportOperationsError(e: Throwable?) {
        val msg = if (e != null) {
            LogMessage.ErrorMessage(name = "bonus_transactions_list", importance = LogMessage.MessageImportance.CRITICAL, error = e)
        } else {
            LogMessage.NormalMessage( name = "bonus_transactions_list", importance = LogMessage.MessageImportance.CRITICAL )
        }
        apm.sendMessage(msg)
    }

    /**
     * Only refresh loads mark the card as in progress, so quiet reloads from start leave the
     * screen state alone.
     */
    inner class ProgressOnSubscribe(private val isRefresh: Boolean) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            if (!isRefresh) return
            cardRequestState = RequestState.Progress()
            updateRequestState(false)
        }
    }

    /**
     * A failed refresh load turns the screen into the error state, which also cancels the card and
     * QR loads.
     */
    inner class ErrorOnSubscribe(private val isRefresh: Boolean) : Consumer<Throwable> {
        override fun accept(ex: Throwable) {
            if (!isRefresh) return
            cardRequestState = RequestState.Error()
            updateRequestState(true)
        }
    }

    /**
     * Stores both responses, updates the join button, then starts the children load that ends in
     * showCard; a refresh load also marks the card as Idle.
     */
    inner class LoadedDataConsumer(private val isRefresh: Boolean) : Consumer<Response> {
        override fun accept(data: Response) {
            loyaltyCard = data.loyaltyCard
            loyaltiesResponse = data.loyaltiesResponse

            buttonLiveData.value = data.loyaltiesResponse?.let { payload ->
                loyaltyCardMapper.joinButton(
                    payload,
                    DpRectPresets.presetRect125,
                    this@BonusMainViewModel::gotoJoin
                )
            }

            // Takes only the first selection; an error becomes Unit, so a failing categories
            // stream never holds back the card.
            val favoritesCategories = if (favoritesCategoriesFlag) {
                UnitFlowAdapter(favoritesCategoriesDelegate.delegate.observeSelections()).asObservable().firstOrError()
                    .onErrorReturn { Unit }
            } else {
                Single.just(Unit)
            }
            // The earlier children load is disposed so that overlapping card loads cannot post the
            // card twice.
            childrenDisposable?.dispose()
            childrenDisposable = Singles.zip(childrenRepository.getChildren(), favoritesCategories)
                .applyIoToMainSingle()
                .handleSingle(generalExceptionHandlerDelegate)
                .subscribeBy(
                    onError = {},
                    onSuccess = { (children, _) -> showCard(children) }
                )
            // Matches ProgressOnSubscribe: only refresh loads change the card request state.
            if (isRefresh) {
                cardRequestState = RequestState.Idle
                updateRequestState(false)
            }
        }
    }

    /**
     * Both sources subscribe on the IO scheduler; the card is requested with its cards and marked
     * expansions.
     */
    fun loadCards(isRefresh: Boolean) {
        val loyalties = loyaltyInteractor.loyaltyRepository.loadLoyalties(null).subscribeOn(Schedulers.io())
        val card = loyaltyInteractor.loadCardForUser(
            EnumSet.of(
                LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED
            )
        ).subscribeOn(Schedulers.io())
        // The combined subscription is kept in cardDisposable, which updateRequestState disposes
        // on error.
        safeSubscribe(::cardDisposable, BonusLoadSubscription(loyalties, card, this, isRefresh))
    }

    /**
     * Unhooks the favourite-categories listener and key, the add-card key observed in start, and
     * the children load.
     */
    override fun onCleared() {
        favoritesCategoriesDelegate.delegate.selectedDataListener = null
        favoritesCategoriesDelegate.delegate.exchanger.removeKey("SELECTED_DATA_KEY")

        exchanger.removeKey(uuid + "CabinetBonusAdd")
        childrenDisposable?.dispose()
        super.onCleared()
    }

    /**
     * A full reload: QR, card with progress, and operations from page 0.
     */
    override fun refresh() {
        safeSubscribe(::qrDisposable, ::subscribeQr)
        loadCards(true)
        safeSubscribe(::operationsDisposable, BonusMainSubscriptionFactory(0, this))
    }

    override fun start() {
        val key = uuid + "CabinetBonusAdd"
        exchanger.observeKey(key, cardsSubscriber)
        // The list is uninitialised only on the first start, which seeds an empty InfinityState
        // and runs a full refresh; later starts reload only the QR and the card, without progress,
        // and keep the loaded operations.
        val progressFirstTime = !operationsLiveData.isInited()
        if (progressFirstTime) {
            operationsLiveData.value = InfinityState()
            refresh()
        } else {
            safeSubscribe(::qrDisposable, ::subscribeQr)
            loadCards(false)
        }

        val toolbarState = DmToolbar.ToolbarState(
            needBackButton = true,
            leftIcon = IR.drawable.ic_24_arrow_long_left,
            rightIcon = if (aboutBonusCardFlag) IR.drawable.ic_24_tooltip else null,
            leftClicked = { nav.pop() },
            rightClicked = { navCabinet.openBonusHowUseScreen() },
            backgroundColor = R.color.base_light4,
            iconsColor = ColorValue.Res(R.color.base_dark)
        )
        toolbarLiveData.value = toolbarState

        // Rebuilt from the cached loyalties, so it is null until the first card load has finished.
        buttonLiveData.value = loyaltiesResponse?.let { payload ->
            loyaltyCardMapper.joinButton(
                payload,
                DpRectPresets.presetRect125,
                ::gotoJoin
            )
        }
    }

    /**
     * The card with the children banner (prompt shown while no child is listed) and the
     * favourite-categories notification, once the children and categories loads succeed.
     */
    fun showCard(children: List<*>) {
        // Nothing is posted until the card load has stored a card; from the children list, only
        // whether it is empty is used.
        val card = loyaltyCard ?: return
        cardLiveData.value = loyaltyCardMapper.buildCardState(
            card,
            isBlueBackground = false,
            showFamilyBanner = true,
            showBirthday = true,
            isBirthdayFilled = children.isNotEmpty(),
            onBirthdayClick = ::goToCabinetChildren,
            notification = favoritesCategoriesDelegate.notificationState.value
        )
    }

    /** The QR: the cached code first, then the fresh one of the signed-in user's card. */
    fun subscribeQr(): Disposable {
        val q = loyaltyInteractor
        @Suppress("UNCHECKED_CAST")
        val fresh = q.userRepository.getUserSelfSingle().flatMap { AuthorizedCardLookup(q).apply(it) as Single<LoyaltyQR> }
        // Both sources are subscribed eagerly, but the cached code is emitted first; errors wait
        // until both finish, so a cached code still shows when the fresh request fails.
        return Observable.concatArrayEagerDelayError(q.loyaltyRepository.getCardsCache().toObservable(), fresh.toObservable())
            .filter(NonEmptyQrPredicate).map(QrToCodeMapper(this))
            .applyIoToMain()
            .onErrorResumeNext(ObservableErrorHandler<Bitmap, Bitmap>(generalExceptionHandlerDelegate))
            .doOnSubscribe(ProgressStartConsumer(this))
            .subscribe(BitmapLoadConsumer(this), RequestErrorConsumer(this))
    }

    /**
     * Restarts only the QR chain, in the same slot that refresh and start use.
     */
    fun loadQr() = safeSubscribe(::qrDisposable, ::subscribeQr)

    fun gotoJoin() = navCabinet.openCart()

    /**
     * Passed to the card as the birthday click and reports the bonus card as its source.
     */
    fun goToCabinetChildren() = navChildren.trackView(Analytics.AccountSource.BONUS_CARD)

}
