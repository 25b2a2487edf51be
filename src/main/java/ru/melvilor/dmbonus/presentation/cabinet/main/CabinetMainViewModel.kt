/*
 * Builds the personal cabinet main screen as a list of recycler items and loads the figures shown
 * on its rows. start fills the list at once from whatever state the fields hold and reads the user
 * location. Only when the user is authorized does it also start a parallel load and a separate
 * user request. The parallel load covers the loyalty card, orders, favorites, recommendations,
 * promo code count and linked social accounts, and the user request fetches the gender. Each
 * finished request writes into the mutable fields of the Data region and calls populateRecycler,
 * which rebuilds the whole list from those fields and publishes it through recyclerState; a
 * favorites stream started at construction does the same. Errors other than UnauthorizedError
 * become empty Optionals, so one failing source leaves its row without a figure instead of failing
 * the screen.
 */
package ru.melvilor.dmbonus.presentation.cabinet.main

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.AuthStateInteractor
import auth.LogoutInteractor
import favorites.FavoritesInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import linkedsocial.LinkedSocialInteractor
import location.LocationRepository
import loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import promocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import recommendationsource.RecommendationSource
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.categoryforyou.CategoriesForYouMapper
import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.error.UnauthorizedError
import ru.melvilor.dmbonus.model.favorites.Favorite
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.cabinet.main.CabinetMainItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.social.SocialContainerItem
import rxutils.toAuthorizedSingle
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.Optional
import java.util.ArrayList
import java.util.EnumSet

/**
 * Serves as its own GoodsDelegate provider and ScrollKeeper provider, so the recommendation item
 * built here receives both the delegate and this object as its scroll keeper source.
 */
class CabinetMainViewModel(
    val app: Application,
    val nav: Navigator,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val favoritesInteractor: FavoritesInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val locationRepository: LocationRepository,
    val logoutInteractor: LogoutInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val userRepository: UserRepository,
    private val goodsDelegate: GoodsDelegate,
    val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    val dmPreferences: AppPreferences,
    private val categoriesForYouMapper: CategoriesForYouMapper,
    private val analytics: Analytics,
    private val promocodesInteractor: CatalogPromocodesInteractor,
    private val linkedSocialInteractor: LinkedSocialInteractor
) : BaseViewModel(), GoodsDelegate.Provider, ScrollKeeper.Provider {

    /**
     * Holds one ScrollKeeper per id; scrollKeeperFor only forwards to it.
     */
    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()

    // регулярный список
    private val _recyclerState = RecyclerRegularLiveData(emptyList())
    val recyclerState: LiveData<List<RecyclerItem>>
        get() = _recyclerState

    // состояние запросов
    val requestState = RequestMutableLiveData()

    /**
     * Starts as an empty string until setLocation copies the repository value during start.
     */
    private val _userLocation = MutableLiveData<String>("")
    val userLocation: LiveData<String>
        get() = _userLocation

    // экшены для рецыклера
    val recyclerActions = MutableLiveData<RecyclerAction?>()


    //region Data
    var userSelfDisposable: Disposable? = null
    /**
     * A null in these fields means either not loaded yet or the request failed and was turned into
     * an empty Optional; populateRecycler then shows no figure for that row.
     */
    var loyaltyCard: LoyaltyCard? = null
    /**
     * Taken from meta.total of the orders response, not from the size of a list.
     */
    var ordersNum: Int? = null
    /**
     * Written both by the bulk load and by the favorites stream from init, so whichever arrives
     * last decides the shown count.
     */
    var favoritesNum: Int? = null
    var promocodesNum: Int? = null
    var recommendedGoods: RecommendationModel? = null

    /**
     * Built once from recommendedGoods and then reused on every rebuild, so a later change to
     * recommendedGoods does not replace an item that already exists.
     */
    private var recommendationState: GoodsRecommendationsListItem.State? = null

    /**
     * Null selects the undefined profile icon; only setGender writes it.
     */
    private var gender: Gender? = null
    /**
     * Three states: null before the load or when its request failed, false when the linked account
     * list came back empty, true otherwise; only false can show the social banner.
     */
    var linkedSocialExists: Boolean? = null
    //endregion Data

    init {
        // Hands this object to the delegate as its provider before any item that uses the delegate
        // is built.
        goodsDelegate.setProvider(this)
        // Each emission of the favorites stream updates the count and rebuilds the list on the
        // main thread, so a new favorites list shows here without calling loadData.
        safeSubscribe {
            favoritesInteractor.observeFavorites()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { goods ->
                    favoritesNum = goods.size
                    populateRecycler()
                }
                .subscribe()
        }
    }

    /**
     * Satisfies GoodsDelegate.Provider by returning this object itself.
     */
    override val baseViewModel: BaseViewModel = this


    //region Requests
    private fun getData() {
        // The requests are only assembled here and none runs until zip subscribes. Each passes
        // through safeOptionalAndParallel, which subscribes it on the io scheduler, so they run at
        // the same time rather than one after another.
        val loyaltyCardResponse = loyaltyInteractor
            .getMainLoyaltyCard(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .safeOptionalAndParallel()

        val ordersResponse = ordersInteractor.getOrders()
            .safeOptionalAndParallel()

        val favoritesResponse = favoritesInteractor.getFavorites()
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        // The recommendations call is a suspend function; runBlocking inside fromCallable bridges
        // it into a Single by blocking an io thread until the call returns.
        val recommendationsForYou = Single.fromCallable {
            runBlocking {
                recommendationsInteractor.getRecommendations(RecommendationSource.Placement.APP_PROFILE_FOR_YOU)
            }
        }
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        val promocodesCountResponse = promocodesInteractor.getPromocodesCount()
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        // Zip emits only after all five sources succeed. Since safeOptionalAndParallel lets only
        // UnauthorizedError through, that is the only error zip itself can emit, and it then
        // passes through handleCabinetAuth. doOnError gives requestState a retry that calls
        // loadData.
        safeSubscribe(this::loadDisposable) {
            Single.zip(
                loyaltyCardResponse,
                ordersResponse,
                favoritesResponse,
                recommendationsForYou,
                promocodesCountResponse
            ) { loyaltyCard, orders, favorites, recommendations, promocodesCount ->
                Response(
                    loyaltyCard = loyaltyCard,
                    orders = orders,
                    favorites = favorites,
                    recommendedGoods = recommendations,
                    promocodesCount = promocodesCount
                )
            }.observeOn(AndroidSchedulers.mainThread())
                .handleCabinetAuth(nav = nav, logoutInteractor = logoutInteractor)
                .doOnError { requestState.toError(app) { loadData() } }
                .doOnSuccess {
                    // Each Optional unwraps to null when its request failed; for example, a failed
                    // orders call leaves ordersNum null and the orders row shows neither text nor
                    // counter.
                    loyaltyCard = it.loyaltyCard.value
                    ordersNum = it.orders.value?.meta?.total
                    favoritesNum = it.favorites.value?.size
                    recommendedGoods = it.recommendedGoods.value
                    promocodesNum = it.promocodesCount.value
                    populateRecycler()
                }
                .subscribe()
        }
    }
    /**
     * Runs the same five requests as getData plus a sixth that asks whether any social account is
     * linked; loadData uses this variant.
     */
    private fun getDataWithSocialBind() {
        val loyaltyCardResponse = loyaltyInteractor
            .getMainLoyaltyCard(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .safeOptionalAndParallel()

        val ordersResponse = ordersInteractor.getOrders()
            .safeOptionalAndParallel()

        val favoritesResponse = favoritesInteractor.getFavorites()
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        val recommendationsForYou = Single.fromCallable {
            runBlocking {
                recommendationsInteractor.getRecommendations(RecommendationSource.Placement.APP_PROFILE_FOR_YOU)
            }
        }
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        val promocodesCountResponse = promocodesInteractor.getPromocodesCount()
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())


        // Maps the linked account list to a boolean: an empty list gives false, which makes
        // showSocialAuth true unless the banner was closed before.
        val isSocialLinked = linkedSocialInteractor.linkedSocialRepository.getLinkedSocial()
            .map { it.isNotEmpty() }
            .safeOptionalAndParallel()
            .subscribeOn(Schedulers.io())

        safeSubscribe(this::loadDisposable) {
            Single.zip(
                loyaltyCardResponse,
                ordersResponse,
                favoritesResponse,
                recommendationsForYou,
                promocodesCountResponse,
                isSocialLinked
            ) { loyaltyCard, orders, favorites, recommendations, promocodesCount, linkedSocial ->
                Response(
                    loyaltyCard = loyaltyCard,
                    orders = orders,
                    favorites = favorites,
                    recommendedGoods = recommendations,
                    promocodesCount = promocodesCount,
                    linkedSocialExists = linkedSocial
                )
            }.observeOn(AndroidSchedulers.mainThread())
                .handleCabinetAuth(nav = nav, logoutInteractor = logoutInteractor)
                .doOnError { requestState.toError(app) { loadData() } }
                .doOnSuccess {
                    loyaltyCard = it.loyaltyCard.value
                    ordersNum = it.orders.value?.meta?.total
                    favoritesNum = it.favorites.value?.size
                    recommendedGoods = it.recommendedGoods.value
                    promocodesNum = it.promocodesCount.value
                    // Response defaults this field to null, hence the safe call, although this zip
                    // always fills it.
                    linkedSocialExists = it.linkedSocialExists?.value
                    populateRecycler()
                }
                .subscribe()
        }
    }

    /**
     * Serves both as the entry point from start and as the retry from the error state, and always
     * goes through the social variant.
     */
    fun loadData() {
        getDataWithSocialBind()
    }
    //endregion Requests

    //region User actions
    fun onCabinetBankCardsClick() {
        nav.gotoBankCards(null)
    }

    fun gotoCabinetSettings() {
        nav.gotoCabinetSettings()
    }

    fun gotoLocation() {
        nav.gotoLocation()
    }
    //endregion User actions

    override fun onCleared() {
        super.onCleared()
        stopObservers()
    }

    /**
     * Rebuilds the entire list from the current field values on each call, so any single field
     * change can be followed by this call; the order of the add calls is the order of the rows. It
     * ends by publishing the list and calling toIdle, which also happens on the first call from
     * start, before any data.
     */
    internal fun populateRecycler() {
        val recycler = ArrayList<RecyclerItem>()
        // When the banner shows, it goes first and a scroll action with position 1 is posted to
        // recyclerActions; resetRecyclerActions sets it back to null.
        if (showSocialAuth) {
            recycler.add(
                SocialContainerItem.State(
                    id = "social",
                    onCloseClickListener = { nav.gotoPersonalData() }
                )
            )
            recyclerActions.value = RecyclerAction.RecyclerScrollAction(false, 1)
        }
        // Бонусы
        val title = app.getString(R.string.bonus_card)
        // The elvis uses inactive only when active is null. Active 120.0 gives 120.0 whatever
        // inactive holds; active null with inactive 30.0 gives 30.0; no card at all gives 0.0.
        val bonus = loyaltyCard?.balance?.active ?: (0.0 + (loyaltyCard?.balance?.inactive ?: 0.0))
        // A zero balance shows an empty text instead of a formatted zero.
        val bonusText = if (bonus != 0.0) loyaltyCardMapper.getBonusesFormatted(bonus) else ""
        recycler.add(
            CabinetMainItem.State(
                id = "bonus",
                icon = R.drawable.ic_qr_40,
                title = title,
                point = bonusText,
                isBonus = true,
                onClickListener = nav::gotoBonusCard,
            )
        )
        // Семейная карта
        if (dmPreferences.isFamilyCardEnabled()) {
            val familyTitle = app.getString(R.string.family_card_tab)
            recycler.add(
                CabinetMainItem.State(
                    id = "family",
                    icon = R.drawable.ic_family_36_36,
                    title = familyTitle,
                    point = "",
                    onClickListener = { nav.gotoFamilyCard(null) }
                )
            )
        }
        // Заказы
        val titleOrders = app.getString(R.string.my_orders)
        // Orders text is null for an unknown or zero count, and counter uses takeIf, so zero
        // leaves it null too; 3 orders give the plural string for 3 and counter 3.
        val ordersText = ordersNum?.let { count ->
            if (count > 0) app.resources.getQuantityString(R.plurals.ongoing, count, count) else null
        }
        recycler.add(
            CabinetMainItem.State(
                id = "orders",
                icon = R.drawable.ic_order_status_40,
                title = titleOrders,
                point = ordersText,
                counter = ordersNum?.takeIf { it > 0 },
                onClickListener = nav::gotoOrders,
            )
        )
        // Избранное
        val titleFavorites = app.getString(ru.melvilor.dmbonus.zoo.R.string.favorites)
        // Favorites text falls back to an empty string both when the count is unknown and when it
        // is zero.
        val favoritesText = favoritesNum?.let { count ->
            if (count > 0) {
                app.resources.getQuantityString(ru.melvilor.dmbonus.zoo.R.plurals.goods_nominative, count, count)
            } else {
                ""
            }
        } ?: ""
        recycler.add(
            CabinetMainItem.State(
                id = "favorites",
                icon = R.drawable.ic_favorite_40,
                title = titleFavorites,
                point = favoritesText,
                onClickListener = nav::gotoFavorites,
            )
        )
        // Промокоды каталога; сравнения флейвора в этой сборке постоянны
        if (promocodesInteractor.isPromocodesEnabled() && "zoo" != "zoo") {
            val titlePromocodes = app.getString(R.string.catalog_promocodes_title)
            val promocodesText = promocodesNum?.let { count ->
                if (count > 0) app.resources.getQuantityString(R.plurals.promocodes_quantity, count, count) else ""
            } ?: ""
            recycler.add(
                CabinetMainItem.State(
                    id = "catalog_promocodes",
                    icon = R.drawable.ic_catalog_promocodes_icon_40,
                    title = titlePromocodes,
                    point = promocodesText,
                    onClickListener = nav::gotoPromocodes,
                )
            )
        }
        // Персональные данные
        val iconPD = when (gender) {
            // The when covers both Gender values and null, so it yields an icon without an else
            // branch.
            Gender.MALE -> R.drawable.ic_profile_male
            Gender.FEMALE -> R.drawable.ic_profile_female
            null -> R.drawable.ic_profile_undefined
        }
        val titlePD = app.getString(R.string.cabinet_personal_data_title)
        recycler.add(
            CabinetMainItem.State(
                id = "personal_data",
                icon = iconPD,
                title = titlePD,
                onClickListener = { nav.gotoPersonalData() }
            )
        )
        // Адреса
        val deliveryAddresses = app.getString(R.string.delivery_addresses)
        recycler.add(
            CabinetMainItem.State(
                id = "adresses",
                icon = R.drawable.ic_adress_40,
                title = deliveryAddresses,
                point = "",
                onClickListener = nav::gotoDeliveryAddresses,
            )
        )
        // Избранные магазины
        val favoriteShops = app.getString(R.string.favorite_shops)
        recycler.add(
            CabinetMainItem.State(
                id = "favorite_shops",
                icon = R.drawable.ic_shop_40,
                title = favoriteShops,
                point = null,
                showNewTag = true,
                onClickListener = nav::gotoFavoriteShops,
            )
        )
        if ("zoo" == "ru" || "zoo" == "zoo") {
            // Избранные ПВЗ
            val favoritePoints = app.getString(R.string.favorite_pos)
            recycler.add(
                CabinetMainItem.State(
                    id = "favorite_pos",
                    icon = R.drawable.ic_pos_40,
                    title = favoritePoints,
                    point = null,
                    showNewTag = true,
                    onClickListener = nav::gotoFavoritePos
                )
            )
        }
        // Банковские карты
        val bankCardsTitle = app.getString(R.string.profile_my_bank_cards)
        // Goes through onCabinetBankCardsClick, which opens the bank cards screen with a null
        // argument.
        recycler.add(
            CabinetMainItem.State(
                id = "bank_cards",
                icon = R.drawable.ic_bank_card,
                title = bankCardsTitle,
                onClickListener = this::onCabinetBankCardsClick
            )
        )
        // Дети
        if ("zoo" != "zoo") {
            val childrenTitle = app.getString(R.string.profile_my_children)
            recycler.add(
                CabinetMainItem.State(
                    id = "my_childs",
                    icon = R.drawable.ic_children_40,
                    title = childrenTitle,
                    point = "",
                    onClickListener = nav::gotoChildren
                )
            )
        }
        dmPreferences.getCountry()
        if ("zoo" != "by") {
            // Помощь
            val helpTitle = app.getString(R.string.feedback)
            recycler.add(
                CabinetMainItem.State(
                    id = "help",
                    icon = R.drawable.ic_notifications,
                    title = helpTitle,
                    point = "",
                    onClickListener = nav::gotoFeedback
                )
            )
        } else {
            // FAQ
            val helpTitle = app.getString(R.string.faq_title)
            recycler.add(
                CabinetMainItem.State(
                    id = "help",
                    icon = R.drawable.ic_help_40,
                    title = helpTitle,
                    point = "",
                    onClickListener = nav::gotoFaq
                )
            )
        }
        // Рекомендации
        recommendationState?.let {
            // A cached recommendation item is reused as is. Otherwise one is built only when
            // recommendedGoods holds goods and the android_recommendations_rr preference is true;
            // that preference defaults to false.
            recycler.add(it)
        } ?: recommendedGoods?.let { goods ->
            if (goods.goods.isNotEmpty() && dmPreferences.sharedPreferences.getBoolean(
                    "android_recommendations_rr", false
                )
            ) {
                // The mapper receives the shared goods delegate and this object as scroll keeper
                // provider, and the result is cached for every later rebuild.
                recommendationState = recommendationsMapper.getRecommendationGoods(
                    model = goods,
                    goodsDelegate = goodsDelegate,
                    scrollKeeperProvider = this,
                    type = RecommendationsMapper.Type.ACCENT,
                    analyticsSource = Analytics.RecommendationsAnalyticsSource.CabinetPersonalForYou
                )
                recommendationState?.let { state ->
                    recycler.add(state)
                }
            }
        }
        // Setting LiveData.value must happen on the main thread.
        _recyclerState.value = recycler
        requestState.toIdle()
    }


    //region Rx Utils
    private fun <T> Single<T>.safeOptionalAndParallel(): Single<Optional<T>> {
        // Moves subscription to the io scheduler and wraps a success in an Optional. Any error
        // other than UnauthorizedError becomes an empty Optional, so inside zip one failed source
        // gives null for its field instead of failing them all. UnauthorizedError is re-emitted,
        // so zip fails and the auth handling runs.
        return subscribeOn(Schedulers.io()).map { Optional.of(it) }.onErrorResumeNext {
            if (it == UnauthorizedError) Single.error(it) else Single.just(Optional(null))
        }
    }

    /**
     * Requests the authorized user apart from the bulk load and keeps the subscription in
     * userSelfDisposable. On any error gender falls back to null, selecting the undefined icon,
     * and both outcomes rebuild the list.
     */
    private fun setGender() {
        safeSubscribe(this::userSelfDisposable) {
            userRepository.getAuthorizedUser()
                .toAuthorizedSingle()
                .handleCabinetAuth(nav = nav, logoutInteractor = logoutInteractor)
                .doOnSuccess {
                    gender = it.user.genderNum
                    populateRecycler()
                }
                .doOnError {
                    gender = null
                    populateRecycler()
                }
                .subscribe()
        }
    }
    //endregion Rx Utils

    private fun setLocation() {
        // Assigned directly, so the repository returns the value itself rather than a stream.
        _userLocation.value = locationRepository.getUserLocation()
    }

    /**
     * Shows the list right away with default field values, so the screen has rows before any
     * request ends. An unauthorized user gets only this list and the location.
     */
    override fun start() {
        populateRecycler()
        setLocation()
        if (authStateInteractor.isAuthorized()) {
            loadData()
            setGender()
        }
    }

    /**
     * Passes populateRecycler to the delegate as its callback; stopObservers, called from
     * onCleared, is the matching stop.
     */
    fun startObservers() {
        goodsDelegate.startObservers { populateRecycler() }
    }

    private fun stopObservers() {
        goodsDelegate.stopObservers()
    }

    /**
     * Clears the scroll action that populateRecycler posts when the social banner is shown.
     */
    fun resetRecyclerActions() {
        recyclerActions.value = null
    }

    /**
     * Each source is an Optional so a failed one carries null. linkedSocialExists is itself
     * nullable and defaults to null, which lets getData build a Response from five values.
     */
    data class Response(
        val loyaltyCard: Optional<LoyaltyCard>,
        val orders: Optional<Orders>,
        val favorites: Optional<List<Favorite>>,
        val recommendedGoods: Optional<RecommendationModel>,
        val promocodesCount: Optional<Int>,
        val linkedSocialExists: Optional<Boolean>? = null
    )

    /**
     * True only when the social_close preference is false (its default) and the load found no
     * linked accounts; null or true hides the banner.
     */
    val showSocialAuth: Boolean
        get() = !dmPreferences.sharedPreferences.getBoolean("social_close", false) && linkedSocialExists == false

    /**
     * Looks up the keeper for the given id in scrollKeeperDelegate.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperDelegate.scrollKeeperFor(id)
    }
}
