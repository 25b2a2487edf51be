/*
 * Routes the app's screen requests onto the Navigation component controller of whichever host is
 * attached, and also starts external activities, settings pages, share sheets, permission prompts,
 * dialogs and snackbars. Most openers build a Bundle of string-keyed arguments, move larger
 * objects through the Exchanger under fixed keys, and then call navigateGlobalDefault,
 * navigateGlobalAction or navigateGlobalOrFallback, which look actions up in the global_navigation
 * graph. The host is held through a weak reference set by attachNavProvider, so every call that
 * needs a controller, drawer or bottom bar quietly does nothing while none is attached. Activity
 * results and permission answers come back later as values put into the exchanger, which needs
 * registerLaunchers to have run on the activity first. Bottom-tab history lives in navStack:
 * selectBottomTab pushes to it and handleBack pops from it.
 */
package ru.melvilor.dmbonus.services.nav

import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsClient
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import ru.melvilor.dmbonus.utils.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.navigation.common.CustomTabsUrlConnection
import ru.melvilor.dmbonus.navigation.common.activitycontract.GetMultipleContentsContract
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video as LegacyVideo
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods as LegacyGoods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList as LegacyGoodsList
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState as UserEditAddressState
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult as ListingGoodsFilterResult
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.model.product.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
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
import ru.melvilor.dmbonus.model.domain.cart.bonuscardchangephone.BonusCardChangePhoneScreenState
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.goods.Box
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.presentation.browserpage.BrowserPage
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog.BasketGoodsListDialogState
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.presentation.goodslist.GoodsFilterResult
import ru.melvilor.dmbonus.presentation.info.CommonInfoState
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.presentation.promopage.PromoPage
import ru.melvilor.dmbonus.presentation.storeinfo.FavoriteBinding
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerOne
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbarManagerStack
import ru.melvilor.dmbonus.zoo.R
import java.lang.ref.WeakReference
import java.text.MessageFormat
import java.util.LinkedList
import javax.inject.Inject

/**
 * Holds three app-scoped dependencies: preferences, which switch between screen variants and hold
 * the build flavor; the Application, used as the context for starting activities and reading
 * strings when no screen is at hand; and the exchanger, which carries objects to the next screen
 * outside its argument Bundle.
 */
class NavImpl(
    private val preferences: AppPreferences,
    private val app: Application,
    private val exchanger: Exchanger
) : Navigator {

    /**
     * The weak reference keeps this long-lived navigator from holding the host alive. While it is
     * null or cleared, each call that goes through it returns early, so navigation requests made
     * then are dropped rather than queued.
     */
    private var navProviderRef: WeakReference<Navigator.NavProvider>? = null

    /**
     * Each attach replaces the previous reference, so the latest host wins and an earlier one is
     * simply forgotten without being detached.
     */
    override fun attachNavProvider(navProvider: Navigator.NavProvider) {
        this.navProviderRef = WeakReference(navProvider)
    }

    /**
     * The reference is cleared only when the detaching provider is the one currently held. A late
     * detach from an older host, after a newer one has attached, therefore leaves the newer
     * reference in place.
     */
    override fun detachNavProvider(navProvider: Navigator.NavProvider) {
        val currentRef = this.navProviderRef?.get()
        if (currentRef == navProvider) {
            this.navProviderRef = null
        }
    }

    //Launchers
    private var requestCodeLauncher: ActivityResultLauncher<Int>? = null
    /**
     * Starts an arbitrary Intent for a result; launchForResult uses it and the callback in
     * registerLaunchers publishes the returned data.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    private var mimeTypesLauncher: ActivityResultLauncher<List<String>>? = null
    /**
     * TakePicturePreview takes a Void? input, which is why launchCameraCapture launches it with
     * null.
     */
    private var voidLauncher: ActivityResultLauncher<Void?>? = null

    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null
    private var contactsPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED, so this belongs in the activity's creation path. Until it runs, every launcher
     * below is null and the launch methods do nothing. Each call replaces all launchers with new
     * ones bound to the given activity, so results are then delivered only to that activity's
     * registrations.
     */
    override fun registerLaunchers(activity: FragmentActivity) {
        // The screens wait for these results under the exchanger keys below.
        mimeTypesLauncher = activity.registerForActivityResult(GetMultipleContentsContract()) { uris ->
            exchanger.put("CHOSEN_FILES_URI_KEY", uris)
        }
        // Only whether a bitmap came back is published; the bitmap itself is not stored anywhere
        // here.
        voidLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            exchanger.put("CAMERA_IMAGE_SUCCED_KEY", bitmap != null)
        }

        // The boolean answer from the system dialog is mapped onto PermissionsStatus, GRANTED or
        // DENIED, before it is published for the screen that asked.
        cameraPermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                exchanger.put("CAMERA_PERMISSIONS_KEY", if (granted) PermissionsStatus.GRANTED else PermissionsStatus.DENIED)
            }
        contactsPermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                exchanger.put("CONTACTS_PERMISSIONS_KEY", if (granted) PermissionsStatus.GRANTED else PermissionsStatus.DENIED)
            }
        // Publishes the storage answer as a PermissionsStatus value from the same true/false
        // mapping used by the other permission launchers.
        storagePermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                exchanger.put("CONTACTS_PERMISSIONS_KEY", if (granted) PermissionsStatus.GRANTED else PermissionsStatus.DENIED)
            }
        // A result whose data is null, such as a cancel that returns no Intent, publishes nothing,
        // so a screen waiting on this key sees no new value in that case.
        intentLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.let { exchanger.put("ACTIVITY_FOR_RESULT", it) }
            }
    }

    /**
     * Set by openCustomTabs just before the browser is opened and consumed by the next onStart.
     */
    private var browserPayLaunched = false

    /**
     * When the host starts again after a browser page was launched, reports true under the card
     * payment result key once and clears the flag, so later starts report nothing. The flag only
     * records that the browser was opened, not what happened there.
     */
    override fun onStart() {
        "PAYMENT_TAG browserPayLaunched=$browserPayLaunched"
        if (browserPayLaunched) {
            browserPayLaunched = false
            exchanger.put("CARD_PAY_RESULT_KEY", true)
        }
    }

    override fun onStop() {
    }

    //Navigation
    private val navStack = LinkedList<Int>()
    /**
     * navStack is a LinkedList used as a stack: push and pop work at the head and peek reads the
     * head. It holds the tab ids chosen through selectBottomTab, and this property returns that
     * same list rather than a copy.
     */
    override val navigationStack get() = navStack

    /**
     * Looks for the NavHostFragment among the host's fragments and returns the last fragment in
     * its child manager, which the snackbar and dialog helpers treat as the current screen.
     * Returns null when no provider is attached, the provider has no fragment manager, it holds no
     * fragments, or none of them is a NavHostFragment.
     */
    fun currentFragment(): Fragment? = navProviderRef?.get()?.let { provider ->
        provider.getSupportFragmentManager()?.let {
            if (it.fragments.size > 0) {
                it.fragments.find { fragments -> fragments is NavHostFragment }?.let { navFragment ->
                    navFragment.childFragmentManager.fragments.lastOrNull()
                }
            } else {
                null
            }
        }
    }

    /**
     * Returns true when it handled the back press itself, false to let the caller carry on with
     * the default. The drawer is checked first, then the tab history. Example: navStack holds
     * catalog at its head and main below it on a top-level screen; pop drops catalog, peek gives
     * main, main is selected, true. With the history empty and the main tab already selected, the
     * result is false.
     */
    override fun handleBack(): Boolean {
        // The drawer opens from the END edge, so only that side is checked and closed here.
        val isDrawerOpen = navProviderRef?.get()?.drawerLayout()?.isDrawerOpen(GravityCompat.END) ?: false
        return if (isDrawerOpen) {
            navProviderRef?.get()?.drawerLayout()?.closeDrawer(GravityCompat.END)
            true
        } else {
            // Without a bottom navigation view the whole branch gives false.
            navProviderRef?.get()?.bottomNavigation()?.let { bottomNav ->
                if (isTopLevelDestination()) {
                    // On a top-level screen, any enabled callback in the activity's
                    // OnBackPressedDispatcher wins: false is returned so that callback handles
                    // back instead of the tab history being changed.
                    currentFragment()?.activity?.let {
                        val isFormBackLocked = it.onBackPressedDispatcher.hasEnabledCallbacks()

                        if (isFormBackLocked) {
                            return false
                        }
                    }
                }
                // Checked again because the block above returns only when a callback is enabled;
                // otherwise control falls through to here.
                if (isTopLevelDestination() && navStack.size > 0) {
                    // The head is the tab pushed when the current one was selected, so popping it
                    // leaves the previous tab at the head for peek.
                    navStack.pop()

                    val prevTab = navStack.peek()
                    if (prevTab != null) {
                        // Setting selectedItemId directly does not push, unlike selectBottomTab,
                        // so each back press shortens the history by one.
                        bottomNav.selectedItemId = prevTab

                        return true
                    } else {
                        // With no history left, the main tab is the last fallback; a back press
                        // while main is already selected returns false.
                        if (bottomNav.selectedItemId != R.id.top_nav_graph_main) {
                            bottomNav.selectedItemId = R.id.top_nav_graph_main

                            return true
                        }
                    }
                }
                false
            } ?: false
        }
    }

    //Grouped openers

    override fun openCategoryOrGoods(
        category: Category,
        viewFrom: Analytics.DeepLinkSource,
        isExpressCategory: Boolean
    ) {
        // The alias falls back to category.url and then to "".
        val shouldOpenGoodsList = shouldOpenGoodsList(category, preferences)
        // Example: alias null and url "toys" gives "toys"; alias "" and url null gives "". A
        // non-empty alias is used as it stands.
        val alias = with(category.alias) {
            if (isNullOrEmpty()) {
                category.url ?: ""
            } else {
                this
            }
        }
        // The choice comes from shouldOpenGoodsList in the companion: a listing filtered by this
        // category, or the category screen with its subcategories.
        if (shouldOpenGoodsList) {
            openCatalogGoodsList(
                GoodsFilter(
                    categoryAlias = alias,
                    categoryId = category.id,
                    categoryDefaultSort = GoodsSortType.fromCategoryDefaultSort(category.defaultSort)
                ),
                category,
                viewFrom,
                isExpressCategory = isExpressCategory
            )
        } else {
            // The category screen gets the resolved alias, the source's enum name and the express
            // flag, the same keys openCategory uses.
            val args = Bundle()
            args.putString("CATEGORY_ALIAS_STATE_KEY", alias)
            args.putString("ARG_VIEW_FROM", viewFrom.name)
            args.putBoolean("EXPRESS", isExpressCategory)
            navigateGlobalDefault(R.id.action_global_open_category, args)
        }
    }

    /**
     * backTo is sent as the initial search query, so the search screen opens with that text; null
     * sends no query.
     */
    override fun openProductSearch(viewFrom: ProductSearch.ViewFrom, isExpressCategory: Boolean, backTo: String?) {
        navigateGlobalDefault(
            R.id.action_global_open_product_search,
            bundleOf(
                "ARG_VIEW_FROM" to viewFrom.name,
                "ARG_INIT_SEARCH_QUERY" to backTo,
                "EXPRESS" to isExpressCategory
            )
        )
    }

    /** The product search with the arguments it reads (ProductSearchViewModel.start). */
    override fun openSearch(page: AnalyticsPage, express: Boolean, searchQuery: String?, viewType: Analytics.ProductViewFrom?) =
        navigateGlobalDefault(
            R.id.action_global_open_product_search,
            bundleOf(
                "ARG_VIEW_FROM" to page,
                "ARG_VIEW_TYPE" to viewType,
                "ARG_INIT_SEARCH_QUERY" to searchQuery,
                "EXPRESS" to express
            )
        )

    /**
     * When the action's target is already on the back stack, pops back to that entry instead of
     * pushing a new copy; otherwise navigates like navigateGlobalDefault. On the pop path args,
     * options and extras are not applied, so the existing entry keeps the arguments it was opened
     * with. shouldOpenInBackStack is passed to popBackStack as its inclusive flag, so true also
     * removes that entry itself.
     */
    fun navigateGlobalOrFallback(
        globalId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        navigatorExtras: androidx.navigation.Navigator.Extras? = null,
        shouldOpenInBackStack: Boolean = false
    ) {
        navProviderRef?.get()?.let { navProvider ->
            navProvider.navController()?.let { navController ->
                val globalAction = (navController.graph.findNode(R.id.global_navigation) as NavGraph).getAction(globalId)
                // An action id unknown to the global graph, or one without a destination, makes
                // this a no-op.
                globalAction?.destinationId?.let { destinationId ->
                    val destinationEntry = try {
                        navController.getBackStackEntry(destinationId)
                    } catch (ex: Exception) {
                        null
                    }
                    if (destinationEntry == null) {
                        navigateGlobalDefault(globalId, args, options, navigatorExtras)
                    } else {
                        // This pop runs on the calling thread directly, unlike the navigate path,
                        // which goes through navigateOnMainThread.
                        navController.popBackStack(destinationId, shouldOpenInBackStack)
                    }
                }
            }
        }
    }

    /**
     * The wrapper every default opener calls; it adds nothing to navigateGlobalAction.
     */
    fun navigateGlobalDefault(
        globalId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        navigatorExtras: androidx.navigation.Navigator.Extras? = null
    ) {
        navigateGlobalAction(globalId, args, options, navigatorExtras)
    }

    /**
     * From a top-level destination the action's target becomes the start destination
     * of the global graph, which is then opened through goto_global_action.
     */
    fun navigateGlobalAction(
        globalId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        navigatorExtras: androidx.navigation.Navigator.Extras? = null
    ) {
        // From a top-level screen the target is made the start destination of the global graph,
        // and goto_global_action then opens that graph, so the screen opens as the graph's first
        // entry with the given args. Example: on the main tab, opening a product sets the product
        // destination as the global graph's start and navigates goto_global_action. From any other
        // screen the action id itself is navigated.
        navProviderRef?.get()?.let { navProvider ->
            navProvider.navController()?.let { navController ->
                val isCurrentTopLevelDestination = navController.currentDestination?.id in Navigator.topLevelDestinations
                if (isCurrentTopLevelDestination) {
                    // setStartDestination changes the graph object held by the controller, so the
                    // start stays changed until the next call from a top-level screen sets it
                    // again.
                    val globalGraph = navController.graph.findNode(R.id.global_navigation) as NavGraph
                    globalGraph.getAction(globalId)?.destinationId?.let { destinationId ->
                        globalGraph.setStartDestination(destinationId)
                        // The args go with goto_global_action and reach the graph's new start
                        // destination.
                        navigateOnMainThread(navController, R.id.goto_global_action, args, options, navigatorExtras)
                    }
                } else {
                    navigateOnMainThread(navController, globalId, args, options, navigatorExtras)
                }
            }
        }
    }

    /**
     * Main-looper handler used to move navigation onto the main thread and by updateMainTab to
     * defer the tab switch.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * NavController must be driven from the main thread. On the main thread the navigation runs at
     * once, so it completes before this method returns and keeps order with the caller's next
     * steps; from any other thread it is posted and happens later.
     */
    fun navigateOnMainThread(
        navController: NavController,
        globalId: Int,
        args: Bundle? = null,
        options: NavOptions? = null,
        navigatorExtras: androidx.navigation.Navigator.Extras? = null
    ) {
        Runnable {
            navController.navigate(globalId, args, options, navigatorExtras)
        }.also { navAction ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                navAction.run()
            } else {
                handler.post(navAction)
            }
        }
    }

    /**
     * Compares with the root graph's start destination, not the current destination, so it answers
     * which destination the root graph starts at.
     */
    override fun isCurrentDestination(destinationId: Int) = navProviderRef?.get()?.navController()?.graph?.startDestinationId == destinationId

    /**
     * Top-level destinations are the ids listed in Navigator.topLevelDestinations; handleBack, pop
     * and navigateGlobalAction all branch on this.
     */
    fun isTopLevelDestination() = navProviderRef?.get()?.navController()?.currentDestination?.id in Navigator.topLevelDestinations

    /**
     * On a top-level screen nothing is popped, so a tab's root screen is never removed by this
     * call.
     */
    override fun pop() {
        if (!isTopLevelDestination()) navProviderRef?.get()?.navController()?.popBackStack()
    }

    /**
     * Returns popBackStack's result, whether anything was popped; false on a top-level screen or
     * when no controller is available.
     */
    override fun popToDestination(destinationId: Int, include: Boolean): Boolean {
        if (!isTopLevelDestination()) return navProviderRef?.get()?.navController()?.popBackStack(destinationId, include) ?: false
        return false
    }

    /**
     * The storage key goes under FOR_ID_STATE_KEY and names where the region sheet reports the
     * chosen region; the second flag tells it whether it is the root screen.
     */
    override fun openSelectRegion(storageKeyForSelectedRegion: String, isOpeningAsRoot: Boolean) = navigateGlobalDefault(
        R.id.action_global_open_select_region_bottom_sheet,
        args = bundleOf("ARG_IS_OPENING_AS_ROOT" to isOpeningAsRoot, "FOR_ID_STATE_KEY" to storageKeyForSelectedRegion)
    )

    override fun openSelectLocation(isOpeningAsRoot: Boolean, isOpeningWithoutNavBar: Boolean) =
        navigateGlobalDefault(
            R.id.action_global_open_select_location,
            args = bundleOf(
                "ARG_IS_OPENING_AS_ROOT" to isOpeningAsRoot,
                "ARG_IS_OPENING_WITHOUT_NAV_BAR" to isOpeningWithoutNavBar
            )
        )

    override fun closeDrawer() {
        navProviderRef?.get()?.drawerLayout()?.closeDrawer(GravityCompat.END)
    }

    /**
     * Calls navigateGlobalAction directly, which behaves the same as navigateGlobalDefault.
     */
    override fun openShopMap(placeMarkData: PlaceMarkData) =
        navigateGlobalAction(R.id.action_global_shop_map, bundleOf("PLACE_MARK_KEY" to placeMarkData))

    override fun openFittingDialogInfo() {
        navigateGlobalDefault(R.id.action_global_open_fitting_dialog_info)
    }

    override fun openExpressConditions() {
        navigateGlobalDefault(R.id.action_global_open_express_conditions_dialog_info)
    }

    /**
     * Opens the category with the fixed alias below whatever the source, passing only the source
     * on and leaving the express flag at openCategory's default.
     */
    override fun openDeepLink(
        viewFrom: Analytics.DeepLinkSource
    ) {
        openCategory("zoozavr", viewFrom)
    }

    /**
     * Sends the promo id, the source's enum name and the position the promo had in its list.
     */
    override fun openPromo(posInList: Int, promoId: Int, viewFrom: PromoPage.ViewFrom) =
        navigateGlobalDefault(
            R.id.action_global_open_promo,
            args = bundleOf(
                "ARG_PROMO_ID" to promoId,
                "ARG_VIEW_FROM" to viewFrom.name,
                "ARG_POSITION_IN_LIST" to posInList,
            )
        )

    override fun openMarketingPromo(title: String, targetUrl: String) {
        navigateGlobalDefault(
            R.id.action_global_open_marketing_promo,
            args = bundleOf(
                "ARG_PROMO_TITLE" to title,
                "ARG_PROMO_URL" to targetUrl
            )
        )
    }

    /**
     * Reuses an existing favorite-shops entry when there is one; otherwise opens a new one.
     */
    override fun openFavoriteShops() = navigateGlobalOrFallback(R.id.action_global_favorite_shops)

    override fun openPromocodeInfo(promocodeInfo: PromocodeInfoState) = navigateGlobalAction(
        R.id.action_global_promocode_info_dialog,
        args = bundleOf("PROMOCODE_INFO" to promocodeInfo)
    )

    override fun openPromocodes() {
        navigateGlobalDefault(R.id.action_global_show_promocodes)
    }

    /**
     * The order guid is the only argument; the action is navigated directly, not through the
     * fallback path.
     */
    override fun openCancellationReasons(guid: String) =
        navigateGlobalAction(R.id.action_global_cancellation_reasons, bundleOf("ORDER_GUID_KEY" to guid))

    /**
     * The cancel message is optional; bundleOf keeps a null value under its key.
     */
    override fun openCancelOrderAlert(orderGuid: String, message: OrderCancelMessage?) {
        navigateGlobalDefault(
            R.id.action_global_cancel_order_alert,
            args = bundleOf(
                "ORDER_GUID_KEY" to orderGuid,
                "ORDER_CANCEL_MESSAGE_KEY" to message
            )
        )
    }

    /**
     * The sizes list and the product goods go through the exchanger, and only when sizes is given;
     * with null sizes nothing is put. The caller id and laterCode go in the bundle, so the screen
     * can report back to forId and pass laterCode along.
     */
    override fun openSizeSelection(forId: String, sizes: List<Goods>?, productGoods: Goods, laterCode: Int) {
        // Copies the list into an ArrayList; a null list becomes an empty one.
        val sizesData: ArrayList<Goods> = if (sizes == null) ArrayList() else ArrayList(sizes)
        if (sizes != null) {
            exchanger.put("SIZES_STATE_KEY", sizesData)
            exchanger.put("SIZES_GOODS_KEY", productGoods)
        }
        navigateGlobalAction(
            R.id.action_global_open_size_selection,
            args = bundleOf(
                "FOR_ID_STATE_KEY" to forId,
                "LATER_CODE_STATE_KEY" to laterCode
            )
        )
    }

    override fun openServiceProduct(id: Long, providerUrl: String) = navigateGlobalDefault(
        R.id.action_service_product,
        bundleOf("key_product_id" to id, "key_provider_url" to providerUrl)
    )

    /**
     * The category's default sort is added only when given, so the sort screen can tell a missing
     * default from a set one.
     */
    override fun openSortSelection(forId: String, filters: GoodsFilter, deliveryFilters: DeliveryFilters, defaultCategorySortType: String?) {
        navigateGlobalDefault(
            R.id.action_global_open_sort_selection,
            args = bundleOf(
                "GOODS_FILTER_STATE_KEY" to filters,
                "GOODS_DELIVERY_FILTERS" to deliveryFilters,
                "FOR_ID_STATE_KEY" to forId
            ).also {
                defaultCategorySortType?.let { value -> it.putString("DEFAULT_CATEGORY_SORT_TYPE", value) }
            }
        )
    }

    /**
     * The goods list and its initial state are put together only when state is non-null;
     * initialState is put even when it is null. The filter result and delivery filters go through
     * the exchanger only when given, while the caller id and the default goods filter travel in
     * the bundle.
     */
    override fun openDeliveryFilter(forId: String, state: GoodsList?, initialState: GoodsList?, filters: DeliveryFilters?, defGoodsFilter: GoodsFilter, goodsFilterResult: GoodsFilterResult?) {
        val args = Bundle()
        state?.let { exchanger.put("GOODS_LIST_STATE_KEY", state); exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", initialState); }
        goodsFilterResult?.let { exchanger.put("GOODS_FILTER_FILTER_RESULT", it) }
        filters?.let { exchanger.put("GOODS_DELIVERY_FILTERS", it) }
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putParcelable("GOODS_FILTER_STATE_KEY", defGoodsFilter)
        navigateGlobalDefault(R.id.action_global_open_delivery_filter, args)
    }

    /**
     * The same exchanger keys as the delivery filter, with the shop filter reading only the lists
     * and the default goods filter.
     */
    override fun openShopsFilter(forId: String, state: GoodsList?, initialState: GoodsList?, defGoodsFilter: GoodsFilter) {
        val args = Bundle()
        state?.let {
            exchanger.put("GOODS_LIST_STATE_KEY", state)
            exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", initialState)
        }
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putParcelable("GOODS_FILTER_STATE_KEY", defGoodsFilter)
        navigateGlobalDefault(R.id.action_global_shops_filter, args)
    }

    /**
     * Besides the current default filter, the server-side default goes under the initial-state key
     * so the filter screen has both to compare or reset to.
     */
    override fun openGoodsFilter(forId: String, state: GoodsList?, initialState: GoodsList?, defGoodsFilter: GoodsFilter, defGoodsFilterServer: GoodsFilter) {
        val args = Bundle()
        state?.let { exchanger.put("GOODS_LIST_STATE_KEY", state); exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", initialState); }
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putParcelable("GOODS_FILTER_STATE_KEY", defGoodsFilter)
        args.putParcelable("GOODS_FILTER_INITIAL_STATE_KEY", defGoodsFilterServer)
        navigateGlobalDefault(R.id.action_global_open_goods_filter, args)
    }

    /**
     * Overload taking DeliveryFiltersModel; it builds the same keys as the DeliveryFilters variant
     * and adds the default sort only when given.
     */
    override fun openSortSelection(pageIdFrom: String, goodsFilter: GoodsFilter, deliveryFiltersModel: DeliveryFiltersModel, categorySort: String?) {
        val args = bundleOf("GOODS_FILTER_STATE_KEY" to goodsFilter, "GOODS_DELIVERY_FILTERS" to deliveryFiltersModel, "FOR_ID_STATE_KEY" to pageIdFrom)
        categorySort?.let { args.putString("DEFAULT_CATEGORY_SORT_TYPE", it) }
        navigateGlobalDefault(R.id.action_global_open_sort_selection, args = args)
    }

    /**
     * Overload for the legacy list types, putting the same exchanger keys under the same
     * conditions as the variant above.
     */
    override fun openDeliveryFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, deliveryFiltersModel: DeliveryFiltersModel?, filter: GoodsFilter, filterResult: ListingGoodsFilterResult?) {
        goodsList?.let { exchanger.put("GOODS_LIST_STATE_KEY", it); exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", goodsListInitial) }
        filterResult?.let { exchanger.put("GOODS_FILTER_FILTER_RESULT", it) }
        deliveryFiltersModel?.let { exchanger.put("GOODS_DELIVERY_FILTERS", it) }
        navigateGlobalDefault(R.id.action_global_open_delivery_filter, bundleOf("FOR_ID_STATE_KEY" to pageIdFrom, "GOODS_FILTER_STATE_KEY" to filter))
    }

    /**
     * Legacy-list overload of openShopsFilter with the same keys.
     */
    override fun openShopsFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter) {
        goodsList?.let { exchanger.put("GOODS_LIST_STATE_KEY", it); exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", goodsListInitial) }
        navigateGlobalDefault(R.id.action_global_shops_filter, bundleOf("FOR_ID_STATE_KEY" to pageIdFrom, "GOODS_FILTER_STATE_KEY" to filter))
    }

    /**
     * Legacy-list overload of openGoodsFilter; filterInitial goes under the initial-state key.
     */
    override fun openGoodsFilter(pageIdFrom: String, goodsList: LegacyGoodsList?, goodsListInitial: LegacyGoodsList?, filter: GoodsFilter, filterInitial: GoodsFilter) {
        goodsList?.let { exchanger.put("GOODS_LIST_STATE_KEY", it); exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", goodsListInitial) }
        navigateGlobalDefault(
            R.id.action_global_open_goods_filter,
            bundleOf("FOR_ID_STATE_KEY" to pageIdFrom, "GOODS_FILTER_STATE_KEY" to filter, "GOODS_FILTER_INITIAL_STATE_KEY" to filterInitial)
        )
    }

    /**
     * The product goes through the exchanger; initialCount is sent as the minimum count, the limit
     * text under the title key, and isAdding as the flag for using the provided goods.
     */
    override fun openCountSelection(forId: String, initialCount: Int, goodCountLimit: String, productGoods: Goods, isAdding: Boolean) {
        exchanger.put("COUNT_SELECTION_GOODS", productGoods)
        val args = bundleOf(
            "FOR_ID_STATE_KEY" to forId,
            "COUNT_SELECTION_MIN" to initialCount,
            "TITLE_STATE_KEY" to goodCountLimit,
            "COUNT_USE_PROVIDED_GOODS" to isAdding
        )
        navigateGlobalDefault(R.id.action_global_open_count_selection, args)
    }

    override fun openGiftCardInfo() {
        navigateGlobalDefault(R.id.action_gift_card_info)
    }

    override fun openBarcodeOnboarding() =
        navigateGlobalDefault(R.id.action_global_barcode_onboarding)

    /**
     * Shows a snackbar in the current fragment's window: the dialog's window for a DialogFragment,
     * so the snack appears over the dialog, otherwise the activity's window. A snack with the same
     * id that is already shown is updated in place and its timeout restarted instead of a second
     * one being stacked. Nothing happens without a current fragment or a window.
     */
    override fun showSnackbar(state: DmSnackbar.State) {
        val snackbarManager = DmSnackbarManagerOne
        val fragment = currentFragment() ?: return
        val insideDialog = fragment is DialogFragment
        (if (fragment is DialogFragment) {
            fragment.dialog?.window
        } else {
            fragment.activity?.window
        })?.let { window ->
            if (state.bindToFragmentView) {
                // The bound view may be null when the fragment has no view yet; it is assigned
                // either way.
                state.boundView = fragment.view
            }
            state.inDialog = insideDialog
            snackbarManager.getSnackById(state.id)?.apply {
                updateSnackView(state)
                snackbarManager.restartTimeout(this)
            } ?: run {
                // A new snack is built with the window's context and added to that window.
                DmSnackbar(window.context, snackbarManager, state).also {
                    it.showInWindow(window)
                }
            }
        }
    }

    /**
     * Error, action and success variants only pick a preset state from DmSnackbar and share the
     * single-window path above.
     */
    override fun showError(message: String, isLongDuration: Boolean) {
        showSnackbar(DmSnackbar.getErrorState(message, isLongDuration))
    }

    override fun showActionSnackbar(message: String, icon: Int?, duration: Long, action: () -> Unit) {
        showSnackbar(
            DmSnackbar.getActionState(
                message,
                icon,
                duration,
                action
            )
        )
    }

    override fun showSuccess(message: String, isLongDuration: Boolean) {
        showSnackbar(DmSnackbar.getSuccessState(message, isLongDuration))
    }

    /**
     * All plain messages share the id "message", so a new message replaces the one on screen
     * rather than adding another.
     */
    override fun showMessage(message: String, isLongDuration: Boolean) {
        showSnackbar(
            DmSnackbar.State(
                id = "message",
                message = message,
                showDuration = if (isLongDuration) DmSnackbarManagerOne.SHOW_DURATION_LONG else DmSnackbarManagerOne.SHOW_DURATION
            )
        )
    }

    /**
     * Uses the stack manager and shows the snack inside the holder that a BaseFragment provides.
     * The existing snack is looked up by id before the fragment checks, and is updated and its
     * timeout restarted when found. Nothing is shown for fragments of other types or when the
     * holder is null.
     */
    override fun showSnackbarInHolder(state: DmSnackbar.State, isLongDuration: Boolean) {
        val snackbarManager = DmSnackbarManagerStack
        val snack = snackbarManager.getSnackById(state.id)
        currentFragment()?.let { fragment ->
            if (fragment is BaseFragment) {
                fragment.provideSnackHolder()?.let { holder ->
                    if (snack == null) {
                        DmSnackbar(holder.context, snackbarManager, state).also {
                            it.showInHolder(holder)
                        }
                    } else {
                        snack.updateSnackView(state)
                        snackbarManager.restartTimeout(snack)
                    }
                }
            }
        }
    }

    /**
     * The tab is pushed before it is selected so handleBack can later return to the tab that was
     * active before it; selecting the same tab twice pushes it twice.
     */
    fun selectBottomTab(tabId: Int) {
        navStack.push(tabId)
        navProviderRef?.get()?.bottomNavigation()?.selectedItemId = tabId
    }

    override fun openMainTab() =
        selectBottomTab(R.id.top_nav_graph_main)

    /**
     * With select, first returns to the store-services screen through openStoreServicesTop. The
     * switch to the main tab is posted, so it runs after the work already queued on the main
     * thread.
     */
    override fun updateMainTab(select: Boolean) {
        if (select) {
            openStoreServicesTop()
        }
        handler.post {
            selectBottomTab(R.id.top_nav_graph_main)
        }
    }

    override fun openProfile() {
        selectBottomTab(R.id.top_nav_graph_profile)
    }

    override fun openBasket() {
        selectBottomTab(R.id.top_nav_graph_basket)
    }

    /**
     * These select* methods change the tab without pushing to navStack, unlike the open* methods,
     * so back does not return through them.
     */
    override fun selectCatalogTab() {
        navProviderRef?.get()?.bottomNavigation()?.selectedItemId = R.id.top_nav_graph_catalog
    }

    override fun selectProfileTab() {
        navProviderRef?.get()?.bottomNavigation()?.selectedItemId = R.id.top_nav_graph_profile
    }

    override fun selectBasketTab() {
        navProviderRef?.get()?.bottomNavigation()?.selectedItemId = R.id.top_nav_graph_basket
    }

    override fun openExpressPromo() {
        selectBottomTab(R.id.top_nav_graph_express_promo)
    }

    override fun openBonusBoxes() {
        selectBottomTab(R.id.top_nav_graph_bonus_boxes)
    }

    /**
     * Opens the store services screen for one store, identified by its alias and line id.
     */
    override fun openStoreServices(storeAlias: String, storeLineId: String) {
        navigateGlobalAction(
            R.id.action_global_open_store_services_take,
            args = bundleOf(
                "STORE_ALIAS" to storeAlias,
                "STORE_LINE_ID" to storeLineId,
            )
        )
    }

    /**
     * The order id is sent under the ORDER_STATUS_WHY key, together with the store's line id, code
     * and alias.
     */
    override fun openOrderStatus(orderId: String, lineId: String, code: String, alias: String) {
        navigateGlobalAction(
            R.id.action_global_open_order_status,
            args = bundleOf(
                "ORDER_STATUS_WHY" to orderId,
                "STORE_LINE_ID" to lineId,
                "STORE_CODE" to code,
                "STORE_ALIAS" to alias,
            )
        )
    }

    /**
     * With the inclusive flag set, an existing store-services entry is popped together with the
     * screens above it; otherwise the screen is opened anew.
     */
    override fun openStoreServicesTop() {
        navigateGlobalOrFallback(
            R.id.action_global_open_store_services_main,
            shouldOpenInBackStack = true
        )
    }

    /**
     * Switches to the main tab first, then opens store services with the alias as a new entry,
     * since navigateGlobalDefault never reuses one.
     */
    override fun openStoreServicesByAlias(alias: String) {
        selectBottomTab(R.id.top_nav_graph_main)
        navigateGlobalDefault(
            R.id.action_global_open_store_services_main,
            args = bundleOf("STORE_ALIAS" to alias)
        )
    }

    /**
     * As root it opens the catalog screen through navigation; otherwise it switches to the catalog
     * tab and records it in the tab history.
     */
    override fun openCatalog(openAsRoot: Boolean) {
        if (openAsRoot) {
            navigateGlobalDefault(R.id.action_global_open_root_catalog)
        } else {
            selectBottomTab(R.id.top_nav_graph_catalog)
        }
    }

    override fun openBasketConfirmation() {
        navigateGlobalOrFallback(R.id.action_global_basket_confirmation)
    }

    /**
     * The source is passed by its enum name, which the category screen reads under ARG_VIEW_FROM.
     */
    override fun openCategory(
        alias: String,
        viewFrom: Analytics.DeepLinkSource,
        isExpressCategory: Boolean
    ) {
        navigateGlobalDefault(
            R.id.action_global_open_category,
            args = bundleOf(
                "CATEGORY_ALIAS_STATE_KEY" to alias,
                "ARG_VIEW_FROM" to viewFrom.name,
                "EXPRESS" to isExpressCategory,
            )
        )
    }

    /**
     * allInCategory is sent as the position in list; the goods filter and express flag travel with
     * it.
     */
    override fun openCatalogGoodsList(
        filters: GoodsFilter,
        category: Category?,
        viewFrom: Analytics.DeepLinkSource,
        allInCategory: Int,
        isExpressCategory: Boolean
    ) =
        navigateGlobalDefault(
            R.id.action_global_open_catalog_goods_list,
            args = bundleOf(
                "GOODS_FILTER_STATE_KEY" to filters,
                "ARG_VIEW_FROM" to viewFrom.name,
                "ARG_POSITION_IN_LIST" to allInCategory,
                "EXPRESS" to isExpressCategory,
            )
        )

    /** The goods list with the arguments it reads (BaseGoodsListViewModel.start). */
    override fun openGoodsList(
        filter: GoodsFilter,
        from: Analytics.GoodsViewFrom,
        express: Boolean,
        positionInList: Int,
        title: String?,
        searchInitiator: Analytics.GoodsListAnalyticsEvent?,
        categoryPreffix: String?,
        viewType: Analytics.ProductViewFrom?,
        searchQuery: String?,
        isFromZooToDm: Boolean
    ) = navigateGlobalDefault(
        R.id.action_global_open_catalog_goods_list,
        args = bundleOf(
            "GOODS_FILTER_STATE_KEY" to filter,
            "CATEGORY_ALIAS_STATE_KEY" to filter.categoryAlias,
            "ARG_VIEW_FROM" to from,
            "ARG_VIEW_TYPE" to viewType,
            "EXPRESS" to express,
            "ARG_POSITION_IN_LIST" to positionInList,
            "TITLE_STATE_KEY" to title,
            "SEARCH_INITIATOR" to searchInitiator?.name,
            "CATEGORY_PREFFIX_STATE_KEY" to categoryPreffix,
            "CATEGORY_SEARCH_QUERY_STATE_KEY" to searchQuery,
            "CATALOG_DM_FROM_ZOO" to isFromZooToDm,
        )
    )

    /**
     * Opens the root catalog with only the flag telling it that it came from the other catalog.
     */
    override fun openGoodsDm(isFromZooToDm: Boolean) =
        navigateGlobalDefault(R.id.action_global_open_root_catalog, args = bundleOf("CATALOG_DM_FROM_ZOO" to isFromZooToDm))

    /**
     * Both root variants reuse an existing listing entry and send no arguments when they open a
     * new one.
     */
    override fun openCatalogGoodsListRoot() =
        navigateGlobalOrFallback(R.id.action_global_open_catalog_goods_list)

    override fun openSearchGoodsListDefault() =
        navigateGlobalOrFallback(R.id.action_global_open_search_goods_list)

    /**
     * The search listing gets the same keys as the catalog listing, with the source by enum name.
     */
    override fun openSearchGoodsList(
        filters: GoodsFilter,
        viewFrom: Analytics.DeepLinkSource,
        isExpressCategory: Boolean,
        allInCategory: Int
    ) =
        navigateGlobalDefault(
            R.id.action_global_open_search_goods_list,
            args = bundleOf(
                "ARG_VIEW_FROM" to viewFrom.name,
                "GOODS_FILTER_STATE_KEY" to filters,
                "ARG_POSITION_IN_LIST" to allInCategory,
                "EXPRESS" to isExpressCategory
            )
        )

    override fun openFavoritePoses() =
        navigateGlobalOrFallback(R.id.action_global_favorite_poses)

    /**
     * Switches to the profile tab first. When a favorites entry already exists, it is popped to
     * and the fixed source below is not applied.
     */
    override fun openFavoritesGoodsList() {
        selectBottomTab(R.id.top_nav_graph_profile)
        navigateGlobalOrFallback(
            R.id.action_global_open_favorites_goods_list,
            bundleOf("ARG_VIEW_FROM" to "FAVORITES")
        )
    }

    override fun openGoodsCard() =
        navigateGlobalOrFallback(R.id.action_global_open_product)

    /**
     * The goods go through the exchanger and the box list in the bundle as a parcelable ArrayList,
     * empty when list is null; laterCode is passed along with the caller id.
     */
    override fun openBoxSelection(forId: String, list: List<Box>?, laterCode: Int, isAdding: Goods) {
        exchanger.put("BOXES_STATE_KEY_GOODS", isAdding)
        val args = Bundle()
        args.putParcelableArrayList("BOXES_STATE_KEY", if (list == null) ArrayList<Box>() else ArrayList(list))
        args.putString("FOR_ID_STATE_KEY", forId)
        args.putInt("LATER_CODE_STATE_KEY", laterCode)
        navigateGlobalAction(
            R.id.action_global_open_box_selection,
            args = args
        )
    }

    /**
     * Switches to the main tab unless the root graph already starts at main_tab, then reuses or
     * opens the chat screen.
     */
    override fun openChat() {
        if (!isCurrentDestination(R.id.main_tab)) {
            selectBottomTab(R.id.top_nav_graph_main)
        }
        navigateGlobalOrFallback(R.id.action_chat)
    }

    override fun openDeletedAccount() {
        navigateGlobalDefault(R.id.action_global_cabinet_deleted_account_screen)
    }

    override fun openUnauthorizedDialog() {
        navigateGlobalOrFallback(R.id.action_global_unauthorized_dialog)
    }

    override fun openLastAvailable() {
        navigateGlobalDefault(R.id.action_global_last_available)
    }

    override fun openPromocodeInput(responseKey: String) {
        navigateGlobalDefault(
            globalId = R.id.action_global_basket_promo_code_input,
            args = bundleOf("BONUS_CARD_INPUT_KEY" to responseKey),
        )
    }

    override fun openBonusCardInput(responseKey: String) {
        navigateGlobalDefault(
            globalId = R.id.action_global_basket_bonus_card_input,
            args = bundleOf("BONUS_CARD_INPUT_KEY" to responseKey),
        )
    }

    /**
     * Optional ids are added only when non-null. The legacy goods are put into the exchanger while
     * the bundle is being built, so that happens before the navigation call.
     */
    override fun openProduct(
        productId: String,
        productCode: String?,
        productParentId: String?,
        goods: LegacyGoods?,
        isExpressCategory: Boolean,
        viewFrom: Analytics.DeepLinkSource
    ) {
        val args = Bundle().apply {
            putString("PRODUCT_ID_STATE_KEY", productId)
            productCode?.let { putString("PRODUCT_CODE_STATE_KEY", it) }
            productParentId?.let { putString("PRODUCT_PARENT_ID_STATE_KEY", it) }
            goods?.let { exchanger.put("PRODUCT_GOODS_STATE_KEY", it) }
            putString("ARG_VIEW_FROM", viewFrom.name)
            putBoolean("EXPRESS", isExpressCategory)
        }
        navigateGlobalDefault(R.id.action_global_open_product, args)
    }

    /**
     * Reuses an existing lost-queue entry; when it pops to one, the store alias in args is not
     * applied.
     */
    override fun openLostElectroQueue(storeAlias: String) {
        val args = Bundle().apply {
            putString("STORE_ALIAS", storeAlias)
        }
        navigateGlobalOrFallback(
            globalId = R.id.action_global_lost_electro_queue,
            args = args,
        )
    }

    override fun openElectroQueue() =
        navigateGlobalDefault(R.id.action_global_electro_queue)

    /**
     * A passed queue shows the same screen as a lost one.
     */
    override fun openPassedQueue(storeAlias: String) = openLostElectroQueue(storeAlias)

    /**
     * Leaving the queue opens the store's services through the main tab.
     */
    override fun openLeftQueue(storeAlias: String) = openStoreServicesByAlias(storeAlias)

    /**
     * The preferences flag picks between two bonus screens; neither gets arguments.
     */
    override fun openBonus() {
        if (preferences.isNewUi()) {
            navigateGlobalDefault(
                globalId = R.id.action_global_cabinet_bonus_new2,
            )
        } else {
            navigateGlobalDefault(
                globalId = R.id.action_global_cabinet_bonus,
            )
        }
    }

    /**
     * The browser name is added only when given; request id and auth date always go in the bundle.
     */
    override fun openWebAuthDialog(forId: String, requestId: String, authDate: String, authBrowser: String?) {
        val args = bundleOf(
            "FOR_ID_STATE_KEY" to forId,
            "REQUEST_ID" to requestId,
            "AUTH_DATE" to authDate
        )
        authBrowser?.let { args.putString("AUTH_BROWSER", it) }
        navigateGlobalDefault(globalId = R.id.action_global_web_auth_action_dialog, args = args)
    }

    override fun openBonusQuest() =
        navigateGlobalOrFallback(R.id.action_global_bonus_quest)

    /**
     * putParcelable accepts null, so any of task, attempt and quest may be missing in the bundle;
     * the index is always set.
     */
    override fun openQuestTask(task: QuestTask?, attempt: QuestAttempt?, quest: Quest?, taskIndex: Int) {
        navigateGlobalDefault(
            globalId = R.id.action_bonus_quest_task,
            args = Bundle().also {
                it.putParcelable("BONUS_QUEST_TASK_KEY", task)
                it.putParcelable("BONUS_QUEST_ATTEMPT_KEY", attempt)
                it.putParcelable("BONUS_QUEST_KEY", quest)
                it.putInt("BONUS_QUEST_TASK_INDEX_KEY", taskIndex)
            }
        )
    }

    /**
     * Sets the flag before anything else, so the next onStart reports under the card payment key
     * whether the custom tab or the plain browser was used. Without a Custom Tabs package the URL
     * goes to openUrl; otherwise the service is bound with the application context and the
     * connection object gets the package, application and URL.
     */
    override fun openCustomTabs(url: String, context: Context) {
        browserPayLaunched = true
        val packageName = getCustomTabsPackageName()
        if (packageName == null) {
            openUrl(url, context)
        } else {
            CustomTabsClient.bindCustomTabsService(
                app,
                packageName,
                CustomTabsUrlConnection(packageName, app, url)
            )
        }
    }

    /**
     * Checks the one package in the list by resolving the Custom Tabs service action and returns
     * it when the package manager finds that service. From API 30 package visibility can hide the
     * service unless the manifest declares a queries element, which is why the warning is logged
     * before null is returned.
     */
    fun getCustomTabsPackageName(): String? {
        val context: Context = app
        val packages = mutableListOf("com.android.chrome")
        val packageManager = context.packageManager
        Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        for (packageName in packages) {
            serviceIntent.setPackage(packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                return packageName
            }
        }
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w(
                "CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName."
            )
        }
        return null
    }

    /**
     * A URL without a scheme gets "http" added before the VIEW intent is sent.
     */
    override fun openUrl(url: String, context: Context) {
        Intent(Intent.ACTION_VIEW).also { intent ->
            Uri.parse(url).let {
                intent.data = if (it.scheme == null) it.buildUpon().scheme("http").build() else it
            }
            // NEW_TASK is needed because the context may be the Application rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any failure to start, such as no app handling the URL, shows the "cannot open" error
            // snackbar instead of throwing.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                showError(app.getString(ru.melvilor.dmbonus.ui.R.string.cant_open))
            }
        }
    }

    /**
     * Same as openUrl with the application context.
     */
    override fun open(url: String) = openUrl(url, app)

    /**
     * Only ActivityNotFoundException is turned into false; other exceptions reach the caller.
     * addFlags changes the caller's intent object as well.
     */
    override fun tryStartActivity(intent: Intent): Boolean = try {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: android.content.ActivityNotFoundException) {
        false
    }

    /**
     * Falls back to the application context when none is given; NEW_TASK is added in both cases,
     * and any exception becomes the error snackbar.
     */
    override fun openIntent(intent: Intent, context: Context?) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (context ?: app).startActivity(intent)
        } catch (e: Exception) {
            showError(app.getString(ru.melvilor.dmbonus.ui.R.string.cant_open))
        }
    }

    /**
     * Opens a fixed external site through openUrl with the application context.
     */
    override fun openCovidSite() {
        openUrl("https://ecomvscovid.ru/", app)
    }

    /**
     * A null state means the login-and-registration flow; the reason is added only when given. An
     * existing enter-phone entry is reused, in which case these args are not applied.
     */
    override fun openEnterPhone(requestWhich: AuthorizationReason?, state: PhoneScreenState?) {
        val args = Bundle()
        if (state == null) {
            args.putParcelable("ARG_STATE", PhoneScreenState.LoginAndRegistration)
        } else {
            args.putParcelable("ARG_STATE", state)
        }
        requestWhich?.let {
            args.putParcelable("AUTH_REASON", it)
        }
        navigateGlobalOrFallback(
            globalId = R.id.action_global_cabinet_enter_phone,
            args = args,
        )
    }

    /**
     * The review page is the site's product URL with the review popup, opened in the in-app
     * browser with the WRITE_REVIEW type so it can be handled as such.
     */
    override fun openWriteReview(productId: String) {
        openBrowser(
            app.getString(ru.melvilor.dmbonus.ui.R.string.product_card_write_review_title),
            MessageFormat.format(reviewUrlFormat, productId),
            type = BrowserPage.Type.WRITE_REVIEW
        )
    }

    /**
     * Example: product "55" gives the site URL +
     * "/product/index/id/55?popup=sizes_table&mobile_platform=android" followed by the UTM and
     * layout parameters appended here.
     */
    override fun openSizesTable(productId: String) {
        val url = MessageFormat.format(sizesTableUrlFormat, productId) +
            "&utm_source=mp&layout=exclude%3Aheader%2Cfooter&mobile_platform=android"
        openBrowser(
            app.getString(ru.melvilor.dmbonus.ui.R.string.product_card_size_cont),
            url
        )
    }

    /**
     * Rating and review count are sent along, so the sheet can show them before loading anything.
     */
    override fun openReviews(productId: String, productName: String, rating: Float, reviewCount: Int) {
        val args = bundleOf(
            "ARG_PRODUCT_ID" to productId,
            "ARG_PRODUCT_NAME" to productName,
            "ARG_PRODUCT_RATING" to rating,
            "ARG_PRODUCT_REVIEW_COUNT" to reviewCount
        )
        navigateGlobalDefault(globalId = R.id.action_global_open_reviews_bottom_sheet, args = args)
    }

    /**
     * Videos and pictures are copied into ArrayLists, as putParcelableArrayList needs; the
     * preselected video or picture goes only when given.
     */
    override fun openGallery(goods: Goods, video: Video?, picture: Picture?) {
        val args = Bundle()
        goods.videos?.let { args.putParcelableArrayList("VIDEOS_STATE_KEY", ArrayList(it)) }
        goods.pictures?.let { args.putParcelableArrayList("PICTURES_STATE_KEY", ArrayList(it)) }
        video?.let { args.putParcelable("VIDEO_STATE_KEY", it) }
        picture?.let { args.putParcelable("PICTURE_STATE_KEY", it) }
        args.putString("ARG_PRODUCT_NAME", goods.goodsName)
        navigateGlobalDefault(R.id.action_global_open_gallery, args)
    }

    /**
     * Here PICTURES_STATE_KEY and PICTURE_STATE_KEY hold the pictures' original URL strings, with
     * nulls dropped, while the other overload stores Parcelables under the same keys, so the
     * gallery must read them as the matching type. Format and view type are put even when null.
     */
    override fun openGallery(good: LegacyGoods, selectVideo: LegacyVideo?, selectPicture: PictureResponse?, switchFormat: String?, viewType: Analytics.ProductViewFrom?) {
        val args = Bundle()
        good.videos?.let { args.putParcelableArrayList("VIDEOS_STATE_KEY", ArrayList(it)) }
        good.pictures?.let { pictures -> args.putStringArrayList("PICTURES_STATE_KEY", ArrayList(pictures.mapNotNull { it.original })) }
        selectVideo?.let { args.putParcelable("VIDEO_STATE_KEY", it) }
        selectPicture?.original?.let { args.putString("PICTURE_STATE_KEY", it) }
        args.putString("ARG_PRODUCT_NAME", good.getGoodsName())
        args.putString("FORMAT_KEY", switchFormat)
        args.putParcelable("ARG_VIEW_TYPE", viewType)
        navigateGlobalDefault(R.id.action_global_open_gallery, args)
    }

    /**
     * Both feedback openers show the same sheet and differ only in the title string put under
     * TITLE_STATE_KEY.
     */
    override fun openSendOrderFeedback() {
        navigateGlobalDefault(
            R.id.action_global_feedback_bottom_sheet,
            Bundle().also {
            it.putString("TITLE_STATE_KEY", app.getString(ru.melvilor.dmbonus.ui.R.string.send_order_feedback))
        })
    }

    override fun openFeedback() {
        navigateGlobalDefault(
            R.id.action_global_feedback_bottom_sheet,
            Bundle().also {
            it.putString("TITLE_STATE_KEY", app.getString(ru.melvilor.dmbonus.ui.R.string.send_feedback))
        })
    }

    /**
     * Sends the category id under the service category key.
     */
    override fun openServiceSupport(categoryId: Long) {
        navigateGlobalDefault(
            R.id.action_service_support_bottom_sheet_dialog,
            bundleOf("key_service_category_id" to categoryId),
        )
    }

    /**
     * The category id is sent under QUESTION_ID_KEY as a long.
     */
    override fun openHelpPage(categoryId: Long) {
        navigateGlobalDefault(
            R.id.action_global_open_help_page,
            Bundle().also {
                it.putLong("QUESTION_ID_KEY", categoryId)
            }
        )
    }

    override fun openHelpList() {
        navigateGlobalDefault(R.id.action_global_open_help_list)
    }

    /**
     * Navigates the universal info action directly with its state object.
     */
    override fun openUniversalInfo(universalInfoState: UniversalInfoState) {
        navigateGlobalAction(
            R.id.action_global_universal_info,
            bundleOf("UNIVERSAL_INFO_STATE_KEY" to universalInfoState)
        )
    }

    /**
     * Sends the provider and category ids under the keys the privacy page reads.
     */
    override fun openServicePrivacy(providerId: Long, categoryId: Long) {
        navigateGlobalDefault(
            R.id.action_service_partner_privacy_terms,
            bundleOf("key_provider_id" to providerId, "key_service_category_id" to categoryId)
        )
    }

    /**
     * Here the same two ids go under partner_id and service_id instead.
     */
    override fun openServiceProductList(providerId: Long, categoryId: Long) = navigateGlobalDefault(
        R.id.action_service_product_list,
        bundleOf("partner_id" to providerId, "service_id" to categoryId)
    )

    override fun openOrderList() =
        navigateGlobalDefault(R.id.action_service_order_list)

    /**
     * Null and empty strings are both left out, so the orders screen sees only the keys that have
     * values.
     */
    override fun openOrders(orderId: String?, phone: String?, orderGuid: String?) {
        val args = Bundle()
        if (!orderId.isNullOrEmpty()) {
            args.putString("ORDER_ID_KEY", orderId)
        }
        if (!phone.isNullOrEmpty()) {
            args.putString("ORDER_PHONE_KEY", phone)
        }
        if (!orderGuid.isNullOrEmpty()) {
            args.putString("ORDER_GUID_KEY", orderGuid)
        }
        navigateGlobalDefault(
            R.id.action_global_orders,
            args = args
        )
    }

    /**
     * With an existing entry the pop path ignores the favorite binding; a new entry gets it, even
     * when it is null.
     */
    override fun openSelectVariantShop(favoriteBinding: FavoriteBinding?) {
        navigateGlobalOrFallback(
            R.id.action_global_open_basket_select_variant_shop,
            args = bundleOf("START_POINT_FAV_SHOP_KEY" to favoriteBinding)
        )
    }

    override fun openSelectVariantPos(favoriteBinding: FavoriteBinding?) =
        navigateGlobalOrFallback(
            R.id.action_global_open_basket_select_variant_pos,
            args = bundleOf("START_POINT_FAV_SHOP_KEY" to favoriteBinding)
        )

    /**
     * The start point goes by its enum name, or null when absent.
     */
    override fun openPickupList(isAdding: Boolean, forId: String?, favoriteBinding: StartPoint?, showOnlyZooShops: Boolean) {
        navigateGlobalDefault(
            R.id.action_global_shop_list,
            args = bundleOf(
                "ADDING_FAV_SHOP_KEY" to isAdding,
                "FOR_ID_STATE_KEY" to forId,
                "START_POINT_FAV_SHOP_KEY" to (favoriteBinding?.name),
                "SHOW_ONLY_ZOO_SHOPS" to showOnlyZooShops
            )
        )
    }

    override fun openPosList(isAdding: Boolean, forId: String?, favoriteBinding: StartPoint?) {
        navigateGlobalDefault(
            R.id.action_global_pos_list,
            args = bundleOf(
                "ADDING_FAV_SHOP_KEY" to isAdding,
                "FOR_ID_STATE_KEY" to forId,
                "START_POINT_FAV_SHOP_KEY" to (favoriteBinding?.name)
            )
        )
    }

    /**
     * The goods are put into the exchanger even when null.
     */
    override fun openVendorInfo(goods: Goods?) {
        exchanger.put("PRODUCT_GOODS_STATE_KEY", goods)
        navigateGlobalDefault(R.id.action_global_open_vendor_info)
    }

    /**
     * The delivery-to-shop, delivery-to-POS and availability openers use the same two exchanger
     * keys, and each call puts new values under them.
     */
    override fun openDeliveryToShop(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>) {
        exchanger.put("DELIVERY_TYPE_VARIANTS_KEY", variants)
        exchanger.put("STORES_KEY", stores)
        navigateGlobalAction(R.id.action_global_delivery_to_shop)
    }

    override fun openDeliveryToPos(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>) {
        exchanger.put("DELIVERY_TYPE_VARIANTS_KEY", variants)
        exchanger.put("STORES_KEY", stores)
        navigateGlobalAction(R.id.action_global_delivery_to_pos)
    }

    override fun openShopInfo(shopData: StoreInfoData, startPointFavShop: FavoriteBinding?) {
        navigateGlobalAction(
            R.id.action_global_shop_info,
            bundleOf("SHOP_DATA_KEY" to shopData, "START_POINT_FAV_SHOP_KEY" to startPointFavShop)
        )
    }

    override fun openExpressStoreInfo(shopData: ru.melvilor.dmbonus.domain.legacy.model.store.Store, startPointFavShop: FavoriteBinding?) =
        navigateGlobalAction(
            R.id.action_global_express_store_info,
            bundleOf("SHOP_DATA_KEY" to shopData, "START_POINT_FAV_SHOP_KEY" to null)
        )

    override fun openGoodsAvailability(variants: List<ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant>, stores: Map<String, ru.melvilor.dmbonus.domain.legacy.model.store.StoreData>) {
        exchanger.put("DELIVERY_TYPE_VARIANTS_KEY", variants)
        exchanger.put("STORES_KEY", stores)
        navigateGlobalAction(R.id.action_global_goods_availability)
    }

    /**
     * The "by" flavor gets the older notifications action; every other flavor gets the current
     * one.
     */
    override fun openNotificationsCenter() {
        if (preferences.buildConfigProvider.flavor != "by") {
            navigateGlobalDefault(
                R.id.action_global_notifications_center
            )
        } else {
            navigateGlobalDefault(
                R.id.old_action_global_notifications_center
            )
        }
    }

    /**
     * Navigates the survey action directly with the order number and survey object.
     */
    override fun openOrderSurvey(orderNumber: String, orderSurvey: OrderSurvey) =
        navigateGlobalAction(
            R.id.action_global_order_survey,
            bundleOf(
                "ORDER_ID_KEY" to orderNumber,
                "ORDER_SURVEY" to orderSurvey
            )
        )

    /**
     * Reuses an existing onboarding dialog entry, in which case the new state is not applied.
     */
    override fun openOnboardingDialog(state: OnboardingDialogState) =
        navigateGlobalOrFallback(
            R.id.action_global_onboarding_dialog,
            args = bundleOf(
                "ARG_STATE" to state
            )
        )

    /**
     * The provider is treated as the activity. When it is not one, or the system says a rationale
     * should be shown, the common info screen about camera permission opens instead of the prompt.
     * Otherwise the system prompt is launched and the answer arrives under the camera permission
     * key.
     */
    override fun requestCameraPermission() {
        val currentActivity =  navProviderRef?.get() as? Activity
        if(currentActivity == null || ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, Manifest.permission.CAMERA)){
            openCommonInfo(CommonInfoState.CameraPermissionForBarcodeScanner)
            return
        }
        cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }

    /**
     * Launches the system prompt for WRITE_EXTERNAL_STORAGE whatever the rationale check gives;
     * the answer is published by the storage launcher's callback.
     */
    override fun requestStoragePermission() {
        val currentActivity =  navProviderRef?.get() as? Activity
        currentActivity?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Instead of prompting when a rationale is due or no activity is found, it publishes
     * NEED_RATIONALE under the contacts key and leaves the next step to the waiting screen.
     */
    override fun requestContactsPermission() {
        val currentActivity = navProviderRef?.get() as? Activity
        if (currentActivity == null || ActivityCompat.shouldShowRequestPermissionRationale(
                currentActivity,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            exchanger.put("CONTACTS_PERMISSIONS_KEY", PermissionsStatus.NEED_RATIONALE)
            return
        }
        contactsPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Builds and shows an AlertDialog on the current fragment's context and returns it so the
     * caller can dismiss it; null when there is no current fragment. Missing button texts fall
     * back to the yes and no strings. Each listener is optional, and cancel is reported separately
     * from the negative button.
     */
    override fun showDialog(
        title: String?,
        message: String?,
        positiveAnswer: String?,
        negativeAnswer: String?,
        negativeListener: (() -> Unit)?,
        positiveListener: (() -> Unit)?,
        cancelListener: (() -> Unit)?
    ): Dialog? =
        currentFragment()?.let {
            val context = it.requireContext()
            androidx.appcompat.app.AlertDialog.Builder(context, ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveAnswer ?: it.getString(R.string.yes)) { _, _ -> positiveListener?.invoke() }
                .setNegativeButton(negativeAnswer ?: it.getString(R.string.no)) { _, _ -> negativeListener?.invoke() }
                .setOnCancelListener { cancelListener?.invoke() }
                .create().apply {
                    // requestWindowFeature must be called before show, which is why it runs inside
                    // apply ahead of it.
                    if (title == null) {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                    }
                    show()
                }
        }

    /**
     * Opens the drawer. The drawer's basket view (ui/basketdrawer/BasketDrawerItemView) is of the
     * old cart's version and left out of the build (README), so the holder gets no view.
     */
    override fun showBasketDrawer(drawerInfo: BasketStatus?, input: BasketUserInput) {
        navProviderRef?.get()?.drawerLayout()?.openDrawer(GravityCompat.END, true)
    }

    /**
     * Delegates to the host; nothing happens when no provider is attached.
     */
    override fun clearContent() {
        navProviderRef?.get()?.clearContent()
    }

    /**
     * Opens the personal data page that the profile opens (personaldataandsettings, on its personal data tab);
     * the older screen these arguments were for (presentation/cabinet/personal) is another version of it. That
     * page reads none of them: it hands no saved user back under [forId] and closes only when its save asks to.
     */
    override fun openPersonalData(exitOnSaved: Boolean, delay: Long, forId: String?) {
        navigateGlobalOrFallback(
            R.id.action_global_cabinet_personal_data_and_settings,
            args = bundleOf("ACCOUNT_ARGUMENT_KEY" to AccountArgument.PersonalDataArgument)
        )
    }

    /**
     * The order id goes in the bundle only when a new success page is opened; an existing one is
     * popped to as it is.
     */
    override fun openBasketSuccess(orderId: String) {
        navigateGlobalOrFallback(
            globalId = R.id.action_global_basket_success_page,
            args = bundleOf("ORDER_ID_KEY" to orderId),
        )
    }

    /**
     * The caller id tells the dialog where to report the added delivery.
     */
    override fun openAddFavoriteDelivery(forId: String) =
        navigateGlobalDefault(R.id.action_global_add_favorite_delivery_dialog, args = bundleOf("FOR_ID_STATE_KEY" to forId))

    /**
     * Both select-delivery openers use the same action and reuse an existing entry.
     */
    override fun openSelectDelivery() {
        navigateGlobalOrFallback(globalId = R.id.action_global_open_basket_select_delivery)
    }

    override fun openSelectDeliveryFromBasket() {
        navigateGlobalOrFallback(globalId = R.id.action_global_open_basket_select_delivery)
    }

    override fun openExpressDelivery() {
        navigateGlobalDefault(globalId = R.id.action_global_select_express_delivery)
    }

    override fun openBasketCourierAddress() {
        navigateGlobalOrFallback(globalId = R.id.action_global_open_basket_courier_address)
    }

    override fun openSelectPos() {
        navigateGlobalOrFallback(globalId = R.id.action_global_open_basket_select_pos)
    }

    override fun openSelectStore() {
        navigateGlobalOrFallback(globalId = R.id.action_global_open_basket_select_store)
    }

    override fun openDeliveryChoice() {
        navigateGlobalOrFallback(globalId = R.id.action_global_select_delivery)
    }

    /**
     * The variant code is sent under INDEX_STATE_KEY.
     */
    override fun openSelectVariantDialog(variantCode: Int, forId: String) =
        navigateGlobalDefault(
            globalId = R.id.action_global_open_basket_select_variant_dialog,
            args = bundleOf("INDEX_STATE_KEY" to variantCode, "FOR_ID_STATE_KEY" to forId)
        )

    /**
     * The Uri is sent as its string form.
     */
    override fun openImage(uri: Uri) {
        navigateGlobalAction(
            R.id.action_global_open_image,
            bundleOf("IMAGE_URI" to uri.toString())
        )
    }

    /**
     * Launches with the input 2001 when the launcher is set; run {} makes the expression Unit when
     * it is null.
     */
    override fun launchRequestCode() = requestCodeLauncher?.launch(2001) ?: run { }

    /**
     * Returns true when launch did not throw; a null launcher also counts as resolved, because the
     * safe call throws nothing. Any exception is swallowed and gives false.
     */
    override fun launchForResult(intent: Intent): Boolean {
        var resolved = false
        try {
            intentLauncher?.launch(intent)
            resolved = true
        } catch (ignored: Exception) { }
        return resolved
    }

    /**
     * Only ActivityNotFoundException gives false; other exceptions propagate to the caller.
     */
    override fun launchCameraCapture(): Boolean {
        var resolved = false
        try {
            voidLauncher?.launch(null)
            resolved = true
        } catch (ignored: ActivityNotFoundException) { }
        return resolved
    }

    /**
     * The MIME types go to GetMultipleContentsContract; the chosen URIs arrive later under the
     * chosen-files key.
     */
    override fun pickFiles(mimeTypes: List<String>): Boolean {
        var resolved = false
        try {
            mimeTypesLauncher?.launch(mimeTypes)
            resolved = true
        } catch (ignored: ActivityNotFoundException) { }
        return resolved
    }

    /**
     * Extras are added only when non-null and a null title becomes an empty chooser title. Both
     * intents carry NEW_TASK because the chooser is started from the application context.
     */
    override fun shareText(title: String?, subject: String?, text: String?) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        subject?.let { sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject) }
        text?.let { sendIntent.putExtra(Intent.EXTRA_TEXT, text) }
        val shareIntent = Intent.createChooser(sendIntent, title.orEmpty())
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(shareIntent)
    }

    /**
     * The PendingIntent targets ShareReceiver carrying the item id; from API 22 the chooser sends
     * the chosen component to it, so the target app can be tracked. With request code 0 and
     * FLAG_UPDATE_CURRENT, each share reuses the same PendingIntent and replaces its extras with
     * the latest item id.
     */
    override fun shareProduct(itemId: String, shareText: String) {
        val intent = Intent(app, ShareReceiver::class.java)
        intent.putExtra("ITEM_ID", itemId)
        val pendingIntent = PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        val shareIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent.createChooser(sendIntent, "", pendingIntent.intentSender)
            } else {
                Intent.createChooser(sendIntent, "")
            }
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(shareIntent)
    }

    override fun openPosAttrsFilter(posAttrsExchangerId: String) {
        navigateGlobalDefault(
            globalId = R.id.action_global_pos_attrs_filter_dialog,
            args = bundleOf("POS_ATTRS_EXCHANGER_KEY" to posAttrsExchangerId)
        )
    }

    override fun openCardBlocked() {
        navigateGlobalDefault(globalId = R.id.action_global_card_blocked)
    }

    /**
     * Fast and express carts always push a new payment-type screen; the classic cart reuses one
     * already on the back stack.
     */
    override fun openPaymentType(cartUi: CartUi) {
        val args = Bundle()
        args.putString("CARTUI_STATE_KEY", cartUi.name)
        when(cartUi) {
            CartUi.FASTCART, CartUi.EXPRESS -> {
                navigateGlobalDefault(
                    globalId = R.id.action_basket_select_payment_type,
                    args = args
                )
            }
            CartUi.CLASSIC -> {
                navigateGlobalOrFallback(
                    globalId = R.id.action_basket_select_payment_type,
                    args = args
                )
            }
        }
    }

    /**
     * The cards are copied into an ArrayList for the bundle; the active card number may be null.
     */
    override fun openSelectBonusCard(cards: List<LoyaltyCard>, activeCardNumber: String?) {
        val args = bundleOf(
            "CARDS_KEY" to ArrayList(cards),
            "CHECKED_CARD_NUMBER" to activeCardNumber,
        )
        navigateGlobalDefault(
            globalId = R.id.action_global_select_bonus_card_dialog,
            args = args,
        )
    }

    /**
     * The preferences flag picks the recipient screen, and the cart kind picks push or reuse as in
     * openPaymentType.
     */
    override fun openRecipient(cartUi: CartUi, isEditRecipient: Boolean) {
        val args = Bundle().also {
            it.putString("CARTUI_STATE_KEY", cartUi.name)
            it.putBoolean("EDIT_RECIPIENT", isEditRecipient)
        }
        val actionId = if (preferences.isNewUi()) {
            R.id.action_choose_recipient_fragment
        } else {
            R.id.action_global_basket_recipient
        }
        when(cartUi) {
            CartUi.FASTCART, CartUi.EXPRESS -> {
                navigateGlobalDefault(
                    globalId = actionId,
                    args = args
                )
            }
            CartUi.CLASSIC -> {
                navigateGlobalOrFallback(
                    globalId = actionId,
                    args = args
                )
            }
        }
    }

    /**
     * The provider, order id and cancellable flag are all the native pay dialog gets.
     */
    override fun openNativePay(paymentProvider: CardPaymentProvider, orderId: String, isCancellable: Boolean) {
        navigateGlobalDefault(
            globalId = R.id.action_order_native_pay_dialog,
            args = bundleOf("PAYMENT_PROVIDER_KEY" to paymentProvider, "ORDER_ID_KEY" to orderId, "IS_CANCELLABLE_KEY" to isCancellable)
        )
    }

    /**
     * Navigates the confirmation action directly with the order number, total as a Double, phone,
     * payment type, the two availability flags and the optional total Price.
     */
    override fun openBonusConfirmation(
        orderNumber: String,
        orderTotalPriceValue: Double,
        orderPhoneNumber: String,
        paymentType: PaymentType,
        isGooglePayAvailable: Boolean,
        isSamsungPayAvailable: Boolean,
        orderTotalPrice: Price?
    ) {
        navigateGlobalAction(
            R.id.action_global_basket_bonus_confirmation,
            bundleOf(
                "ORDER_ID_KEY" to orderNumber,
                "BONUS" to orderTotalPriceValue,
                "PHONE_KEY" to orderPhoneNumber,
                "PAYMENT_TYPE_KEY" to paymentType,
                "USE_GOOGLE_PAY_KEY" to isGooglePayAvailable,
                "USE_SAMSUNG_PAY_KEY" to isSamsungPayAvailable,
                "TOTAL_PRICE_KEY" to orderTotalPrice,
            )
        )
    }

    override fun openVariantCourier() = navigateGlobalOrFallback(R.id.action_global_open_basket_select_variant_courier)

    /**
     * The three change-phone openers use one action and differ only in the state object under
     * ARG_STATE.
     */
    override fun openEnterNewPhone(bonusCardNumber: String) {
        navigateGlobalDefault(
            R.id.action_global_bonus_card_change_phone,
            bundleOf("ARG_STATE" to BonusCardChangePhoneScreenState.EnterNewPhone(bonusCardNumber))
        )
    }

    override fun openChangePhoneCheckEmail(bonusCardNumber: String) {
        navigateGlobalDefault(
            R.id.action_global_bonus_card_change_phone,
            bundleOf("ARG_STATE" to BonusCardChangePhoneScreenState.CheckEmail(bonusCardNumber))
        )
    }

    override fun openChangePhoneConfirm(bonusCardNumber: String, newPhoneNumber: String) {
        navigateGlobalDefault(
            R.id.action_global_bonus_card_change_phone,
            bundleOf("ARG_STATE" to BonusCardChangePhoneScreenState.CheckSmsConfirmationCodeForNewPhone(bonusCardNumber, newPhoneNumber))
        )
    }

    override fun openGoodsListDialog(state: BasketGoodsListDialogState) =
        navigateGlobalDefault(
            R.id.action_global_basket_goods_list_dialog,
            bundleOf("BASKET_GOODS_LIST_DIALOG_STATE" to state)
        )

    /**
     * Reuses the enter-phone action with the change-number state.
     */
    override fun openChangePhone() {
        navigateGlobalDefault(
            R.id.action_global_cabinet_enter_phone,
            bundleOf("ARG_STATE" to PhoneScreenState.ChangePhoneNumber)
        )
    }

    override fun openChildren() =
        navigateGlobalOrFallback(R.id.action_global_cabinet_children)

    /**
     * Navigates the edit-child action directly with the state under ARG_STATE.
     */
    override fun openEditChild(state: EditChildState) {
        val args = Bundle()
        args.putParcelable("ARG_STATE", state)
        navigateGlobalAction(
            R.id.action_global_cabinet_edit_child,
            args = args
        )
    }

    /**
     * The phone, possibly null, goes under ARG_ACTION.
     */
    override fun openFamily(phone: String?) {
        navigateGlobalDefault(
            R.id.action_global_cabinet_family,
            bundleOf("ARG_ACTION" to phone)
        )
    }

    override fun openFamilyProfileDialog() {
        navigateGlobalDefault(globalId = R.id.action_global_add_what_is_family_profile_dialog)
    }

    override fun openMyOrders() =
        navigateGlobalDefault(R.id.action_global_cabinet_my_orders)

    override fun openAddresses() =
        navigateGlobalOrFallback(R.id.action_global_cabinet_addresses)

    override fun openEditAddress(state: EditAddressState) {
        navigateGlobalAction(
            R.id.action_global_edit_user_address,
            bundleOf("ARG_STATE" to state)
        )
    }

    override fun openEditAddress(state: UserEditAddressState) {
        navigateGlobalAction(R.id.action_global_edit_user_address, bundleOf("ARG_STATE" to state))
    }

    /**
     * The id is put into the exchanger only when given; an existing bank-cards entry is reused.
     */
    override fun openBankCards(withProfileData: String?) {
        withProfileData?.let {
            exchanger.put("BOUND_CARD_ORDER_ID_KEY", it)
        }
        navigateGlobalOrFallback(R.id.action_global_cabinet_bank_cards)
    }

    /**
     * For bonus registration the profile tab is selected first, without a tab-history entry.
     */
    override fun openAuthOffer(reason: String, requestType: AuthorizationReason, isBonusRegistration: Boolean) {
        if (isBonusRegistration) {
            selectProfileTab()
        }
        navigateGlobalDefault(
            R.id.action_global_auth_offer,
            bundleOf("REASON_TEXT" to reason, "AUTH_REASON" to requestType)
        )
    }

    override fun openEnterBonusCard(screenState: SmsConfirmationScreenState) {
        navigateGlobalDefault(
            R.id.action_global_cabinet_enter_bonus_card,
            bundleOf("ARG_STATE" to screenState)
        )
    }

    override fun openBonusAdd(forId: String) =
        navigateGlobalDefault(R.id.action_global_cabinet_bonus_add, bundleOf("FOR_ID_STATE_KEY" to forId))

    override fun openSmsCode(screenState: SmsConfirmationScreenState) =
        navigateGlobalDefault(R.id.action_global_cabinet_sms_code, bundleOf("ARG_STATE" to screenState))

    override fun openAuthError() {
        navigateGlobalDefault(R.id.action_global_cabinet_auth_error)
    }

    override fun openSettings() {
        navigateGlobalOrFallback(R.id.action_global_cabinet_settings)
    }

    override fun openDeleteBonus() {
        navigateGlobalDefault(R.id.action_global_cabinet_delete_bonus)
    }

    override fun openGiftCards() =
        navigateGlobalDefault(R.id.action_gift_cards)

    override fun openBonusCardFork(screenState: SmsConfirmationScreenState) =
        navigateGlobalDefault(R.id.action_global_cabinet_bonus_card_fork, bundleOf("ARG_STATE" to screenState))

    override fun openBindBonusCardStatus(
        status: BindBonusCardStatusScreenState,
        screenState: CabinetBindBonusCardScreenState
    ) {
        navigateGlobalDefault(R.id.action_global_cabinet_bind_bonus_card_status, bundleOf("ARG_STATE" to status, "ARG_STATE" to screenState))
    }

    override fun openBonusAddCantAdd() =
        navigateGlobalDefault(R.id.action_global_cabinet_bonus_add_cant)

    /**
     * The operation goes through the exchanger; the screen gets no bundle.
     */
    override fun openLoyaltyOperation(item: LoyaltyCardOperation) {
        exchanger.put("LOYALTY_CARD_OPERATION", item)
        navigateGlobalDefault(R.id.action_global_open_loylty_card_operation)
    }

    override fun openGiftCardBarcode(cardNumber: String) {
        navigateGlobalDefault(
            R.id.action_gift_card_show_barcode,
            bundleOf("GIFT_CARD_ID" to cardNumber)
        )
    }

    override fun openAddGiftCard(isFromBasket: Boolean) =
        navigateGlobalDefault(
            R.id.action_add_gift_card,
            bundleOf("IS_FROM_BASKET" to isFromBasket)
        )

    /**
     * The barcode screen requires API 23; older devices get a fixed error text shown for a long
     * duration.
     */
    override fun openBarcodeDefault() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            navigateGlobalDefault(R.id.action_global_barcode)
        } else {
            showError("Недоступно на вашем телефоне", true)
        }
    }

    override fun openChangePaymentCard(cartUi: CartUi, paymentId: String?) {
        val args = Bundle().also {
            it.putString("SELECTED_CARD_BINDING_ID_KEY", paymentId)
            it.putString("CARTUI_STATE_KEY", cartUi.name)
        }
        navigateGlobalDefault(
            globalId = R.id.action_global_change_payment_card,
            args = args
        )
    }

    override fun openDeliveryInfo(productId: String, variantId: String?, deliveryType: String) {
        var mDeliveryType = deliveryType

        // pickup -> store
        if (deliveryType == "pickup") {
            mDeliveryType = "store"
        }

        // {0} is the product id and {1} the delivery type. Example: productId "123", type
        // "pickup", variantId "7" give the site URL +
        // "/product/index/id/123?show_delivery=store&variant_id=7&utm_source=mp&layout=exclude%3Aheader%2Cfooter&mobile_platform=android".
        val urlWithDeliveryParameter = MessageFormat.format(
            deliveryInfoUrlFormat,
            productId,
            mDeliveryType
        )

        // The variant id is appended only when given.
        val urlWithVariantParameter = if (variantId == null) {
            urlWithDeliveryParameter
        } else {
            "$urlWithDeliveryParameter&variant_id=$variantId"
        }
        // The UTM and layout parameters are appended last to every delivery info URL.
        with("$urlWithVariantParameter&utm_source=mp&layout=exclude%3Aheader%2Cfooter&mobile_platform=android") {
            openBrowser(
                app.getString(ru.melvilor.dmbonus.ui.R.string.delivery_info_screen_title),
                this,
                type = BrowserPage.Type.DELIVERY
            )
        }
    }

    /**
     * Either url or html may be null; the page type goes by enum name.
     */
    override fun openBrowser(title: String, url: String?, html: String?, type: BrowserPage.Type) {
        val args = Bundle().also {
            it.putString("URL_STATE_KEY", url)
            it.putString("TITLE_STATE_KEY", title)
            it.putString("HTML_TEXT_KEY", html)
            it.putString("BROWSER_TYPE_STATE_KEY", type.name)
        }
        navigateGlobalDefault(
            R.id.action_global_open_browser,
            args
        )
    }

    override fun open(title: String, url: String?, content: String?) = openBrowser(title, url, content)

    /**
     * pop runs first, so the error screen replaces the current screen; on a top-level screen pop
     * does nothing and the error is pushed on top.
     */
    override fun openFullscreenError(message: String) {
        val args = Bundle()
        args.putString("ARG_MESSAGE", message)
        pop()
        navigateGlobalDefault(R.id.action_global_fullscreen_error, args)
    }

    /**
     * Reuses an existing common info entry, in which case the new state is not applied.
     */
    fun openCommonInfo(state: CommonInfoState) {
        navigateGlobalOrFallback(
            R.id.action_global_common_info,
            bundleOf("COMMON_INFO_STATE" to state)
        )
    }

    /**
     * From API 26 the package goes under EXTRA_APP_PACKAGE; below that it is sent with the uid
     * under string extras. NEW_TASK is set because the application context starts it.
     */
    override fun openNotificationSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val packageName = app.packageName

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", app.applicationInfo.uid)
        }

        app.startActivity(intent)
    }

    /**
     * Opens one notification channel's system settings by package and channel id.
     */
    override fun openChannelSettings(channelId: String) {
        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, app.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .also(app::startActivity)
    }

    override fun openAppSettings() {
        openAppDetailsSettings()
    }

    /**
     * The package: URI points the details page at this app.
     */
    override fun openAppDetailsSettings() {
        Intent()
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${app.packageName}")
            }
            .also(app::startActivity)

    }

    override fun openBonusCardChangePhoneNoProfile() {
        navigateGlobalDefault(
            R.id.action_global_bonus_card_change_phone,
            bundleOf("ARG_STATE" to BonusCardChangePhoneScreenState.NoProfileData)
        )
    }

    /** The unavailable-address sheet, with its close title off (as RequiredAddressApiImpl opens it). */
    override fun openRequiredAddressDialog() =
        navigateGlobalDefault(
            R.id.action_global_unavailable_address_bottom_sheet,
            bundleOf("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS_CLOSE_TITLE" to false)
        )

    /**
     * The start point is sent under START_POINT_MAP_KEY and may be null.
     */
    override fun openAddressSelection(startPoint: StartPoint?) =
        navigateGlobalDefault(R.id.action_global_delivery_methods_bottom_sheet, bundleOf("START_POINT_MAP_KEY" to startPoint))

    /** The lists and the express filter go through the exchanger, as FiltersSecondViewModel reads them. */
    override fun openFilterSecond(
        pageIdFrom: String,
        goodsList: LegacyGoodsList?,
        goodsListInitial: LegacyGoodsList?,
        filter: GoodsFilter,
        filterInitial: GoodsFilter,
        filterExpress: ExpressFilterModel?
    ) {
        goodsList?.let {
            exchanger.put("GOODS_LIST_STATE_KEY", it)
            exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", goodsListInitial)
        }
        // The express filter is put even when null.
        exchanger.put("EXPRESS_FILTER_STATE_KEY", filterExpress)
        navigateGlobalDefault(
            R.id.action_global_filters_fragment,
            bundleOf(
                "FOR_ID_STATE_KEY" to pageIdFrom,
                "GOODS_FILTER_STATE_KEY" to filter,
                "GOODS_FILTER_INITIAL_STATE_KEY" to filterInitial
            )
        )
    }

    /** The keys FiltersSecondOneViewModel reads; shortcut flags as the search focus and fast-filter flags. */
    override fun openFilterSecondOne(
        pageIdFrom: String,
        pageIdResultFrom: String,
        valueId: String?,
        goodsList: LegacyGoodsList?,
        goodsListInitial: LegacyGoodsList?,
        filter: GoodsFilter,
        filterInitial: GoodsFilter,
        isMultiSelect: Boolean,
        isShortCut: Boolean,
        showShortCuts: Boolean
    ) {
        goodsList?.let {
            exchanger.put("GOODS_LIST_STATE_KEY", it)
            exchanger.put("GOODS_LIST_INITIAL_STATE_KEY", goodsListInitial)
        }
        // Multi-select opens the full-screen variant; single-select opens the regular one.
        navigateGlobalDefault(
            if (isMultiSelect) R.id.action_global_filters_one_full_screen_fragment else R.id.action_global_filters_one_fragment,
            bundleOf(
                "FOR_ID_STATE_KEY" to pageIdFrom,
                "FOR_ID_STATE_KEY_2" to pageIdResultFrom,
                "GOODS_FILTER_SECOND_ONE_KEY" to valueId,
                "GOODS_FILTER_SECOND_ONE_SHOW_SEARCH_FOCUS" to isShortCut,
                "GOODS_FILTER_SECOND_ONE_IS_FAST_FILTER_KEY" to showShortCuts,
                "GOODS_FILTER_STATE_KEY" to filter,
                "GOODS_FILTER_INITIAL_STATE_KEY" to filterInitial
            )
        )
    }

    /**
     * Opens the express delivery selection, passing the mode, which may be null.
     */
    override fun gotoExpressMap(mode: DeliverySelectionMode?) =
        navigateGlobalDefault(R.id.action_global_select_express_delivery, bundleOf("SELECT_DELIVERY_MODE" to mode))

    override fun openZooOnboarding() =
        navigateGlobalDefault(R.id.action_global_zoo_onboarding_in_dm_dialog)

    /** 0.0 when the amount is unknown, as the info screen reads it. */
    override fun openDolyameInfo(amountOnePayment: Double?) =
        navigateGlobalDefault(
            R.id.action_global_open_product_dolyame_payment_info,
            bundleOf("DOLYAME_PAYMENT_AMOUNT_ONE_PAYMENT" to (amountOnePayment ?: 0.0))
        )

    override fun openOmniPricesInfo() =
        navigateGlobalDefault(R.id.action_global_omni_instructions)

    /**
     * The args object goes under KEY_ARGS.
     */
    override fun openMokkaPaymentInfo(args: MokkaPaymentInfoArgs) =
        navigateGlobalDefault(R.id.action_global_open_product_mokka_payment_info, bundleOf("KEY_ARGS" to args))

    /** The goods go through the exchanger, each under its key when given, as the reviews screen reads them. */
    override fun openAllReviews(
        selectProduct: LegacyGoods?,
        lastGoods: LegacyGoods?,
        selectedProductId: String?,
        lastSelectedItem: LegacyGoods?,
        initialVariantId: String?,
        productId: String?,
        filterId: String?,
        source: String
    ) {
        lastGoods?.let { exchanger.put("GOODS_FOR_NEW_REVIEW", it) }
        lastSelectedItem?.let { exchanger.put("BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE", it) }
        selectProduct?.let { exchanger.put("GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT", it) }
        navigateGlobalDefault(
            R.id.action_global_all_reviews,
            bundleOf(
                "BASKET_STATUS_FOR_NEW_SELECTED_PRODUCT_ID" to selectedProductId,
                "BASKET_STATUS_FOR_NEW_INITIAL_VARIANT_ID" to initialVariantId,
                "BASKET_STATUS_FOR_NEW_PRODUCT_ID" to productId,
                "BASKET_STATUS_FOR_NEW_FILTER_ID" to filterId,
                "ALL_REVIEW_OPEN_FROM" to source
            )
        )
    }

    override fun openReviewsGallery(productId: String) =
        navigateGlobalDefault(R.id.action_global_reviews_photo_gallery, bundleOf("ARG_PRODUCT_ID" to productId))

    override fun openProductQuestion(args: ProductQuestionArgs) =
        navigateGlobalDefault(R.id.action_global_question_fragment, bundleOf("KEY_ARGS" to args))

    override fun openAllProductQuestions(args: AllProductQuestionArgs) =
        navigateGlobalDefault(R.id.action_global_all_questions_fragment, bundleOf("KEY_ARGS" to args))

    /**
     * The address and buy-now data go through the exchanger; the screen gets no bundle.
     */
    override fun openCourierAddress(address: UserAddressModel, buyNowData: BuyNowData) {
        exchanger.put("PRODUCT_CARD_USER_ADDRESS", address)
        exchanger.put("BUY_NOW_DATA_KEY", buyNowData)
        navigateGlobalDefault(R.id.action_global_open_courier_address)
    }

    /**
     * True when some activity resolves the intent; from API 30 package visibility can hide
     * activities from this lookup.
     */
    override fun canHandleIntent(intent: Intent) = intent.resolveActivity(app.packageManager) != null

    override fun openBonusInfo() =
        navigateGlobalDefault(R.id.action_about_bonus_card)

    override fun openSupport() =
        navigateGlobalDefault(R.id.action_global_nav2_support_center)

    /**
     * The pet list always opens with the cabinet-bonus profile type.
     */
    override fun openPetsList() =
        navigateGlobalDefault(R.id.action_global_pets_list, bundleOf("LIST" to PetListArgs(Analytics.PetProfileType.CABINET_BONUS)))

    override fun openChildConfirmation(child: ChildModel) =
        navigateGlobalDefault(R.id.action_global_cabinet_save_child, bundleOf("ARG_STATE" to child))

    override fun openChildBirthdayChangeRestriction() =
        navigateGlobalDefault(R.id.action_global_cabinet_cant_change_birthday_child)

    /**
     * Hilt injects analytics before onReceive runs; the chooser calls this receiver with the app
     * the user picked.
     */
    @AndroidEntryPoint
    class ShareReceiver : BroadcastReceiver() {

        @Inject
        lateinit var analytics: Analytics

        override fun onReceive(context: Context, intent: Intent) {
            // Without extras nothing is tracked; a missing item id becomes "".
            val extras = intent.extras ?: return
            val itemId: String = extras.getString("ITEM_ID", "")
            // The cast needs EXTRA_CHOSEN_COMPONENT to be present as a ComponentName, as the
            // chooser supplies; otherwise it throws.
            val packageName = (extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as ComponentName).packageName
            analytics.trackShare(itemId, packageName)
        }
    }

    /**
     * URL templates are built once from AppConfig.siteUrl; {0} is the product id, and {1} in the
     * delivery template is the delivery type.
     */
    companion object {
        val deliveryInfoUrlFormat: String
        val sizesTableUrlFormat: String
        val reviewUrlFormat: String

        init {
            val productUrlFormat = AppConfig.siteUrl + "/product/index/id/{0}"
            deliveryInfoUrlFormat = "$productUrlFormat?show_delivery={1}"
            sizesTableUrlFormat = "$productUrlFormat?popup=sizes_table&mobile_platform=android"
            reviewUrlFormat = "$productUrlFormat?popup=post_review"
        }

        /**
         * With the deep_categories preference on, only leaf categories, whose subcategory list is
         * null or empty, open a goods list. Otherwise a category opens one when it is exposed or
         * deeper than level 2. Example: level 3, not exposed, gives true; level 2, not exposed,
         * gives false.
         */
        fun shouldOpenGoodsList(category: Category?, preferences: AppPreferences?): Boolean {
            if (preferences != null && preferences.sharedPreferences.getBoolean("deep_categories", false)) {
                val categories = category?.categories
                return categories == null || categories.isEmpty()
            }
            // A null category gives false here because its level counts as 0.
            return (category != null && category.exposed) || (category?.level ?: 0) > 2
        }
    }
}
