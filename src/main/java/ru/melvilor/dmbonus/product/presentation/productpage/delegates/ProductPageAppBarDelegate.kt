/*
 * Builds the product page's top bar state and handles its back, favourite, share and search
 * actions. The FeatureFlag.ProductPage22 flag picks between the AppbarV2Item model and the older
 * AppBarItem model. start publishes the first state to the matching StateFlow, and the other flow
 * stays null. Each model has a search variant and a title variant built from the product's goods,
 * with back-only or placeholder fallbacks while goods are null. Toggling a favourite passes
 * updateToolbarState as a callback, which rebuilds both variants and republishes the one currently
 * shown, so the heart refreshes without switching mode.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

/**
 * Every handler reads the inherited product when it is called, not when the bar is built, so
 * handlers attached to a placeholder bar still act on goods that arrive later.
 */
class ProductPageAppBarDelegate(
    private val nav: AppNavigator,
    private val navShare: TextNavigator,
    private val navProductSearch: ProductViewNavigator,
    private val productSharedLinkInteractor: ProductUrlBuilder,
    private val productDelegateParamsMapper: ProductDelegateMapper,
    private val getIsFavoriteInteractor: FavoritesChecker,
    private val feature: FeatureFlagManager,
) : ProductProviderDelegate() {

    /**
     * Set by updateToolbarState to the last rebuilt search and title variants of the V2 bar.
     */
    private var productAppbarV2State: AppbarV2Item.State? = null
    private var titleAppbarV2State: AppbarV2Item.State? = null

    /**
     * Set by updateToolbarState to the last rebuilt search and title variants of the older bar.
     */
    private var productAppBarState: AppBarItem.State.Product? = null
    private var titleAppBarState: AppBarItem.State? = null

    /**
     * Chooses which of the two bar models and flows every method below builds, reads and
     * publishes.
     */
    private val productPage22Enabled by feature.lazyBooleanFlag(FeatureFlag.ProductPage22)

    /**
     * Null until start runs, and stays null while the V2 flag is on, because only the V2 flow is
     * written then.
     */
    private val mutableAppBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState: StateFlow<AppBarItem.State?> = mutableAppBarState.asStateFlow()

    /**
     * Null until start runs, and stays null while the V2 flag is off.
     */
    private val mutableAppbarV2State = MutableStateFlow<AppbarV2Item.State?>(null)
    val appbarV2State: StateFlow<AppbarV2Item.State?> = mutableAppbarV2State.asStateFlow()

    /**
     * Always starts in the search variant; before goods exist this is a placeholder whose
     * favourite action does nothing until goods load.
     */
    override fun start() {
        if (productPage22Enabled) {
            mutableAppbarV2State.value = createProductAppbarV2State()
        } else {
            mutableAppBarState.value = createProductAppBarState()
        }
    }

    private fun onClickFavorite() {
        // Does nothing while goods are null.
        product?.goods?.let { goods ->
            product?.boostingData.let { boostingData ->
                val category = product?.category
                // The boostingData block uses a plain let, not ?.let, so the toggle still runs
                // with null boostingData and leaves position, filter and sort null in the
                // analytics item. updateToolbarState is handed over so the bar can be rebuilt
                // after the favourite state changes.
                product?.productDelegate?.toggleFavourite(
                    product = productDelegateParamsMapper.fromGoods(goods),
                    isFromProduct = true,
                    sourceId = product?.productId,
                    updateToolbarState = ::updateToolbarState,
                    favouritesItem = FavouritesItem.FavouritesItemFactory.create(
                        goods = goods,
                        position = boostingData?.positionOfItemInListing,
                        sourceEventCategory = AnalyticsPage.PRODUCT_DETAILS.value,
                        sourceCategoryId = category?.id,
                        listingFilter = boostingData?.filter,
                        listingSort = boostingData?.sort,
                    )
                )
            }
        }
    }

    private fun onClickShare() {
        // The shared text is a product URL built from the goods and the product's referrer, keyed
        // by the goods id; nothing is shown while goods are null.
        product?.goods?.let { goods ->
            val deeplink = productSharedLinkInteractor.buildProductUrl(goods, product?.referrer)
            navShare.showText(
                id = goods.id,
                text = deeplink
            )
        }
    }

    private fun createFavoriteButtonConfig(goods: Goods): AppBarItem.ButtonIconConfig {
        // Checks both the goods id and its parent id, so the heart is filled when any of them is a
        // favourite.
        val isFavouriteModifications = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)
        val favoriteIconRes =
            if (isFavouriteModifications) R.drawable.ic_24_heart_filled_favorite else R.drawable.ic_24_heart_hollow
        return AppBarItem.ButtonIconConfig(favoriteIconRes, onClickAction = { onClickFavorite() })
    }

    private fun createBackAppbarV2State(): AppbarV2Item.State {
        // Back-only bar used when there are no goods to show.
        val backArrow = AppbarV2Item.Type.Icons(
            onBackAction = { nav.pop() }
        )

        // A fresh View.generateViewId per call, so each back-only state gets an id different from
        // the previous one.
        return AppbarV2Item.State(
            id = View.generateViewId().toString(),
            type = backArrow
        )
    }

    private fun createBackIconState(): AppBarItem.State.Icons {
        return AppBarItem.State.Icons(backBtnConfig = AppBarItem.ButtonIconConfig(R.drawable.ic_24_arrow_long_left, onClickAction = { nav.pop() }))
    }

    private fun createProductAppbarV2State(): AppbarV2Item.State {

        // The loaded state carries search data and the goods' favourite badge. The fallback has no
        // search data, offers search through actionAfterBack and always shows an empty heart.
        return product?.goods?.let { goods ->
            val searchData = AppbarV2Item.SearchData(
                onClickAction = { onClickSearch() }
            )

            val isFavouriteModifications = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)

            val appBarType = AppbarV2Item.Type.Product2(
                searchData = searchData,
                onBackAction = { nav.pop() },
                hasSpaceBeforeFavBtn = true,
                onClickShareAction = { onClickShare() },
                hasLikeBadge = isFavouriteModifications,
                onClickFav = { onClickFavorite() }
            )

            // Uses the same id as the V2 title variant, so the two variants differ by type content
            // and title rather than by id.
            AppbarV2Item.State(
                id = "v2_appbar_search_id",
                type = appBarType,
                fill = AppbarV2Item.Fill.Light(
                    colorToken = ColorToken.Surface.primary
                ),
                checkForSpaceBeforeFav = false
            )
        } ?: AppbarV2Item.State(
            id = "v2_appbar_loading_id",
            type = AppbarV2Item.Type.Product2(
                onBackAction = nav::pop,
                hasSpaceBeforeFavBtn = true,
                actionAfterBack = ::onClickSearch,
                onClickShareAction = this::onClickShare,
                hasLikeBadge = false,
                onClickFav = this::onClickFavorite
            ),
            fill = AppbarV2Item.Fill.Light(
                colorToken = ColorToken.Surface.primary
            )
        )
    }

    private fun createTitleAppbarV2State(): AppbarV2Item.State {
        // Title variant: no search data and no gap before the favourite button, with search
        // reached through actionAfterBack. It falls back to a back-only bar while goods are null.
        return product?.goods?.let { goods ->
            val title = TextValueState(goods.title.toString())

            val isFavouriteModifications = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)

            val appBarType = AppbarV2Item.Type.Product2(
                onBackAction = { nav.pop() },
                hasSpaceBeforeFavBtn = false,
                actionAfterBack = { onClickSearch() },
                onClickShareAction = { onClickShare() },
                hasLikeBadge = isFavouriteModifications,
                onClickFav = { onClickFavorite() },
            )

            val fill = AppbarV2Item.Fill.Light(
                colorToken = ColorToken.Surface.primary
            )

            AppbarV2Item.State(
                id = "v2_appbar_search_id",
                type = appBarType,
                fill = fill,
                checkForSpaceBeforeFav = false,
                title = title
            )
        } ?: createBackAppbarV2State()
    }

    private fun createProductAppBarState(): AppBarItem.State.Product {

        // The fallback's favourite button has no onClickAction, so it stays an inert hollow heart
        // until the bar is rebuilt with goods.
        return product?.goods?.let { goods ->
            // AppBarItem.State Product
            val search = AppBarItem.State.Product.Condition.Search(
                onSearchTextClick = ::onClickSearch
            )

            val favoriteBtn = createFavoriteButtonConfig(goods)

            AppBarItem.State.Product(
                barConfig = AppBarItem.AppBarConfig(background = ColorToken.Surface.primary),
                backBtnConfig = AppBarItem.ButtonIconConfig(
                    iconRes = R.drawable.ic_24_arrow_long_left,
                    onClickAction = nav::pop
                ),
                favoriteBtnConfig = favoriteBtn,
                shareBtnConfig = AppBarItem.ButtonIconConfig(
                    iconRes = R.drawable.ic_24_share_ios,
                    onClickAction = ::onClickShare
                ),
                condition = search
            )
        } ?: AppBarItem.State.Product(
            barConfig = AppBarItem.AppBarConfig(background = ColorToken.Surface.primary),
            backBtnConfig = AppBarItem.ButtonIconConfig(
                iconRes = R.drawable.ic_24_arrow_long_left,
                onClickAction = nav::pop
            ),
            favoriteBtnConfig = AppBarItem.ButtonIconConfig(
                iconRes = R.drawable.ic_24_heart_hollow
            ),
            shareBtnConfig = AppBarItem.ButtonIconConfig(
                iconRes = R.drawable.ic_24_share_ios,
                onClickAction = ::onClickShare
            ),
            condition = AppBarItem.State.Product.Condition.Search(
                onSearchTextClick = ::onClickSearch
            )
        )
    }

    private fun createTitleAppBarState(): AppBarItem.State {
        return product?.goods?.let { goods ->
            val title = goods.title

            // The thumbnail is 40 by 40 dp with an empty placeholder. The URL is empty when the
            // goods have no pictures or the first picture has no thumbnail.
            val condition = AppBarItem.State.Product.Condition.Title(
                imageItemState = ImageLoadingItem.State(
                    placeholder = "",
                    width = ViewDimension.Dp(40),
                    height = ViewDimension.Dp(40),
                    image = ImageValue.Url(goods.pictures?.firstOrNull()?.thumbnail ?: "")
                )
            )

            // Search is offered through listBtnConfig here, because the Title condition has no
            // search text to tap.
            AppBarItem.State.Product(
                barConfig = AppBarItem.AppBarConfig(background = ColorToken.Surface.primary, title = title),
                backBtnConfig = AppBarItem.ButtonIconConfig(
                    iconRes = R.drawable.ic_24_arrow_long_left,
                    onClickAction = nav::pop
                ),
                favoriteBtnConfig = createFavoriteButtonConfig(goods),
                shareBtnConfig = AppBarItem.ButtonIconConfig(
                    iconRes = R.drawable.ic_24_share_ios,
                    onClickAction = ::onClickShare
                ),
                listBtnConfig = AppBarItem.ButtonIconConfig(
                    iconRes = R.drawable.ic_24_search,
                    onClickAction = ::onClickSearch
                ),
                condition = condition,
            )

        } ?: createBackIconState()
    }

    /**
     * Opens product search with the heart icon for the current goods and a flag telling whether
     * the bar on screen is the search variant. For V2 the flag is the published Product2 type's
     * isHasSearchField, or false when no Product2 is published. For the older bar it is true only
     * when the published state is a Product with a Search condition. Without goods the icon is
     * always the hollow heart.
     */
    fun onClickSearch() {
        product?.goods?.let { goods ->
            val isFavouriteModifications = getIsFavoriteInteractor.containsAnyFavorite(goods.id, goods.parentId)
            val ic =
                if (isFavouriteModifications) R.drawable.ic_24_heart_filled_favorite else R.drawable.ic_24_heart_hollow

            navProductSearch.open(
                sourceEventCategory = AnalyticsPage.PRODUCT_DETAILS,
                productViewFrom = product?.productViewFrom,
                defaultIc = ic,
                isHasSearchField = if (productPage22Enabled) {
                    val type = mutableAppbarV2State.value?.type as? AppbarV2Item.Type.Product2
                    type?.isHasSearchField ?: false
                } else {
                    (mutableAppBarState.value as? AppBarItem.State.Product)?.condition is AppBarItem.State.Product.Condition.Search
                },
            )
        } ?: navProductSearch.open(
            sourceEventCategory = AnalyticsPage.PRODUCT_DETAILS,
            productViewFrom = product?.productViewFrom,
            defaultIc = R.drawable.ic_24_heart_hollow,
            isHasSearchField = if (productPage22Enabled) {
                val type = mutableAppbarV2State.value?.type as? AppbarV2Item.Type.Product2
                type?.isHasSearchField ?: false
            } else {
                (mutableAppBarState.value as? AppBarItem.State.Product)?.condition is AppBarItem.State.Product.Condition.Search
            },
        )
    }

    /**
     * Пересобирает стейт апп бара (2.2 или старого) и возвращает актуальный стейт -
     * на каком состоянии пользователь был на странице
     */
    private fun updateToolbarState() {
        // Both variants are rebuilt, not just the visible one, so the favourite icon is current in
        // either, and both are stored in the fields above.
        if (productPage22Enabled) {
            val productState = createProductAppbarV2State()
            productAppbarV2State = productState
            val titleState = createTitleAppbarV2State()
            titleAppbarV2State = titleState

            // Keeps the mode on screen. A Product2 with a search field gets the new search variant
            // and any other Product2 gets the title variant. Any other type, including a null
            // state before start, becomes a back-only bar with a newly generated id.
            mutableAppbarV2State.value =
                when (val appBarItem = mutableAppbarV2State.value?.type) {
                    is AppbarV2Item.Type.Product2 -> {
                        if (appBarItem.isHasSearchField) {
                            productState
                        } else {
                            titleState
                        }
                    }

                    else -> createBackAppbarV2State()
                }
        } else {
            val productState = createProductAppBarState()
            productAppBarState = productState
            val titleState = createTitleAppBarState()
            titleAppBarState = titleState

            // Same rule for the older bar: Search keeps the search variant and Title keeps the
            // title variant. A state that is not Product, such as null or Icons, becomes a back
            // icon bar.
            mutableAppBarState.value =
                when (val appBarItem = mutableAppBarState.value) {
                    is AppBarItem.State.Product -> {
                        when (appBarItem.condition) {
                            is AppBarItem.State.Product.Condition.Search -> {
                                productState
                            }

                            is AppBarItem.State.Product.Condition.Title -> titleState
                        }
                    }

                    else -> createBackIconState()
                }
        }
    }
}
