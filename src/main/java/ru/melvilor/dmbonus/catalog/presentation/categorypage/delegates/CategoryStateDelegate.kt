/*
 * Supplies the category page with its loaded content and with ad-label states. getCategoryPageData
 * runs CategoryPageLoader inside a coroutine scope, passing this delegate along with the alias,
 * the site and the zoo onboarding flag. It then wraps the loaded parts and the caller's shelf into
 * a UI model.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.navigation.command.basket.DispatchCommand
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers.CategoryPageMapper
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

class CategoryStateDelegate(
    internal val categoriesInteractor: CategoryInteractor,
    internal val catalogRepository: CatalogPromoCodesSource,
    internal val adsRepository: AdsSlotLoader,
    internal val regionsRepository: RegionRepository,
    @JvmField internal val feature: FeatureFlagManager,
    internal val dmPreferences: AppPreferences,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val categoryAnalyticsDelegate: CategoryAnalyticsDelegate,
    val categoryInteractor: CategoryInteractor,
) : BaseDelegate() {

    /**
     * Computed once, on first read, by DispatchCommand with this delegate and 1;
     * adsVisibilityCallbackEnabled casts that stored value on every read.
     */
    private val lazyValue by lazy(DispatchCommand(this, 1))

    /** With ads marking on, banner views are reported through the carousel's visibility listener. */
    internal val adsVisibilityCallbackEnabled: Boolean get() = lazyValue as Boolean

    /**
     * Returns the label state that the marking delegate builds for the given creative data, which
     * may be null.
     */
    fun markAdvertisementState(data: AdsCreativeData?): AdsLabelItem.State? = markAdvertisementDelegate.createLabelState(data)

    /** Loads the page's parts together (CategoryPageLoader) with the shelf the view model loaded first. */
    suspend fun getCategoryPageData(
        categoryAlias: String,
        categorySite: String,
        shelf: RecommendShelfState?
    ): CategoryPageMapper.CategoryPageUiModel = coroutineScope {
        // The zoo onboarding flag is read on every call, so a flag change takes effect at the next
        // load.
        val zooEnabled = feature.isEnabled(FeatureFlag.ZooOnboardingFromDmFeature)
        // load gets the coroutineScope receiver, so any child work it starts there must finish
        // before the model is built, and a failure cancels the scope and is thrown from this call.
        val data = CategoryPageLoader(this@CategoryStateDelegate, categoryAlias, zooEnabled, categorySite).load(this)
        // Only the root catalog, the banners and the accordion data of the loaded result are used,
        // the shelf comes from the caller, and the request state is always Idle.
        CategoryPageMapper.CategoryPageUiModel(data.dmRootCatalog, shelf, RequestState.Idle, data.banners, data.accordionCategoryData)
    }

    /**
     * Groups the parts of a loaded category page, and each part may be null on its own.
     */
    internal data class ResultData(
        val category: Category?,
        val dmRootCatalog: List<RootCatalogItem>?,
        val shelfState: RecommendShelfState?,
        val banners: List<Banner>?,
        val accordionCategoryData: AccordionCategoryData?
    )
}
