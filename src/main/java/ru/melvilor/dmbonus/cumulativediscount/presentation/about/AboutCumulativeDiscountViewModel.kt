/*
 * Turns the bottom sheet's arguments into one UiState: the brand name, a formatted required
 * amount, and two button states with their visibility flags. start reads all arguments once and
 * publishes the result on a StateFlow. That flow begins as null, so collectors see nothing until
 * start has run. Which buttons show depends only on the origin decoded from ARG_OPEN_FROM. brandId
 * and isZoozavrBrand are kept in fields, not in the state.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

internal class AboutCumulativeDiscountViewModel(
    private val resManager: ResourceManager,
    private val nav: Navigator,
    private val authStateInteractor: AuthStateInteractor,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseViewModel() {

    /**
     * Set in start: brandId stays null when ARG_BRAND_ID is absent, and isZoozavrBrand falls back
     * to false.
     */
    private var brandId: String? = null
    private var isZoozavrBrand: Boolean = false

    /**
     * Starts at null and is exposed read-only through state.
     */
    private val mutableState = MutableStateFlow<UiState?>(null)
    val state: Flow<UiState?> = mutableState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        brandId = arguments.getString("ARG_BRAND_ID")
        isZoozavrBrand = arguments.getBoolean("ARG_IS_ZOOZAVR_BRAND", false)
        val brandName = arguments.getString("ARG_BRAND_NAME", "")
        // getInt yields 0 when ARG_REQUIRED_AMOUNT is missing, and that 0 is what gets formatted.
        val requiredAmount = PriceFormatter.format(arguments.getInt("ARG_REQUIRED_AMOUNT"))

        // On API 33 and above the typed getParcelable is used. Older versions use the deprecated
        // untyped call with a safe cast, so a value of another type becomes null.
        val openFrom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("ARG_OPEN_FROM", Analytics.ViewAboutCumulativeDiscountFrom::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("ARG_OPEN_FROM") as? Analytics.ViewAboutCumulativeDiscountFrom
        }

        // Example: MAIN or BASKET gives true. LISTING_OF_BRAND, or a missing or unreadable origin
        // (null), falls to else and hides the all-goods-of-brand button.
        val isProductLinked = when (openFrom) {
            Analytics.ViewAboutCumulativeDiscountFrom.MAIN,
            Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET,
            Analytics.ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE,
            Analytics.ViewAboutCumulativeDiscountFrom.BASKET -> true
            else -> false
        }

        // Reads ARG_OPEN_FROM again in the same way, so openFrom2 always equals openFrom.
        val openFrom2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("ARG_OPEN_FROM", Analytics.ViewAboutCumulativeDiscountFrom::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("ARG_OPEN_FROM") as? Analytics.ViewAboutCumulativeDiscountFrom
        }

        // Example: PERSONAL_CABINET hides the all-brands button, LISTING_OF_BRAND shows it, and
        // null hides it. Combined with isProductLinked, only MAIN, PRODUCT_PAGE and BASKET show
        // both buttons.
        val isAllBrandsVisible = when (openFrom2) {
            Analytics.ViewAboutCumulativeDiscountFrom.MAIN -> true
            Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET -> false
            Analytics.ViewAboutCumulativeDiscountFrom.PRODUCT_PAGE,
            Analytics.ViewAboutCumulativeDiscountFrom.BASKET,
            Analytics.ViewAboutCumulativeDiscountFrom.LISTING_OF_BRAND -> true
            else -> false
        }

        // Button labels are read from string resources at this point. onClick holds bound
        // references to this view model's openListingOfBrand and openCumulativeDiscounts.
        mutableState.value = UiState(
            brandName = brandName,
            requiredAmount = requiredAmount,
            buttonStateAllGoodsOfBrand = ButtonItem.State(
                id = "button_all_goods_of_brand",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.cumulative_discount_about_first_button),
                onClick = ::openListingOfBrand,
                dimension = ViewDimension.MatchConstraint,
            ),
            buttonStateAllBrandsParticipating = ButtonItem.State(
                id = "button_all_brands_participating",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_NONE,
                text = resManager.getString(R.string.cumulative_discount_about_second_button),
                onClick = ::openCumulativeDiscounts,
                dimension = ViewDimension.MatchConstraint,
            ),
            isButtonStateAllGoodsOfBrandVisible = isProductLinked,
            isButtonStateAllBrandsParticipatingVisible = isAllBrandsVisible,
        )
    }

    /**
     * Holds everything published to the screen; the fragment shown applies only the two button
     * states and their visibility flags.
     */
    data class UiState(
        val brandName: String,
        val requiredAmount: String,
        val buttonStateAllGoodsOfBrand: ButtonItem.State,
        val buttonStateAllBrandsParticipating: ButtonItem.State,
        val isButtonStateAllGoodsOfBrandVisible: Boolean,
        val isButtonStateAllBrandsParticipatingVisible: Boolean,
    )
}
