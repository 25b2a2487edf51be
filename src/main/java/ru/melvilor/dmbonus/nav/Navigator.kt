package ru.melvilor.dmbonus.nav

import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.LinkedList
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.browserpage.api.BrowserOpener
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video as LegacyVideo
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods as LegacyGoods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList as LegacyGoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult as ListingGoodsFilterResult
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState as UserEditAddressState
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.model.product.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.BasketUserInput
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.bonus.BindBonusCardStatusScreenState
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.domain.bonusquest.Quest
import ru.melvilor.dmbonus.model.domain.bonusquest.attempt.QuestAttempt
import ru.melvilor.dmbonus.model.domain.bonusquest.task.QuestTask
import ru.melvilor.dmbonus.model.domain.cabinet.address.EditAddressState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.bindbonuscard.CabinetBindBonusCardScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.PhoneScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.child.EditChildState
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.goods.Box
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.presentation.browserpage.BrowserPage
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog.BasketGoodsListDialogState
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.presentation.promopage.PromoPage
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.services.nav.MainTabIds
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar

/**
 * The app's navigator: opens screens through the activity's NavController, shows snackbars and
 * dialogs, and launches the activity-result contracts. NavImpl implements it; the activity attaches
 * itself as the NavProvider.
 */
interface Navigator : GoodsNavigation, BrowserOpener {

    /**
     * What the activity hands the navigator: its views and controller, each null when not there.
     */
    interface NavProvider {
        fun navController(): NavController?
        fun drawerLayout(): DrawerLayout?
        fun bottomNavigation(): BottomNavigationView?
        fun basketHolder(): ViewGroup?
        fun clearContent()
        fun getSupportFragmentManager(): FragmentManager?
    }

    fun attachNavProvider(navProvider: Navigator.NavProvider)
    fun detachNavProvider(navProvider: Navigator.NavProvider)
    fun registerLaunchers(activity: FragmentActivity)
    fun onStart()
    fun onStop()
    val navigationStack: LinkedList<Int>
    fun handleBack(): Boolean
    fun openCategoryOrGoods(category: Category, viewFrom: Analytics.DeepLinkSource, isExpressCategory: Boolean)
    fun openProductSearch(viewFrom: ProductSearch.ViewFrom, isExpressCategory: Boolean, backTo: String? = null)
    /** The product search, opened from the page (for its analytics) with the query typed in. */
    fun openSearch(page: AnalyticsPage, express: Boolean, searchQuery: String?, viewType: Analytics.ProductViewFrom?)
    fun isCurrentDestination(destinationId: Int): Boolean
    fun pop()
    fun popToDestination(destinationId: Int, include: Boolean): Boolean
    fun openSelectRegion(storageKeyForSelectedRegion: String, isOpeningAsRoot: Boolean)
    fun openSelectLocation(isOpeningAsRoot: Boolean, isOpeningWithoutNavBar: Boolean)
    fun closeDrawer()
    fun openShopMap(placeMarkData: PlaceMarkData)
    fun openFittingDialogInfo()
    fun openExpressConditions()
    fun openDeepLink(viewFrom: Analytics.DeepLinkSource)
    fun openPromo(posInList: Int, promoId: Int, viewFrom: PromoPage.ViewFrom)
    fun openMarketingPromo(title: String, targetUrl: String)
    fun openFavoriteShops()
    fun openPromocodeInfo(promocodeInfo: PromocodeInfoState)
    fun openPromocodes()
    fun openCancellationReasons(guid: String)
    fun openCancelOrderAlert(orderGuid: String, message: OrderCancelMessage?)
    fun openSizeSelection(forId: String, sizes: List<Goods>?, productGoods: Goods, laterCode: Int)
    fun openServiceProduct(id: Long, providerUrl: String)
    fun openSortSelection(forId: String, filters: GoodsFilter, deliveryFilters: DeliveryFilters, defaultCategorySortType: String?)
    fun openDeliveryFilter(forId: String, state: GoodsList?, initialState: GoodsList?, filters: DeliveryFilters?, defGoodsFilter: GoodsFilter, goodsFilterResult: GoodsFilterResult?)
    fun openShopsFilter(forId: String, state: GoodsList?, initialState: GoodsList?, defGoodsFilter: GoodsFilter)
    fun openGoodsFilter(forId: String, state: GoodsList?, initialState: GoodsList?, defGoodsFilter: GoodsFilter, defGoodsFilterServer: GoodsFilter)
    /** The goods list's filter screens in the listing's forms (its goods lists, delivery filters model and filter result); results go to pageIdFrom. */
    fun openSortSelection(pageIdFrom: String, goodsFilter: GoodsFilter, deliveryFiltersModel: DeliveryFiltersModel, categorySort: String?)
    fun openDeliveryFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, deliveryFiltersModel: DeliveryFiltersModel?, filter: GoodsFilter, filterResult: ListingGoodsFilterResult?)
    fun openShopsFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter)
    fun openGoodsFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter, filterInitial: GoodsFilter)
    fun openCountSelection(forId: String, initialCount: Int, goodCountLimit: String, productGoods: Goods, isAdding: Boolean)
    fun openGiftCardInfo()
    fun openBarcodeOnboarding()
    fun showSnackbar(state: DmSnackbar.State)
    fun showError(message: String, isLongDuration: Boolean = false)
    fun showActionSnackbar(message: String, icon: Int?, duration: Long, action: () -> Unit)
    fun showSuccess(message: String, isLongDuration: Boolean = false)
    /** A plain snackbar with the message, neither error nor success. */
    fun showMessage(message: String, isLongDuration: Boolean = false)
    fun showSnackbarInHolder(state: DmSnackbar.State, isLongDuration: Boolean)
    fun openMainTab()
    fun updateMainTab(select: Boolean)
    fun openProfile()
    fun openBasket()
    fun selectCatalogTab()
    fun selectProfileTab()
    fun selectBasketTab()
    fun openExpressPromo()
    fun openBonusBoxes()
    fun openStoreServices(storeAlias: String, storeLineId: String)
    fun openOrderStatus(orderId: String, lineId: String, code: String, alias: String)
    fun openStoreServicesTop()
    fun openStoreServicesByAlias(alias: String)
    fun openCatalog(openAsRoot: Boolean = false)
    fun openBasketConfirmation()
    fun openCategory(alias: String, viewFrom: Analytics.DeepLinkSource, isExpressCategory: Boolean = false)
    fun openCatalogGoodsList(filters: GoodsFilter, category: Category?, viewFrom: Analytics.DeepLinkSource, allInCategory: Int = 0, isExpressCategory: Boolean = false)
    fun openCatalogGoodsListRoot()
    fun openSearchGoodsListDefault()
    fun openSearchGoodsList(filters: GoodsFilter, viewFrom: Analytics.DeepLinkSource, isExpressCategory: Boolean, allInCategory: Int)
    fun openFavoritePoses()
    fun openFavoritesGoodsList()
    fun openGoodsCard()
    fun openBoxSelection(forId: String, list: List<Box>?, laterCode: Int, isAdding: Goods)
    fun openChat()
    fun openDeletedAccount()
    fun openUnauthorizedDialog()
    fun openLastAvailable()
    fun openPromocodeInput(responseKey: String)
    fun openBonusCardInput(responseKey: String)
    /** The product page; goods is the legacy goods the page reads from the exchanger (PRODUCT_GOODS_STATE_KEY). */
    fun openProduct(productId: String, productCode: String?, productParentId: String?, goods: LegacyGoods?, isExpressCategory: Boolean, viewFrom: Analytics.DeepLinkSource)
    fun openLostElectroQueue(storeAlias: String)
    fun openElectroQueue()
    /** The store's queue went on past the user's ticket (the lost-queue screen). */
    fun openPassedQueue(storeAlias: String)
    /** The user left the store's queue: back to the store's services. */
    fun openLeftQueue(storeAlias: String)
    fun openBonus()
    fun openWebAuthDialog(forId: String, requestId: String, authDate: String, authBrowser: String?)
    fun openBonusQuest()
    fun openQuestTask(task: QuestTask?, attempt: QuestAttempt?, quest: Quest?, taskIndex: Int)
    fun openCustomTabs(url: String, context: Context)
    fun openUrl(url: String, context: Context)
    /** The url in the app that handles it, from the application's context. */
    fun open(url: String)
    /** Starts the intent from the context, or from the application when none is given. */
    fun openIntent(intent: Intent, context: Context? = null)
    fun openCovidSite()
    fun openEnterPhone(requestWhich: AuthorizationReason?, state: PhoneScreenState?)
    fun openWriteReview(productId: String)
    fun openSizesTable(productId: String)
    fun openReviews(productId: String, productName: String, rating: Float, reviewCount: Int)
    fun openGallery(goods: Goods, video: Video? = null, picture: Picture? = null)
    /** The product card's gallery: its pictures (original urls) and videos, the chosen one, format and view type. */
    fun openGallery(good: LegacyGoods, selectVideo: LegacyVideo? = null, selectPicture: PictureResponse? = null, switchFormat: String?, viewType: Analytics.ProductViewFrom?)
    fun openSendOrderFeedback()
    fun openFeedback()
    fun openServiceSupport(categoryId: Long)
    fun openHelpPage(categoryId: Long)
    fun openHelpList()
    fun openUniversalInfo(universalInfoState: UniversalInfoState)
    fun openServicePrivacy(providerId: Long, categoryId: Long)
    fun openServiceProductList(providerId: Long, categoryId: Long)
    fun openOrderList()
    fun openOrders(orderId: String? = null, phone: String? = null, orderGuid: String? = null)
    fun openSelectVariantShop(favoriteBinding: FavoriteBinding?)
    fun openSelectVariantPos(favoriteBinding: FavoriteBinding?)
    fun openPickupList(isAdding: Boolean, forId: String?, favoriteBinding: StartPoint?, showOnlyZooShops: Boolean = false)
    fun openPosList(isAdding: Boolean, forId: String?, favoriteBinding: StartPoint?)
    fun openVendorInfo(goods: Goods?)
    fun openDeliveryToShop(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>)
    fun openDeliveryToPos(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>)
    fun openShopInfo(shopData: StoreInfoData, startPointFavShop: FavoriteBinding? = null)
    fun openExpressStoreInfo(shopData: ru.melvilor.dmbonus.domain.legacy.model.store.Store, startPointFavShop: FavoriteBinding? = null)
    fun openGoodsAvailability(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>)
    fun openNotificationsCenter()
    fun openOrderSurvey(orderNumber: String, orderSurvey: OrderSurvey)
    fun openOnboardingDialog(state: OnboardingDialogState)
    fun requestCameraPermission()
    fun requestStoragePermission()
    /** Starts [intent]'s activity; false when no app on the device handles it. */
    fun tryStartActivity(intent: Intent): Boolean
    fun requestContactsPermission()
    fun showDialog(
        title: String? = null,
        message: String? = null,
        positiveAnswer: String? = null,
        negativeAnswer: String? = null,
        negativeListener: (() -> Unit)? = null,
        positiveListener: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null
    ): Dialog?
    fun showBasketDrawer(drawerInfo: BasketStatus?, input: BasketUserInput)
    fun clearContent()
    fun openPersonalData(exitOnSaved: Boolean, delay: Long, forId: String?)
    fun openBasketSuccess(orderId: String)
    fun openAddFavoriteDelivery(forId: String)
    fun openSelectDelivery()
    fun openSelectDeliveryFromBasket()
    fun openExpressDelivery()
    fun openBasketCourierAddress()
    fun openSelectPos()
    fun openSelectStore()
    fun openDeliveryChoice()
    fun openSelectVariantDialog(variantCode: Int, forId: String)
    fun openImage(uri: Uri)
    fun launchRequestCode()
    fun launchForResult(intent: Intent): Boolean
    fun launchCameraCapture(): Boolean
    fun pickFiles(mimeTypes: List<String>): Boolean
    fun shareText(title: String? = null, subject: String? = null, text: String? = null)
    fun shareProduct(itemId: String, shareText: String)
    fun openPosAttrsFilter(posAttrsExchangerId: String)
    fun openCardBlocked()
    fun openPaymentType(cartUi: CartUi)
    fun openSelectBonusCard(cards: List<LoyaltyCard>, activeCardNumber: String?)
    fun openRecipient(cartUi: CartUi, isEditRecipient: Boolean)
    fun openNativePay(paymentProvider: CardPaymentProvider, orderId: String, isCancellable: Boolean)
    fun openBonusConfirmation(orderNumber: String, orderTotalPriceValue: Double, orderPhoneNumber: String, paymentType: PaymentType, isGooglePayAvailable: Boolean, isSamsungPayAvailable: Boolean, orderTotalPrice: Price?)
    fun openVariantCourier()
    fun openEnterNewPhone(bonusCardNumber: String)
    fun openChangePhoneCheckEmail(bonusCardNumber: String)
    fun openChangePhoneConfirm(bonusCardNumber: String, newPhoneNumber: String)
    fun openGoodsListDialog(state: BasketGoodsListDialogState)
    fun openChangePhone()
    fun openChildren()
    fun openEditChild(state: EditChildState)
    fun openFamily(phone: String?)
    fun openFamilyProfileDialog()
    fun openMyOrders()
    fun openAddresses()
    fun openEditAddress(state: EditAddressState)
    /** The edit-address screen with the state its view model reads (the goods-list filters' form). */
    fun openEditAddress(state: UserEditAddressState)
    fun openBankCards(withProfileData: String?)
    fun openAuthOffer(reason: String, requestType: AuthorizationReason, isBonusRegistration: Boolean)
    fun openEnterBonusCard(screenState: SmsConfirmationScreenState)
    fun openBonusAdd(forId: String)
    fun openSmsCode(screenState: SmsConfirmationScreenState)
    fun openAuthError()
    fun openSettings()
    fun openDeleteBonus()
    fun openGiftCards()
    fun openBonusCardFork(screenState: SmsConfirmationScreenState)
    fun openBindBonusCardStatus(status: BindBonusCardStatusScreenState, screenState: CabinetBindBonusCardScreenState)
    fun openBonusAddCantAdd()
    fun openLoyaltyOperation(item: LoyaltyCardOperation)
    fun openGiftCardBarcode(cardNumber: String)
    fun openAddGiftCard(isFromBasket: Boolean)
    fun openBarcodeDefault()
    fun openChangePaymentCard(cartUi: CartUi, paymentId: String?)
    fun openDeliveryInfo(productId: String, variantId: String?, deliveryType: String)
    fun openBrowser(title: String, url: String? = null, html: String? = null, type: BrowserPage.Type = BrowserPage.Type.REGULAR)
    fun openFullscreenError(message: String)
    fun openNotificationSettings()
    fun openChannelSettings(channelId: String)
    fun openAppSettings()
    fun openAppDetailsSettings()
    fun openBonusCardChangePhoneNoProfile()

    /** The required address's sheet for a user with no address yet (the unavailable-address sheet). */
    fun openRequiredAddressDialog()
    /** The required address's receiving-method sheet, opened from startPoint. */
    fun openAddressSelection(startPoint: StartPoint?)
    /** The listing's second filters screen; its result goes to pageIdFrom. */
    fun openFilterSecond(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter, filterInitial: GoodsFilter, filterExpress: ExpressFilterModel?)
    /** The values of one filter (valueId), full screen when isMultiSelect; results go to pageIdFrom and pageIdResultFrom. */
    fun openFilterSecondOne(pageIdFrom: String, pageIdResultFrom: String, valueId: String?, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter, filterInitial: GoodsFilter, isMultiSelect: Boolean, isShortCut: Boolean, showShortCuts: Boolean)
    /** The express delivery map, in the given delivery mode. */
    fun gotoExpressMap(mode: DeliverySelectionMode? = null)
    /** The onboarding dialog of the zoo store shown in the kids store's app. */
    fun openZooOnboarding()
    /** The Dolyame instalments info with the amount of one payment. */
    fun openDolyameInfo(amountOnePayment: Double?)
    /** The instructions about the store's omni prices. */
    fun openOmniPricesInfo()
    fun openMokkaPaymentInfo(args: MokkaPaymentInfoArgs)
    /** The product's reviews, filtered by filterId, with the selected goods and size for a new review. */
    fun openAllReviews(selectProduct: LegacyGoods?, lastGoods: LegacyGoods?, selectedProductId: String?, lastSelectedItem: LegacyGoods?, initialVariantId: String?, productId: String?, filterId: String? = null, source: String)
    /** The gallery of the photos and videos of the product's reviews. */
    fun openReviewsGallery(productId: String)
    /** A question of the product with its answers. */
    fun openProductQuestion(args: ProductQuestionArgs)
    /** All the questions of the product. */
    fun openAllProductQuestions(args: AllProductQuestionArgs)
    /** The courier address screen of a buy-now order to the address. */
    fun openCourierAddress(address: UserAddressModel, buyNowData: BuyNowData)
    /** Whether an installed app handles the intent. */
    fun canHandleIntent(intent: Intent): Boolean
    fun openBonusInfo()
    /** The support centre. */
    fun openSupport()
    /** The pets list, opened from the bonus card screen. */
    fun openPetsList()
    /** Confirms the new child before it is saved (the birthday cannot be changed later). */
    fun openChildConfirmation(child: ChildModel)
    /** Tells that the child's birthday cannot be changed. */
    fun openChildBirthdayChangeRestriction()

    companion object {
        /** The tab root destinations, where back switches tabs instead of popping. */
        val topLevelDestinations: Set<Int> = MainTabIds().getTabDestinationIds()
    }
}
