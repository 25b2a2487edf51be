/*
 * Builds the list for a pets holiday screen from a birthday model kept in saved state: a birthday
 * card, then one goods carousel per category fetched for the user's pets. loadHolidayState drives
 * loading and writes several StateFlows (items, request state, app bar, bottom button, page state)
 * that the UI collects, while updateState rebuilds the item list from a few flags and the groups
 * gathered so far. Init registers this class as callbacks with the goods delegate, sets a
 * back-arrow app bar, starts loading and asks the delegate to rebuild the list whenever its data
 * loads. Carousel clicks go to the goods delegate, and most callback overrides return neutral
 * values or defer to the interface defaults.
 */
package ru.melvilor.dmbonus.petprofile.presentation.holiday

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan

import androidx.camera.camera2.internal.l1
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.domain.auth.GetCompactListPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.categories.GetCategoriesPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.mappers.PetProfileMapper
import ru.melvilor.dmbonus.petprofile.models.PetProfileModel
import ru.melvilor.dmbonus.petprofile.models.PetProfileState
import ru.melvilor.dmbonus.petprofile.models.alias.PetAliasModel
import ru.melvilor.dmbonus.petprofile.models.birthday.SimplePetsBirthdayModel
import ru.melvilor.dmbonus.petprofile.ui.holiday.PetsHolidayItem
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.span.SpanUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Gets scrollKeeperFor through the SimpleProvider delegation, which keeps one scroll position per
 * key across list rebuilds.
 */
class PetsHolidayViewModel(
    private val getCompactListPetProfileUseCase: GetCompactListPetProfileUseCase,
    private val mapper: PetProfileMapper,
    goodsDelegate: GoodsDelegateImpl,
    private val getCategoriesPetProfileUseCase: GetCategoriesPetProfileUseCase,
    private val nav: Navigator,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    stateHandle: SavedStateHandle
): BaseViewModel(),
    ProductDelegateCallbacks,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    companion object{
        /**
         * 100 dp converted to pixels once, when the companion is first used; it is the width of
         * the progress and error placeholder items.
         */
        @JvmField
        val ITEM_SIZE = DimensionUtils.dpToPx(100)
    }

    /**
     * Keeps the injected implementation under the GoodsDelegate interface; init calls register and
     * onDataLoaded on the constructor parameter, which is the same object.
     */
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    /**
     * Read once from saved state under "PET_HOLIDAY"; when it is missing, loadHolidayState shows
     * only an error with retry.
     */
    private val birthdayModel: SimplePetsBirthdayModel? = stateHandle.get<SimplePetsBirthdayModel>("PET_HOLIDAY")

    /**
     * Holds mixed item states (birthday card, empty items, request states, carousels), hence
     * List<Any>.
     */
    private val _itemsState = MutableStateFlow<List<Any>>(emptyList())
    val items = _itemsState.asStateFlow()

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val uiRequestState = requestState.asStateFlow()

    private val _appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState = _appBarState.asStateFlow()

    private val _buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = _buttonState.asStateFlow()

    private val pageState = MutableStateFlow(PetProfileState.NONE)
    val pageStateFlow = pageState.asStateFlow()

    /**
     * Category groups filled by loadCategories; the data-loaded callback passes them to
     * updateState, and the error branch of updateState reads them to decide whether to add the
     * error item.
     */
    private val groups = mutableListOf<AliasGoodsGroup>()

    private var pets: List<PetProfileModel> = listOf()

    /**
     * Stays null when the bonus amount is empty; when set, it is always the first entry of the
     * list.
     */
    private var birthdayItem: RecyclerItem? = null

    /**
     * Added right before and right after the carousels.
     */
    private val emptyItem = EmptyItem.State(
        uuid = "holiday_empty_item_id",
        defaultSpace = l1.c(16)
    )

    private val progressItem = RequestState.Progress(
        uuid = "holiday_loading_products",
        width = ITEM_SIZE
    )

    /**
     * Same width as the progress item; its click calls fetchData.
     */
    private val errorItem = RequestState.Error(
        uuid = "holiday_error_products",
        width = ITEM_SIZE,
        onClick = ::fetchData
    )

    /**
     * register must come first so the delegate holds these callbacks before onDataLoaded and
     * before any carousel built by updateState forwards clicks.
     */
    init {
        goodsDelegate.register(this)
        _appBarState.value = AppBarItem.State.Icons(
            leftIcon = AppBarItem.ButtonIconConfig(
                icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = ::onBackPressed
            )
        )
        loadHolidayState()
        // Rebuilds from the current groups with no loading or error flag, so the list shows only
        // the birthday card if no groups have been loaded yet.
        goodsDelegate.onDataLoaded {
            updateState(groups = groups)
        }
    }

    /**
     * Resets the screen, builds the birthday card and button from the saved model, then loads pets
     * and categories on Dispatchers.IO; it runs from init and from the retry of the no-model
     * error.
     */
    fun loadHolidayState(){
        viewModelScope.launch {
            // Clears the previous content and shows progress before any branch runs.
            pageState.value = PetProfileState.CANCEL
            requestState.value = RequestState.Progress()
            _itemsState.value = emptyList()
            // Local copy so the null check smart-casts the model for the rest of the coroutine,
            // including lambdas.
            val birthdayModel = birthdayModel
            if (birthdayModel != null) {
                val onClickTermsOfPromotions: () -> Unit = this@PetsHolidayViewModel::onClickTermsOfPromotions
                val bonusAmount = birthdayModel.bonusAmount
                // An empty bonus amount means no birthday card, but the button and product loading
                // still go ahead.
                birthdayItem = if (bonusAmount.isNotEmpty()) {
                    // 0 — after the birthday, 1 — before it
                    val titleRes = when (birthdayModel.type.ordinal) {
                        0 ->
                            if (birthdayModel.isOneForAll) R.string.pets_holiday_birthday_after_all
                            else R.string.pets_holiday_birthday_after

                        1 ->
                            if (birthdayModel.isOneForAll) R.string.pets_holiday_birthday_before_all
                            else R.string.pets_holiday_birthday_before

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The terms button title is formatted with the bonus amount.
                    PetsHolidayItem.State(
                        buttonTitle = mapper.resourceManager.getFormattedString(
                            R.string.pets_holiday_terms_of_promotions,
                            bonusAmount
                        ),
                        description = buildSpannedString {
                            // The TextAppearanceSpan covers the whole title, from 0 to
                            // title.length; SPAN_EXCLUSIVE_EXCLUSIVE stops the style from
                            // spreading to text appended after it.
                            bold {
                                val title = mapper.resourceManager.getString(titleRes)
                                append(
                                    SpannableString(title).apply {
                                        setSpan(
                                            TextAppearanceSpan(mapper.context, R.style.Bold_160B_Black),
                                            0,
                                            title.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                )
                            }
                            // Separates the title from the description text that follows.
                            SpanUtils.appendSpace(this, 16)
                            // The description is assembled as part 1, a space, the styled bonus
                            // text, ". " and part 2, all inside one bold span; the bonus gets its
                            // own text appearance on top of it.
                            bold {
                                mapper.appendText(this, mapper.resourceManager.getString(R.string.pets_holiday_birthday_description_path_1))
                                append(' ')
                                val bonus = mapper.resourceManager.getFormattedString(R.string.pets_holiday_birthday_bonus, bonusAmount)
                                append(
                                    SpannableString(bonus).apply {
                                        setSpan(
                                            TextAppearanceSpan(mapper.context, R.style.Bold_125B_Nice),
                                            0,
                                            bonus.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                )
                                mapper.appendText(this, ". ")
                                mapper.appendText(this, mapper.resourceManager.getString(R.string.pets_holiday_birthday_description_path_2))
                            }
                        },
                        onClickTerms = onClickTermsOfPromotions
                    )
                } else {
                    null
                }

                // Writes START and at once NONE, so pageStateFlow ends at NONE; since StateFlow
                // keeps only the latest value, a collector sees START only if it runs between the
                // two writes.
                if (pageStateFlow.value != PetProfileState.START) {
                    pageState.value = PetProfileState.START
                    pageState.value = PetProfileState.NONE
                }

                // The main button reports a positive holiday result to the navigator and then
                // opens the pets profile.
                _buttonState.value = ButtonItem.State(
                    uuid = "holiday_button_id",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = mapper.resourceManager.getString(R.string.pets_holiday_birthday_button),
                    textColor = ColorValue.Res(R.color.primary_light4),
                    margins = Dimens2.buttonMargins,
                    width = ViewDimension.MatchParent,
                    onClick = {
                        nav.setPetsHolidayResult(true)
                        nav.openPetsProfile()
                    }
                )

                // updateState(isLoading = true) gives the birthday card followed by the progress
                // item while the pets request runs.
                withContext(Dispatchers.IO) {
                    updateState(isLoading = true)
                    // Any failure is reported through the exception handler with both flags false
                    // and kept as a failed Result, so only one of onSuccess or onFailure below
                    // runs.
                    val result = try {
                        Result.success(getCompactListPetProfileUseCase.getCompactPets())
                    } catch (e: Throwable) {
                        generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
                        Result.failure(e)
                    }
                    result.onSuccess { loadedPets ->
                        pets = loadedPets
                        // coroutineScope gives the suspend call to loadCategories a scope inside
                        // the non-suspending onSuccess lambda.
                        coroutineScope {
                            if (pets.isNotEmpty()) {
                                // The category request type is the name of the birthday type's
                                // enum constant in lower case.
                                loadCategories(birthdayModel.type.name.lowercase())
                            } else {
                                // No pets: none of the updateState branches match, so the list
                                // holds only the birthday card and the request state goes to Idle.
                                updateState(groups = emptyList())
                            }
                        }
                    }
                    result.onFailure {
                        // Shows the error item only if no groups were gathered before; otherwise
                        // the list shrinks to the birthday card.
                        updateState(isError = true)
                    }
                    // The Result is returned from withContext, but the launch block does not use
                    // it.
                    result
                }
            } else {
                // No birthday model: no card, no button and no products; the error's retry calls
                // loadHolidayState again.
                pageState.value = PetProfileState.CANCEL
                requestState.value = RequestState.Error(
                    onClick = { loadHolidayState() }
                )
                _itemsState.value = emptyList()
            }
        }
    }

    /**
     * Rebuilds the whole list from the flags, which are checked in order isLoading, isError, then
     * groups. The groups parameter shadows the groups property, so the error check names the
     * property explicitly. Example: two groups and a birthday card give card, empty, carousel,
     * carousel, empty, five items. requestState always ends as Idle, even while the progress item
     * is shown.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun updateState(isLoading: Boolean = false, isError: Boolean = false, groups: List<AliasGoodsGroup> = emptyList()) {
        _itemsState.value = buildList {
            birthdayItem?.let(::add)
            when {
                isLoading -> add(progressItem)
                isError -> {
                    if (this@PetsHolidayViewModel.groups.isEmpty()) {
                        add(errorItem)
                    }
                }
                groups.isNotEmpty() -> {
                    add(emptyItem)
                    addAll(
                        groups.map { group ->
                            val goodsList = group.goodsList
                            val alias = group.aliasModel
                            // Each carousel gets a scroll keeper keyed by a string built from its
                            // alias, so a rebuild keeps each row's scroll position.
                            val scrollKeeper = this@PetsHolidayViewModel.scrollKeeperFor("pets_holiday_scroll_keeper$alias")
                            // A click on the carousel title opens the goods catalog with that
                            // group's filter.
                            val onClickAction: (GoodsFilter) -> Unit = this@PetsHolidayViewModel::gotoGoodsCatalog
                            CarouselItem.State(
                                uuid = "holiday_carousel_item_state_id",
                                subtitle = null,
                                content = RecyclerContainerItem.State(
                                    uuid = "holiday_recycler_container_item",
                                    scrollKeeper = scrollKeeper,
                                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                                    items = goodsList.items.mapIndexed { index, goods ->
                                        mapper.goodItemMapper.map(
                                            goods = goods,
                                            type = GoodItem.Type.RECOMMENDATION,
                                            width = ViewDimension.Dp(150).value,
                                            height = ViewDimension.MatchParent.value,
                                            isAdaptiveSpacing = true,
                                            cornerRadius = 12f,
                                            onFavoriteClick = { goodsDelegate.favoriteClick(it) },
                                            onBuyClick = { goodsDelegate.buyClick(goods, index) },
                                            onClick = { goodsDelegate.productClick(goods, index) },
                                            onPlusClick = { goodsDelegate.plusClick(it) },
                                            onMinusClick = { goodsDelegate.minusClick(goods) },
                                            onSizeClick = { goodsDelegate.sizeClick(goods) },
                                            onProductNotificationClick = goodsDelegate.productDelegate::onGoodsOpened,
                                            onVideoClick = null,
                                            textBackgroundColorRes = R.color.baselight5,
                                            margins = Dimens2.goodItemMargins,
                                        )
                                    },
                                    padding = Dimens2.containerPadding,
                                    decorations = listOf(
                                        AdaptiveSpacingItemDecoration(spacing = PetProfileMapper.CAROUSEL_SPACING)
                                    )
                                ),
                                margins = Dimens2.carouselMargins,
                                title = CarouselItem.TextState(
                                    text = alias.title,
                                    textRes = R.style.Bold_160B_Black,
                                ),
                                onAliasClick = {
                                    onClickAction(group.goodsFilter)
                                }
                            )
                        }
                    )
                    // Closing empty item after the last carousel.
                    add(emptyItem)
                }
            }
        }
        requestState.value = RequestState.Idle
    }

    /**
     * Pairs a category's alias and goods with the filter used to open its catalog.
     */
    class AliasGoodsGroup(
        val aliasModel: PetAliasModel,
        val goodsList: GoodsList,
        val goodsFilter: GoodsFilter
    )

    /**
     * Fetches categories for the given type. On success each category becomes a group whose filter
     * uses the category alias as both endTitle and catalogAlias; the groups are appended to the
     * groups list and the list is rebuilt. On failure the error is reported, with true as the last
     * flag, and updateState shows the error state.
     */
    private suspend fun loadCategories(type: String) {
        runCatching {
            getCategoriesPetProfileUseCase.getCategories(type)
        }.fold(
            onSuccess = { items ->
                groups.addAll(items.map {
                    AliasGoodsGroup(
                        PetAliasModel(it.id, it.alias, it.title), it.goodsList, GoodsFilter(
                            endTitle = it.alias,
                            catalogAlias = it.alias
                        )
                    )
                })
                updateState(groups = groups)
            },
            onFailure = {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                updateState(isError = true)
            }
        )
    }

    /**
     * Opens the birthday promotion terms for the pets recipient; wired to the birthday card's
     * terms button.
     */
    private fun onClickTermsOfPromotions() {
        nav.openBirthdayTerms(BirthdayRecipient.PETS)
    }

    /*** --- GoodDelegate ---  ***/
    override fun getDelegateUuid(): String {
        // Returns an empty delegate uuid.
        return ""
    }

    /**
     * Runs the interface default but discards it and returns -1.
     */
    override fun getGoodsPosition(uuid: String): Int {
        super.getGoodsPosition(uuid)
        return -1
    }

    /**
     * Reports an empty listing name.
     */
    override val listingName: String get() {
        return ""
    }

    override val viewFrom: Analytics.GoodsViewFrom get() {
        return super.viewFrom
    }

    override val viewType: Analytics.ProductViewFrom? get() = null

    override val isFromBasket: Boolean get() = false

    override val isFromCheckout: Boolean get() = false

    override val isFromOrdersPage: Boolean get() = false

    override val isProductPage: Boolean get() = false

    /**
     * Basket, favorite and postpone callbacks either do nothing or just run the interface
     * defaults; the list is not updated here but in the onDataLoaded callback.
     */
    override fun onPostponedAll(value: Boolean) {}
    override fun onAnyBasketChange(productId: String?) {}
    override fun onBuy(productId: String) { super.onBuy(productId) }
    override fun onBuyFailure() {}
    override fun onPlus(productId: String) { super.onPlus(productId) }
    override fun onPlusFailure() {}
    override fun onMinus(productId: String) { super.onMinus(productId) }
    override fun onMinusFailure() {}
    override fun onDelete(productId: String) { super.onDelete(productId) }
    override fun onDeleteFailure() {}
    override fun onPostponed(productId: String) { super.onPostponed(productId) }
    override fun onAddedFavorite(itemId: String) { super.onAddedFavorite(itemId) }
    override fun onRemovedFavorite(itemId: String) { super.onRemovedFavorite(itemId) }
    override fun onSizeSelected(productId: String) {}

    override val breadCrumbs: List<Category>? get() = null

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.SizeSelectionSource) -> Unit)? = null

    /**
     * Always false, so no available quantity is requested after a product is added to the cart.
     */
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() {
        return false
    }

    /**
     * Stops and clears the goods delegate before the base cleanup, so its work and callbacks end
     * with this ViewModel.
     */
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        super.onCleared()
    }
}
