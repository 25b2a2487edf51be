/*
 * Backs a screen that explains a cumulative discount for one brand. start reads the screen's
 * argument bundle, keeps the brand id and the zoo-brand flag, and publishes a single UiState with
 * the brand name, the formatted required amount, two button states and their visibility. Each
 * button's onClick is bound to one of the private handlers. The handlers read the fields that
 * start sets, so start has to run before any click. The first handler opens the catalog filtered
 * by brand; the second opens the cumulative discount list or, for a guest, the social sign-in
 * entry.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about

import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.ViewAboutCumulativeDiscountFrom
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CumulativeDiscountAboutViewModel constructor(
    private val resManager: ResourceProvider,
    private val navCatalog: CatalogNavigator,
    private val navCumulativeDiscount: CumulativeDiscountNavigator,
    private val navAuthorization: AuthNavigator,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Keys that start reads from its arguments bundle; a caller must put its values under exactly
     * these names.
     */
    companion object {
        const val ARG_BRAND_ID = "ARG_BRAND_ID"
        private const val ARG_BRAND_NAME = "ARG_BRAND_NAME"
        private const val ARG_REQUIRED_AMOUNT = "ARG_REQUIRED_AMOUNT"
        private const val ARG_OPEN_FROM = "ARG_OPEN_FROM"
        private const val ARG_IS_ZOOZAVR_BRAND = "ARG_IS_ZOOZAVR_BRAND"
    }

    data class UiState(
        val brandName: String,
        val requiredAmount: String,
        val buttonStateAllGoodsOfBrand: ButtonItem.State,
        val buttonStateAllBrandsParticipating: ButtonItem.State,
        val isButtonStateAllGoodsOfBrandVisible: Boolean,
        val isButtonStateAllBrandsParticipatingVisible: Boolean
    )

    /**
     * Filled in start and passed unchanged into the catalog filter; it stays null when the bundle
     * has no brand id.
     */
    private var brandId: String? = null
    private var isZoozavrBrand: Boolean = false

    /**
     * Holds null until start runs, so observers must treat null as "not yet initialised".
     */
    private val mutableUiState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    val uiState: StateFlow<UiState?> = mutableUiState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        brandId = arguments.getString(ARG_BRAND_ID)
        // A missing flag reads as false, which leads to the non-zoo shop type when the catalog is
        // opened.
        isZoozavrBrand = arguments.getBoolean(ARG_IS_ZOOZAVR_BRAND, false)
        // The entry point is read from the bundle once for each button and checked against a
        // separate set. A missing or unlisted entry point hides both buttons. Opening from
        // PERSONAL_CABINET shows only the brand-goods button. Opening from LISTING_OF_BRAND shows
        // only the all-brands button. MAIN, PRODUCT_PAGE and BASKET show both buttons. A missing
        // amount reads as 0 and is still formatted with the currency.
        mutableUiState.value = UiState(
            brandName = arguments.getString(ARG_BRAND_NAME, ""),
            requiredAmount = PriceFormatter.formatIntegerWithCurrency(arguments.getInt(ARG_REQUIRED_AMOUNT)),
            isButtonStateAllGoodsOfBrandVisible = BundleCompat.getParcelable(arguments, ARG_OPEN_FROM, ViewAboutCumulativeDiscountFrom::class.java) in setOf(ViewAboutCumulativeDiscountFrom.MAIN, ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET, ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE, ViewAboutCumulativeDiscountFrom.BASKET),
            isButtonStateAllBrandsParticipatingVisible = BundleCompat.getParcelable(arguments, ARG_OPEN_FROM, ViewAboutCumulativeDiscountFrom::class.java) in setOf(ViewAboutCumulativeDiscountFrom.MAIN, ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE, ViewAboutCumulativeDiscountFrom.BASKET, ViewAboutCumulativeDiscountFrom.LISTING_OF_BRAND),
            buttonStateAllGoodsOfBrand = ButtonItem.State(
                id = "button_all_goods_of_brand",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cumulative_discount_about_first_button),
                onClick = ::openListingOfBrand,
                width = ViewDimension.MatchConstraint
            ),
            buttonStateAllBrandsParticipating = ButtonItem.State(
                id = "button_all_brands_participating",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_NONE,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cumulative_discount_about_second_button),
                onClick = ::openCumulativeDiscounts,
                width = ViewDimension.MatchConstraint
            )
        )
    }

    /**
     * The shop type is ZOOZAVR only when this is a zoo build and the brand is flagged as a zoo
     * brand. Every other combination gives DETSKY_MIR.
     */
    private fun openListingOfBrand(state: ButtonItem.State) {
        navCatalog.openCatalog(
            filter = GoodsFilter(
                initialBrandId = brandId,
                shopType = if (buildConfigProvider.isZooBuild() && isZoozavrBrand) ShopType.ZOOZAVR else ShopType.DETSKY_MIR
            ),
            from = Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0),
            goodsViewFrom = Analytics.ProductViewFrom.Brands(0)
        )
    }

    private fun openCumulativeDiscounts(state: ButtonItem.State) {
        // Authorization is checked when the button is pressed rather than in start, so a sign-in
        // that finished after the screen opened is taken into account.
        if (isAuthorizedUseCase.execute())
            navCumulativeDiscount.openCumulativeDiscounts()
        else
            navAuthorization.openSocialEntry(AuthSocialEntryPointArgument(reasonModel = AuthorizationReason.CumulativeDiscount))
    }
}
