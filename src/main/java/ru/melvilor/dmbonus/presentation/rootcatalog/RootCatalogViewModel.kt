/*
 * Loads the root catalog from the repository on an IO thread and turns it into click-enabled
 * recycler items on the main thread. Extra entries are added around the server list: a goods entry
 * at the end, then a marketing promo and an express entry at the front. requestState moves from
 * loading to idle or error. start() loads only when recyclerViewState is not yet initialised. A
 * tap on an item goes to gotoRootCatalog, which picks a navigator destination from the stored
 * promo action or the item's category alias.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog

import android.app.Application
import android.content.pm.PackageManager

import ru.melvilor.dmbonus.preferences.AppPreferences

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.catalogitem.CatalogItem
import ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView

import catalog.CatalogRepository

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.analytics.Analytics

import promocodes.CatalogPromocodesInteractor

class RootCatalogViewModel(
    private val catalogRepository: CatalogRepository,
    private val dmPreferences: AppPreferences,
    internal val app: Application,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor
) : BaseViewModel() {

    /**
     * start() fills this with an empty list before the first load, so its isInited check can skip
     * loading on later starts.
     */
    val recyclerViewState = RecyclerRegularLiveData()

    val requestState = RequestMutableLiveData()

    /**
     * Server items from the last successful load, stored before any extra entries are added.
     */
    private var rootCatalogItems: List<RootCatalogItem>? = null

    /**
     * Whether the barcode scanner button is shown: requires a camera on the device.
     */
    val showBarcodeScannerButton: Boolean
        get() = app.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /**
     * Opens the barcode scanner
     */
    fun launchBarcodeScanner() {
        nav.openBarcodeScanner()
    }

    fun searchClicked(): Unit = nav.openProductSearch(ProductSearch.ViewFrom.CATALOG_ROOT, false)

    override fun start() {
        // Tracked on every start, including starts that skip loading because the list is already
        // initialised.
        analytics.trackRootCatalogOpened()

        if (!recyclerViewState.isInited) {
            recyclerViewState.value = emptyList()

            loadCatalog()
        }
    }

    /**
     * The promo check compares icon URLs because the promo entry built in
     * rootCatalogItemsToRecycler uses action.iconUrl as its mobileIcon. Any item with that same
     * icon, even one from the server, therefore opens the promo instead of its category.
     */
    private fun gotoRootCatalog(rootCatalogItem: RootCatalogItem) {
        val action = dmPreferences.marketingPromoAction
        if (action != null && action.iconUrl == rootCatalogItem.mobileIcon) {
            nav.openMarketingPromo(action.title, action.targetUrl)
        } else {
            val catalogAlias = rootCatalogItem.categoryAlias
            // The branches are tried in order, and the first alias match wins. An item with a null
            // alias that matches none of them does nothing when tapped.
            when {
                catalogAlias == CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> {

                    // The actions entry opens a goods filter limited to promotional goods, with
                    // the alias passed on as the merchant.
                    val filter = GoodsFilter(
                        site = "zoozavr",
                        isAction = true,
                        merchant = catalogAlias,
                    )

                    nav.openGoodsFilter(
                        goodsFilter = filter,
                        deeplinkSource = Analytics.DeepLinkSource.ACTION
                    )
                }
                catalogAlias == CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias -> {
                    nav.openPromocodes()
                }
                catalogAlias == CatalogItemView.CategoryInfo.EXPRESS.categoryAlias -> {
                    nav.openExpress()
                }
                catalogAlias != null -> nav.openCatalog(catalogAlias, deeplinkSource = Analytics.DeepLinkSource.CATALOG)
            }
        }
    }

    private fun loadCatalog() {
        // Always true in this build
        val request = if ("zoo" == "zoo") {
            catalogRepository.getRootCatalog()
        } else {
            catalogRepository.getRootCatalogFiltered(null)
        }
        // The subscription is kept under loadDisposable through safeSubscribe.
        safeSubscribe(::loadDisposable) {
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs as soon as the request is subscribed, so loading is shown before the IO
                    // work starts.
                    requestState.toLoading()
                }
                .subscribe(
                    { catalogItems ->
                        rootCatalogItems = catalogItems
                        rootCatalogItemsToRecycler(catalogItems)
                    },
                    {
                        // Passing loadCatalog as the retry action repeats the whole request,
                        // including the loading state.
                        requestState.toError(app, ::loadCatalog)
                    }
                )
        }
    }

    /**
     * Entries are added in this order: goods at the end, then the promo at index 0, then express
     * at index 0. Express therefore comes before the promo. For example, server items [A, B] with
     * a stored promo and express enabled give [Express, Promo, A, B, Goods].
     */
    private fun rootCatalogItemsToRecycler(catalogItems: List<RootCatalogItem>) {
        val list = catalogItems.toMutableList()
        if (catalogPromocodesInteractor.isPromocodesAvailable() && "zoo" != "zoo") {
            list.add(
                1, RootCatalogItem(
                    title = app.getString(R.string.root_catalog_promocodes_title),
                    mobileIcon = "https://cdn.example/images/siteMenu/eed64017bade96ba631bb04f0010af234c0d0ebd.png",
                    categoryAlias = app.getString(R.string.root_catalog_promocodes_alias),
                    merchant = null,
                )
            )
        } else if ("zoo" == "zoo") {
            list.add(
                RootCatalogItem(
                    title = app.getString(R.string.root_catalog_goods_dm_title),
                    mobileIcon = "https://cdn.example/images/siteMenu/43670808cf796f44181ebb4b3a665b63fd0e208f.jpg",
                    categoryAlias = app.getString(R.string.root_catalog_goods_dm_alias),
                    merchant = null
                )
            )
        }

        val action = dmPreferences.marketingPromoAction
        if (action != null) {
            list.add(
                0, RootCatalogItem(
                    title = action.title,
                    mobileIcon = action.iconUrl,
                    categoryAlias = action.title,
                    merchant = null
                )
            )
        }

        // Express appears when the stored flag is true or the override is set. If the key is
        // absent, the flag defaults to false.
        if (dmPreferences.prefs.getBoolean("android_express_enabled", false) || dmPreferences.expressOverride) {
            list.add(
                0,
                RootCatalogItem(app.getString(R.string.menu_express), null, app.getString(R.string.root_catalog_express_catalog_alias), null)
            )
        }

        // Every entry, added ones included, gets gotoRootCatalog as its click handler.
        recyclerViewState.value = list.map { item -> CatalogItem.State(item, ::gotoRootCatalog) }

        // Set to idle only after the list has been published, which ends the loading state begun
        // on subscribe.
        requestState.toIdle()
    }
}
