/*
 * Keeps the profile list as one snapshot that buildItems rebuilds in full from the cached fields
 * authorizedUser, cabinetCounters, promoCoinsData and recentlyViewedProductsState, then publishes
 * to itemsState. start draws the list from whatever is cached, then loadCabinet fetches the user
 * and the promocoins banner, while recently viewed products arrive through a flow collected from
 * init. Loading shows progress through pageStateHolder, and each rebuild sets it idle unless it
 * runs through buildItemsKeepingPageState. Row clicks either navigate directly or go through
 * requireAuthorization, which sends a signed-out user to the sign-in with that section's key.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import java.util.EnumSet
import ru.melvilor.dmbonus.acts.api.ActNavigation
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.model.bonus.LoyaltyBalance
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.favorites.FavoritesRepository
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.PersonalPromoCodesRepository
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigator
import ru.melvilor.dmbonus.promocoins.presentation.Banner
import ru.melvilor.dmbonus.promocoins.presentation.entrypoints.PromocoinsEntryPoints
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.network.NetworkController
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.zoo.R

/**
 * The profile tab's root screen: the user's bonus balance, counters and the menu of profile
 * sections. Unauthorized users see the menu with a login button; sections that need an account
 * open the authorization first.
 */
class CabinetMainViewModel internal constructor(
    val authInteractor: AuthStateInteractor,
    val userRepository: UserSelfRepository,
    val ordersUseCase: OrdersUseCase,
    val favoritesRepository: FavoritesRepository,
    val loyaltyInteractor: LoyaltyInteractor,
    val personalPromoCodesRepository: PersonalPromoCodesRepository,
    val promocoinsEntryPointsDelegate: PromocoinsEntryPoints,
    val goodsDelegate: GoodsDelegate,
    val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate,
    val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushViewModel,
    val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    internal val networkController: NetworkController,
    val resManager: ResourceProvider,
    val nav: Navigator,
    val navCabinet: CabinetNavigator,
    val navPersonalDataSettings: PersonalDataNavigator,
    val navAuthorization: AuthNavigator,
    val navPromocoins: PromocoinsNavigator,
    val navActs: ActNavigation,
    val receiptsNavigation: ReceiptsNavigator,
    @JvmField val navChildren: ChildEditActions,
    val purchaseAnalytics: OrderReporter,
    val navOrders: OrdersListAction,
    val navGoodsList: GoodsListController,
    val navPetList: PetListNav,
    val navCumulativeDiscount: CumulativeDiscountNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /** What the counters row and the bonus row show; null until loaded or after a failed load. */
    data class CabinetCounters(
        val balance: LoyaltyBalance?,
        val promocodesCount: Int,
        val ordersCount: Int,
        val favoritesCount: Int,
        val promoActiveCount: Int,
        val promoNewCount: Int,
        val personalForYouShelfItem: RecyclerItem?,
    )

    /**
     * Replaced as a whole list on every rebuild; it starts empty, so observers get a list before
     * anything loads.
     */
    val itemsState = MutableLiveData<List<RecyclerItem>>(emptyList())
    /**
     * Starts with no state; loadCabinet and loadCabinetIfOnline set progress or an error, and
     * buildItems sets it idle.
     */
    val pageStateHolder = RequestStateLiveData(null)
    /** A position the list scrolls to, posted when the screen is shown again from the top. */
    val recyclerActionLiveData = MutableLiveData<Int>()
    /** Ids of the sections already reported as seen, kept across view re-creation. */
    val shownSections: MutableSet<String> = mutableSetOf()

    /**
     * These four fields are the only inputs of buildItems, so changing one shows nothing until the
     * next rebuild; authorizedUser also gates getPromoCodesCount, which needs its id.
     */
    var authorizedUser: UserSelf.Authorized? = null
    var cabinetCounters: CabinetCounters? = null
    var promoCoinsData: Banner? = null
    var recentlyViewedProductsState: RecentlyViewedProductsItem.State? = null

    /** Personal promo codes are counted only for the signed-in user. */
    val isPersonalPromoCodesEnabled: Boolean
        get() = authInteractor.isAuthorized()

    /**
     * The running user load, kept so that a new loadCabinet cancels it before starting another and
     * only the latest load is left running.
     */
    private var loadJob: Job? = null

    /** Set while a rebuild must leave the page state (progress or error) as it is. */
    private var keepPageState = false

    init {
        initDelegates(triggerBottomSheetDelegate)
        // Collects for the whole life of viewModelScope, so the recently viewed block can be
        // rebuilt into the list even before start runs.
        viewModelScope.launch {
            recentlyViewedProductsDelegate.stateFlowReadOnly.collect {
                recentlyViewedProductsState = it
                // Keeps the page state, so a recently viewed update arriving mid-load does not
                // hide the progress or an error.
                buildItemsKeepingPageState()
            }
        }
    }

    override fun start() {
        super.start()
        // Draws the list from the cached fields first (the login button for a signed-out user), so
        // the screen is not empty while the loads run.
        buildItems()
        loadCabinet()
        loadRecentlyViewedProducts()
    }

    /** Pull-to-refresh: reloads when the device is online, otherwise shows the error with a retry. */
    fun loadCabinetIfOnline() {
        // The retry lambda calls this method again, so each retry checks the connection anew
        // instead of loading without it.
        if (networkController.hasInternet()) {
            loadCabinet()
        } else {
            pageStateHolder.showError(resManager) { loadCabinetIfOnline() }
        }
    }

    override fun refresh() {
        // Same as loadCabinet, but without the connection check and without reloading the recently
        // viewed products.
        loadCabinet()
    }

    /** Loads the user and, when signed in, the counters and the promocoins banner. */
    fun loadCabinet() {
        // Cancelled first on both paths, so a sign-out also stops a user load that is still
        // running.
        loadJob?.cancel()
        // Signed out: the user and counters are dropped and the list is rebuilt with the login
        // button, and buildItems then sets the page idle, so no progress shows; promoCoinsData is
        // not cleared here, so a banner loaded earlier keeps its row.
        if (!authInteractor.isAuthorized()) {
            authorizedUser = null
            cabinetCounters = null
            buildItems()
            return
        }
        pageStateHolder.showProgress()
        // LoadUserCoroutine gets this view model and runs as the coroutine body; its job is the
        // one the next call cancels.
        loadJob = viewModelScope.launch(block = LoadUserCoroutine(this))
        // Launched apart from loadJob, so a later loadCabinet does not cancel it.
        viewModelScope.launch { loadPromoCoins() }
    }

    /** Counters changed elsewhere (favorites, push settings): reload them. */
    fun loadCounters() {
        // No request is made for a signed-out user.
        if (authInteractor.isAuthorized()) loadData()
    }

    fun loadRecentlyViewedProducts() {
        // The result is not read here; the list picks up the change through stateFlowReadOnly,
        // collected in init.
        viewModelScope.launch { recentlyViewedProductsDelegate.loadRecentlyViewed() }
    }

    /** Called when the recently viewed block changed: rebuilds the list with it. */
    fun updateStateAsync() {
        // Rebuilds right away and, unlike the collector in init, sets the page state idle,
        // clearing any progress or error on screen.
        buildItems()
    }

    /** The goods delegate reports its data ready: the cart and favorite marks of goods may have changed. */
    fun readyCancel(@Suppress("UNUSED_PARAMETER") result: Unit) {
        buildItems()
    }

    /**
     * Null when the orders request gives null or its meta is missing; a total of 0 is returned as
     * 0, and buildItems then shows no caption for it.
     */
    suspend fun getOrdersCount(): Int? = ordersUseCase.getOrdersOrNull()?.meta?.total

    /**
     * Reads the favorites' current value without waiting; null when it holds none yet.
     */
    fun getFavoritesCount(): Int? = favoritesRepository.getFavoritesBehaviour().value?.size

    /** The balance of the user's main loyalty card, as the bonus row shows it. */
    suspend fun getBalanceModel(): LoyaltyBalance? =
        loyaltyInteractor.loadCardForUser(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).await().balance

    suspend fun getPromoCodesCount(): PersonalPromoCodesCountModel? {
        // Returns null without a request while the user is not loaded, even if the auth state
        // already says signed in.
        val userId = authorizedUser?.user?.id ?: return null
        // PROMO_CODES_PAGE_SIZE, 200, is passed as the request's limit.
        return personalPromoCodesRepository.getPromoCodesCount(userId, limit = PROMO_CODES_PAGE_SIZE)
    }

    /** Opens the sign-in for the given section; source names the entry point for analytics. */
    fun loginStore(reason: AuthorizationReason, source: String) {
        navAuthorization.openSocialEntry(AuthSocialEntryPointArgument(reasonModel = reason, tag = source))
    }

    /** Runs the action for a signed-in user, otherwise opens the sign-in with that section's key. */
    fun requireAuthorization(action: () -> Unit, key: AuthorizationReason.Cabinet2.Key, source: String) {
        // Reads the state from authInteractor.authRepository rather than
        // authInteractor.isAuthorized(), which the load methods use; the key is wrapped in
        // AuthorizationReason.Cabinet2, e.g. the bonus row passes Key.BONUS with the source
        // lk_bonus_card.
        if (authInteractor.authRepository.isAuthorized()) action() else loginStore(AuthorizationReason.Cabinet2(key), source)
    }

    fun buildItems() {
        // Copied into locals so the null checks below smart-cast, which the mutable fields would
        // not allow.
        val user = authorizedUser
        val counters = cabinetCounters
        val items = ArrayList<RecyclerItem>()
        // Signed out: a login button takes the top row's place; the other rows stay, and those
        // that need an account send the user to the sign-in on click.
        if (user == null) {
            items.add(
                ButtonItem.State(
                    id = LOGIN_BUTTON_ID,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(R.string.cabinet_main_login),
                    onClick = OnLoginButtonClick(this),
                )
            )
        } else {
            // Missing name parts are dropped before joining, so a first name alone gets no
            // trailing space; with both missing the result is empty and ifBlank puts the personal
            // data title in its place.
            val name = listOfNotNull(user.user.name?.first, user.user.name?.last).joinToString(" ")
            items.add(row("personal_data", name.ifBlank { resManager.getString(R.string.cabinet_personal_data_title) }, null) {
                navPersonalDataSettings.openPersonalData()
            })
        }
        // The banner row appears only once a banner is loaded, right under the top row.
        promoCoinsData?.let { banner ->
            items.add(row("promocoins", banner.title, banner.caption) { navPromocoins.openMainScreen() })
        }
        // The shown balance is active plus inactive bonuses; null when the counters or their
        // balance are missing, and the row then has no caption.
        val balance = counters?.balance?.let { it.active + it.inactive }
        // %.0f rounds half up to a whole number without grouping, e.g. 120.6 active and 30
        // inactive show as 151.
        items.add(row("bonus", resManager.getString(R.string.bonus_card), balance?.let { "%.0f".format(it) }) {
            requireAuthorization(nav::openBonus, AuthorizationReason.Cabinet2.Key.BONUS, "lk_bonus_card")
        })
        items.add(clickRow("family", resManager.getString(R.string.family_card_tab), null, FamilyProfileClickHandler(this)))
        // Counts show only when above zero: 3 orders give the caption 3, while 0 or a missing
        // count gives no caption; the favorites and promo codes rows below follow the same rule.
        items.add(clickRow("orders", resManager.getString(R.string.my_orders), counters?.ordersCount?.takeIf { it > 0 }?.toString(), OrdersClickReference(this)))
        items.add(clickRow("favorites", resManager.getString(R.string.favorites), counters?.favoritesCount?.takeIf { it > 0 }?.toString(), FavoritesClickReference(this)))
        items.add(row("promocodes", resManager.getString(R.string.cabinet_main_promocodes), counters?.promocodesCount?.takeIf { it > 0 }?.toString()) {
            nav.openPromocodes()
        })
        items.add(clickRow("cumulative_discount", resManager.getString(R.string.cumulative_discounts), null, CumulativeDiscountClickReference(this)))
        items.add(clickRow("gift_cards", resManager.getString(R.string.cabinet_gift_card_title), null, GiftCardsClickReference(this)))
        items.add(row("children", resManager.getString(R.string.profile_my_children), null) {
            requireAuthorization({ AccountClickTracker(this).invoke() }, AuthorizationReason.Cabinet2.Key.CHILDREN, "lk_my_children")
        })
        // The pets row hands its own CategoryItem.State to this handler, while rows built through
        // row drop it.
        val onMyPetsClick = MyPetsClickHandler(1, this, CabinetMainViewModel::class.java, "onMyPetsClick", "onMyPetsClick(Lru/melvilor/dmbonus/uikit/categoryitem/CategoryItem\$State;)V", 0)
        items.add(clickRow("my_pets", resManager.getString(R.string.pets_list_title), null) { onMyPetsClick(it) })
        // These three rows are built directly and never get a caption.
        items.add(CategoryItem.State(id = "addresses", title = TextValueState(resManager.getString(R.string.delivery_addresses)), trailingIcon = ARROW, onClick = OnDeliveryMethodsClick(this)))
        items.add(CategoryItem.State(id = "favorite_shops", title = TextValueState(resManager.getString(R.string.favorite_shops)), trailingIcon = ARROW, onClick = OnMyStoresClick(this)))
        items.add(CategoryItem.State(id = "favorite_pos", title = TextValueState(resManager.getString(R.string.favorite_pos)), trailingIcon = ARROW, onClick = OnPickUpPointClick(this)))
        items.add(clickRow("bank_cards", resManager.getString(R.string.profile_my_bank_cards), null, CabinetPaymentMethodsRef(this)))
        items.add(clickRow("receipts", resManager.getString(R.string.receipts_electronic_receipts_title), null, CabinetReceiptRef(this)))
        items.add(row("documents", resManager.getString(R.string.profile_acts_by), null) {
            requireAuthorization({ navActs.openActsList(null) }, AuthorizationReason.Cabinet2.Key.ACTS, "order_documents")
        })
        items.add(row("settings", resManager.getString(R.string.cabinet_settings_title), null) { nav.openSettings() })
        items.add(row("feedback", resManager.getString(R.string.feedback), null) { nav.openFeedback() })
        // The shelf and the recently viewed block come last, each only when present.
        counters?.personalForYouShelfItem?.let { items.add(it) }
        recentlyViewedProductsState?.let { items.add(it) }
        // Setting LiveData.value must happen on the main thread, so every caller of buildItems
        // must be there; the coroutines in this class run in viewModelScope, which dispatches to
        // the main thread by default.
        itemsState.value = items
        // Skipped while keepPageState is set, leaving a progress or error in place.
        if (!keepPageState) pageStateHolder.setIdle()
    }

    private fun buildItemsKeepingPageState() {
        // The flag is reset in finally, so an exception from buildItems cannot leave it set and
        // stop later rebuilds from resetting the page state.
        keepPageState = true
        try {
            buildItems()
        } finally {
            keepPageState = false
        }
    }

    /**
     * Adapts a no-argument action to clickRow by ignoring the clicked row's state.
     */
    private fun row(id: String, title: String, caption: String?, onClick: () -> Unit) = clickRow(id, title, caption) { onClick() }

    /**
     * Every menu row built here gets the same arrow icon; a null caption gives a row without a
     * caption.
     */
    private fun clickRow(id: String, title: String, caption: String?, onClick: (CategoryItem.State) -> Unit) = CategoryItem.State(
        id = id,
        title = TextValueState(title),
        caption = caption?.let { TextValueState(it) },
        trailingIcon = ARROW,
        onClick = onClick,
    )

    override fun onCleared() {
        // The delegate is cleared before the base class clears its own state.
        recentlyViewedProductsDelegate.onCleared()
        super.onCleared()
    }

    companion object {
        /** Compose stability marker that the compiled helpers read; the class holds no Compose state. */
        const val stableMarker = 0
        /**
         * Id of the login button item that signed-out users see at the top.
         */
        const val LOGIN_BUTTON_ID = "cabinet_login_button"
        const val PROMO_CODES_PAGE_SIZE = 200
        /**
         * One icon value shared by all arrow rows.
         */
        private val ARROW = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right)
    }
}
