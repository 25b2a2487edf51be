/*
 * Drives the screen where the user picks favorite bonus categories, publishing the app bar, title,
 * description, checkbox list, submit button and load state as read-only StateFlows backed by
 * private MutableStateFlows. start() first tries a model handed over through the data mediator and
 * otherwise loads it through the get use case, and the bound model then goes to bindModel.
 * bindModel fills the texts, takes the already active categories as the starting selection, and
 * gives that same selection list to buildCheckBoxItems and bindSubmitButton, so the checkbox
 * limits and the submit button's state come from one source.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.analytics2api.reporters.favoritecategories.FavoriteCategoriesReporter
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramSpannedTextFunction
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.usecase.FavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.RemoveFavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.ButtonClickAdapter
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesCallbackAdapter
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesConfigHolder
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResBinder
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResFormatter
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoriesResProvider
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.mapper.CategoryToggler
import ru.melvilor.dmbonus.favoritescategories.utils.buildBonusText
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalAppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Constructor dependencies are public vals so that helper classes such as FaqLinkClickRef and
 * SubmitSelectionCoroutine can reach navigation, resources, analytics and the mediator through the
 * delegate.
 */
class AllowedCategoriesDelegate(
    val getFavoritesCategoriesDataUseCase: GetFavoriteCategoriesUseCase,
    val updateFavoritesCategoriesUseCase: FavoriteCategoriesUseCase,
    val submitFavoritesCategoriesUseCase: RemoveFavoriteCategoriesUseCase,
    val allowedFavoriteCategoryAppBarMapper: CategoriesResMapper,
    val allowedFavoritesCategoriesTitleMapper: CategoriesResProvider,
    val allowedFavoritesCategoriesDescriptionMapper: CategoriesResBinder,
    val allowedFavoriteCategoryListMapper: CategoriesConfigHolder,
    val allowedFavoritesCategoriesSubmitMapper: CategoriesResFormatter,
    val favoriteCategoriesAnalytics: FavoriteCategoriesReporter,
    val resManager: ResourceProvider,
    val exchanger: DataMediator,
    val navigation: AppNavigator,
    val navExternal: ExternalAppNavigator,
    val buildConfigProvider: BuildConfigProvider
) : BaseDelegate() {

    /**
     * Each state pair keeps the mutable flow private and exposes only a read-only view; every
     * value stays null until the matching bind step sets it.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarStateFlow = appBarState.asStateFlow()

    private val titleState = MutableStateFlow<DmTextItem.State?>(null)
    val titleStateFlow = titleState.asStateFlow()

    private val descriptionState = MutableStateFlow<DmTextItem.State?>(null)
    val descriptionStateFlow = descriptionState.asStateFlow()

    private val listState = MutableStateFlow<List<CheckBoxItem.State>?>(null)
    val listStateFlow = listState.asStateFlow()

    private val submitState = MutableStateFlow<ButtonItem.State?>(null)
    val submitStateFlow = submitState.asStateFlow()

    /**
     * Unlike the other states, the mutable load state is internal, so other classes in this module
     * can write it directly.
     */
    internal val loadState = MutableStateFlow<RequestState?>(null)
    val loadStateFlow = loadState.asStateFlow()

    /**
     * bindSubmitButton reads this to decide whether the button shows loading; it starts as Idle.
     */
    var requestState: RequestState = RequestState.Idle

    /**
     * Wraps the use case's result, converted to a StateFlow, in CategoriesFlow, attaches
     * ProgressStateSetter at start and ErrorStateSetter for thrown errors, and collects it in
     * delegateScope, so the work lives only as long as that scope.
     */
    private fun loadData(): Job =
        CategoriesFlow(
            getFavoritesCategoriesDataUseCase
                .execute(Unit, GeneralExceptionHandlerParams.DEFAULT)
                .toStateFlow,
            this
        )
            .onStart(ProgressStateSetter(this))
            .catch(ErrorStateSetter(this))
            .launchIn(delegateScope)

    /**
     * Builds one checkbox per category in model order and marks an item selected when its id
     * appears in selectedData. Every item's click goes through CategoriesCallbackAdapter to a
     * CategoryToggler that holds this same selection list and the list handler built for this
     * model.
     */
    internal fun buildCheckBoxItems(model: FavoriteCategoryListModel, selectedData: List<FavoriteCategoryModel>) {
        val onAllowedSelected = AllowedCategoriesListHandler(this, model)
        val itemsList = model.categories.mapIndexed { index, category ->
            val isSelected = selectedData.firstOrNull { it.id == category.id } != null
            // With a limit of 3 and 2 selected, every item is enabled; with 3 selected, only those
            // 3 stay enabled so they can still be unchecked. Only the item at the last index has
            // no divider, so with 4 categories the one at index 3 has none.
            CheckBoxItem.State(
                id = "select_favorite_categories_${category.id}_view",
                title = "+${FormatUtils.formatBonuses(category.percentage, false)}% ${category.name}",
                image = category.pictures.firstOrNull()?.let { ImageValue.Url(it.thumbnailUrl) },
                isSelected = isSelected,
                // Unselected categories stay available only while the limit is not reached
                isEnabled = isSelected || (selectedData.size < model.maxCategoriesAllowedCount),
                isHasDivider = index != model.categories.lastIndex,
                paddings = DpRectPresets.presetRect025,
                onClick = CategoriesCallbackAdapter(
                    target = CategoryToggler(
                        categories = selectedData,
                        onUpdated = onAllowedSelected
                    ),
                    kind = 0
                ),
                data = category
            )
        }
        // Replaces the whole list in one assignment, so collectors get one emission for each
        // rebuild.
        listState.value = itemsList
    }

    /**
     * Fills the title and description from the model, then derives the starting selection and
     * builds the list and submit button from it.
     */
    internal fun bindModel(model: FavoriteCategoryListModel) {
        val maxCount = model.maxCategoriesAllowedCount
        // The month comes from the first category only; with no categories it is null and the
        // month part of the title becomes an empty string.
        val monthDate = model.categories.firstOrNull()?.monthDate
        titleState.value = allowedFavoritesCategoriesTitleMapper.run {
            // The count is passed twice to getQuantityString: once to choose the plural form and
            // once as the number put into the text, e.g. 3 picks the form for 3 and prints 3.
            DmTextItem.State(
                text = resManager.getString(R.string.allowed_favorites_categories_title_format)
                    .format(
                        args = arrayOf(
                            resManager.getQuantityString(
                                R.plurals.favorites_categories_plurals,
                                maxCount,
                                maxCount
                            ),
                            monthDate?.let { DateUtils2.standaloneMonthNameFormat.format(it) }.orEmpty()
                        )
                    ),
                appearance = R.style.Bold_160B_BaseDark,
                padding = DpRectPresets.presetRect005
            )
        }
        // The bonus text is built from the model's maximum bonus amount and expiration days, and
        // its link click goes to FaqLinkClickRef.
        descriptionState.value = allowedFavoritesCategoriesDescriptionMapper.run {
            DmTextItem.State(
                appearance = R.style.Regular_100_BaseDark,
                spannedText = buildBonusText(
                    resManager = resManager,
                    bonusAmount = model.maxBonusesCount,
                    expiredAmount = model.maxBonusesDaysExpiration,
                    onLinkClick = FaqLinkClickRef(this@AllowedCategoriesDelegate)
                ),
                padding = DpRectPresets.presetRect109
            )
        }
        // Categories that are already active start out as selected
        val selectedData = model.categories.filter { it.isActive }.toMutableList()
        // toMutableList gives a fresh list, so both builders share this selection without touching
        // the model's own category list.
        buildCheckBoxItems(model, selectedData)
        bindSubmitButton(model, selectedData)
    }

    /**
     * Derives the button's text and enabled flag from how full the selection is, and its loading
     * flag from requestState.
     */
    internal fun bindSubmitButton(model: FavoriteCategoryListModel, selectedData: List<FavoriteCategoryModel>) {
        val isLoading = requestState is RequestState.Progress
        // The button is ready only at exactly the limit: with a limit of 3, 3 selected shows the
        // confirm text and is enabled, while 2 shows the select text and is disabled.
        val isReady = selectedData.size == model.maxCategoriesAllowedCount
        submitState.value = allowedFavoritesCategoriesSubmitMapper.run {
            ButtonItem.State(
                id = "select_favorite_category_submit_view",
                text = resManager.getString(
                    if (isReady) {
                        R.string.allowed_favorites_categories_confirm
                    } else {
                        R.string.allowed_favorites_categories_select
                    }
                ),
                isEnabled = isReady,
                isLoading = isLoading,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                dmPadding = DpRectPresets.presetRect076,
                width = ViewDimension.MatchParent,
                onClick = ButtonClickAdapter(
                    target = TelegramSpannedTextFunction(this@AllowedCategoriesDelegate, model, selectedData, 1),
                    kind = 0
                )
            )
        }
    }

    /**
     * The app bar is set after either branch, so it appears whether the data came from the
     * mediator or is still loading.
     */
    override fun start() {
        // consumeValue takes a model already loaded elsewhere under this key; when one is present,
        // no load request is made.
        val dataFromExchanger: FavoriteCategoryListModel? = exchanger.consumeValue("DATA_LOADED_KEY")
        if (dataFromExchanger != null) {
            bindModel(dataFromExchanger)
        } else {
            loadData()
        }
        appBarState.value = allowedFavoriteCategoryAppBarMapper.run {
            AppBarItem.State.Icons(
                config = AppBarItem.AppBarConfig(
                    title = resManager.getString(R.string.allowed_favorites_categories_select)
                ),
                leftButton = AppBarItem.ButtonIconConfig(
                    leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                    onClick = PopBackPressedRef(navigation)
                )
            )
        }
    }
}
