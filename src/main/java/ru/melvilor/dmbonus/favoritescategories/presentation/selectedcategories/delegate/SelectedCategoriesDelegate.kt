/*
 * Builds the display states for a favorite categories screen: a header, a bonus FAQ text, a list
 * of category items and a footer request state, each held as a nullable state flow that the screen
 * observes. start() picks the data source: a model handed over through the data mediator is
 * rendered directly; otherwise loading is launched and renderCategories(null) runs at once. Every
 * call to renderCategories rewrites the header, FAQ and item states together. Clicks on the FAQ
 * link and on items go to helper objects that are given this delegate.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper.CategoryClickListener
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper.SelectedCategoryHeaderMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.mapper.SelectedCategoryListMapper
import ru.melvilor.dmbonus.favoritescategories.utils.buildBonusText
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import ru.melvilor.dmbonus.zoo.R

/**
 * The analytics reporter, external navigator and deeplink dependencies are internal rather than
 * private, so same-module code holding this delegate can reach them. No method in this class reads
 * them.
 */
class SelectedCategoriesDelegate(
    private val getFavoritesCategoriesDataUseCase: GetFavoriteCategoriesUseCase,
    private val selectedFavoriteCategoryHeaderMapper: SelectedCategoryHeaderMapper,
    private val selectedFavoriteCategoryListMapper: SelectedCategoryListMapper,
    internal val favoriteCategoriesAnalytics: FavoriteCategoriesReporter,
    private val exchanger: DataMediator,
    private val navigation: Navigation,
    internal val navExternal: AppNavigator,
    internal val deeplink: GoodsDeeplinks,
    private val buildConfig: BuildConfigProvider
) : BaseDelegate() {

    /**
     * Stays null until the first renderCategories call.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Null both before rendering and whenever either bonus limit is missing from the model.
     */
    private val bonusFaqState = MutableStateFlow<DmTextItem.State?>(null)
    val bonusFaqStateFlow = bonusFaqState.asStateFlow()

    /**
     * Null means no model, which differs from an empty list, where the model has no active
     * categories.
     */
    private val categoryItemsState = MutableStateFlow<List<CategoryItem.State>?>(null)
    val categoryItemsStateFlow = categoryItemsState.asStateFlow()

    /**
     * Internal so same-module code holding this delegate can write it. This class never assigns
     * it, including in renderCategories.
     */
    internal val footerState = MutableStateFlow<RequestState?>(null)
    val footerStateFlow = footerState.asStateFlow()

    /**
     * The use case result is turned into a state flow and wrapped in a collector bound to this
     * delegate. The progress and error hooks are bound to the delegate too. Because catch sits
     * downstream of onStart, it also handles exceptions thrown by the onStart action. The flow
     * runs in delegateScope, and start() drops the returned Job.
     */
    private fun observeCategories(): Job =
        (ResultFlowCollector(getFavoritesCategoriesDataUseCase.execute(Unit, GeneralExceptionHandlerParams()).toStateFlow, this) as Flow<Any?>)
            .onStart(ProgressStateSetter(this))
            .catch(ErrorStateSetter(this))
            .launchIn(delegateScope)

    /**
     * Accepts null. The header is still built, with a null title, so the close action works before
     * any data exists.
     */
    internal fun renderCategories(model: FavoriteCategoryListModel?) {
        headerState.value = HeaderForDialogItem.State(
            id = "selected_favorites_categories_header_view",
            title = model?.categories?.firstOrNull()?.monthDate?.let { monthDate ->
                selectedFavoriteCategoryHeaderMapper.resManager.getFormattedString(
                    R.string.selected_favorites_categories_title_format,
                    selectedFavoriteCategoryHeaderMapper.formatter.dateFormat.run {
                        // applyPattern changes the formatter's shared dateFormat object itself, so
                        // that object still holds "MMMM" after this call. Only the first
                        // category's monthDate sets the title.
                        applyPattern("MMMM")
                        format(monthDate)
                    }
                )
            },
            onClickClose = {
                navigation.pop()
            },
        )

        // Both values are copied into locals so the null check smart-casts them for
        // buildBonusText.
        val maxBonusesCount = model?.maxBonusesCount
        val maxBonusesDaysExpiration = model?.maxBonusesDaysExpiration
        // The FAQ appears only when both limits are present. If either is null, the state becomes
        // null.
        bonusFaqState.value = if (maxBonusesCount != null && maxBonusesDaysExpiration != null) {
            DmTextItem.State(
                padding = DpRectPresets.presetRect109,
                spannedText = buildBonusText(
                    resManager = selectedFavoriteCategoryHeaderMapper.resManager,
                    bonusAmount = maxBonusesCount,
                    expiredAmount = maxBonusesDaysExpiration,
                    onLinkClick = ::onBonusFaqLinkClick
                ),
                appearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark,
            )
        } else {
            null
        }

        // Example: categories [A active, B inactive, C active] give two items. A has index 0 and a
        // divider. C has index 1, equal to lastIndex 1, so it has no divider.
        categoryItemsState.value = model?.let {
            val activeCategories = it.categories.filter { category -> category.isActive }
            // The method reference is created once and shared by every item's listener.
            val onClick = ::onCategoryClick
            activeCategories
                .mapIndexed { index, category ->
                    CategoryItem.State(
                        id = "selected_favorite_categories_${category.id}_view",
                        title = TextValueState(
                            value = "+${FormatUtils.formatBonuses(category.percentage, false)}% ${category.name}"
                        ),
                        image = category.pictures.firstOrNull()?.let { image ->
                            ImageState(
                                value = ImageValue.Url(image.thumbnailUrl),
                                resizableState = RE_40_40
                            )
                        } ?: SelectedCategoryListMapper.placeholderImageState,
                        trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                        hasDivider = index != activeCategories.lastIndex,
                        onClick = CategoryClickListener(onClick, category)
                    )
                }
        }
    }

    /**
     * Runs as the link callback inside the bonus text. Each tap builds a new
     * OpenCategoriesLinkAction over this delegate and invokes it.
     */
    private fun onBonusFaqLinkClick() {
        OpenCategoriesLinkAction(this).invoke()
    }

    /**
     * Each item click builds a new CategoryClickHandler over this delegate and passes it the bound
     * category.
     */
    private fun onCategoryClick(category: FavoriteCategoryModel) {
        CategoryClickHandler(this).invoke(category)
    }

    override fun start() {
        // Data handed over by the previous screen is rendered as is, otherwise it is loaded
        val categories: FavoriteCategoryListModel? = exchanger.consumeValue("DATA_LOADED_KEY")
        if (categories != null) {
            renderCategories(categories)
        } else {
            observeCategories()
            // Shows the header with its close action and sets the FAQ and item states to null.
            renderCategories(null)
        }
    }

}
