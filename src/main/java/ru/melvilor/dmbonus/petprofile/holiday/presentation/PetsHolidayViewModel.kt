/*
 * Backs a pet birthday promotion screen. It reads a birthday model from saved state, publishes an
 * app bar, a styled banner and a main button, then loads the user's pets and each pet's goods
 * categories and exposes them as carousels through StateFlows. Control runs from init through
 * loadBirthdayContent, which renders a progress row, fetches pets on the IO dispatcher and calls
 * loadHolidayModels for each pet; every successful call appends to holidayModels and re-renders.
 * The shared holidayItem banner and the accumulated holidayModels are read by every render call,
 * so both must be set before rendering.
 */
package ru.melvilor.dmbonus.petprofile.holiday.presentation

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.petprofile.alias.model.PetAliasModel
import ru.melvilor.dmbonus.domain.petprofile.categories.PetCategoriesInteractor
import ru.melvilor.dmbonus.domain.petprofile.holiday.PetBirthdayBannerTypeModel
import ru.melvilor.dmbonus.domain.petprofile.holiday.SimplePetsBirthdayModel
import ru.melvilor.dmbonus.domain.petprofile.list.PetProfileListInteractor
import ru.melvilor.dmbonus.domain.petprofile.model.PetCompactModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.holiday.mapper.CarouselClickAction
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsActionsListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsBuyListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsDeleteListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsMinusListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsPlusListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsPostponeListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.GoodsSizeListener
import ru.melvilor.dmbonus.petprofile.holiday.mapper.HolidayMapper
import ru.melvilor.dmbonus.petprofile.holiday.ui.PetsHolidayItem
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate as ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegateProvider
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
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.span.SpanUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Also serves as GoodsDelegateProvider for the goods delegate it registers with; most provider
 * callbacks below do nothing or return fixed values, so basket, size and favorite events do not
 * rebuild the list.
 */
class PetsHolidayViewModel(
    private val getListPetProfileInteractor: PetProfileListInteractor,
    private val mapper: HolidayMapper,
    goodsDelegate: ProductDelegate,
    private val getCategoriesPetProfileInteractor: PetCategoriesInteractor,
    private val nav: Navigator,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    stateHandle: SavedStateHandle
) : BaseViewModel(),
    GoodsDelegateProvider,
    ScrollKeeper.Provider
{

    // One goods category for one pet. The aliasModel code becomes the carousel heading, and the
    // whole model is handed to CarouselClickAction when the carousel is tapped.
    class HolidayItemModel(
        val aliasModel: PetAliasModel,
        val goodsList: GoodsList,
        val goodsFilter: GoodsFilter
    )

    // Banner state built in loadBirthdayContent. It stays null when the bonus amount is empty, and
    // render then leaves the banner out; otherwise render puts it first in every list.
    var holidayItem: RecyclerItem? = null

    // Private copy of the constructor parameter so onCleared and the goods listeners in render can
    // reach the delegate.
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    override fun onAnyBasketChange(productId: String?) {
    }

    override fun onSizeSelected(productId: String) {
    }

    // Returns -1 for every id; the screen reports no list positions to the delegate.
    override fun getGoodsPosition(goodsId: String): Int = -1

    override fun onBuyFailure() {
    }

    override fun onDeleteFailure() {
    }

    override fun onPlusFailure() {
    }

    override fun onMinusFailure() {
    }

    override fun onAddedFavorite(productId: String) {
    }

    override fun onRemovedFavorite(productId: String) {
    }

    // Keeps one ScrollKeeper per id, so each carousel built in render gets its own keeper for its
    // id.
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean
        get() = false

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsSource2) -> Unit)? = null

    // Birthday data passed in saved state under the key PET_HOLIDAY. When it is null,
    // loadBirthdayContent publishes an error with a birthday retry instead of loading pets.
    private val birthdayModel: SimplePetsBirthdayModel? = stateHandle["PET_HOLIDAY"]

    private val _items = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val items = _items.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestState.asStateFlow()

    private val _appBarFlow = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow: StateFlow<AppBarItem.State?> = _appBarFlow.asStateFlow()

    private val _buttonFlow = MutableStateFlow<ButtonItem.State?>(null)
    val buttonFlow: StateFlow<ButtonItem.State?> = _buttonFlow.asStateFlow()

    // Starts at NONE. loadBirthdayContent sets CANCEL at the start of each run and START once a
    // birthday model is present; it stays CANCEL when the model is missing.
    private val _promoFlow = MutableStateFlow(ProgressState.NONE)
    val promoFlow: StateFlow<ProgressState> = _promoFlow.asStateFlow()

    enum class ProgressState { NONE, START, CANCEL }

    // Spacer row placed both before and after the carousels in render.
    val emptyState = EmptyItem.State(
        id = "holiday_empty_item_id",
        height = com.vk.superapp.api.generated.restore.a_2.a(16)
    )

    // Row shown while pets are loading, with the shared productHeight from the companion object.
    val progressState = RequestState.Progress(
        id = "holiday_loading_products",
        height = productHeight
    )
    // Shown by render only while no holiday models have loaded; its action receives this view
    // model.
    val errorState = RequestState.Error(
        id = "holiday_error_products",
        height = productHeight,
        action = RetryProductsAction(this)
    )

    // Filled only by loadHolidayModels, which appends each pet's categories; render receives the
    // whole list collected so far, so carousels from earlier pets stay on screen.
    val holidayModels = ArrayList<HolidayItemModel>()
    // Replaced with the interactor's result after a successful getPets call.
    var pets: List<PetCompactModel> = listOf()

    // The remaining overrides give the delegate fixed answers: not opened from basket, checkout,
    // orders or a product page, an empty uuid and listing name, no breadcrumbs.
    override fun onPostponedAll(isAll: Boolean) {
    }

    override val isFromBasket: Boolean
        get() = false
    override val isFromCheckout: Boolean
        get() = false
    override val isFromOrdersPage: Boolean
        get() = false
    override val isProductPage: Boolean
        get() = false

    override fun onMinus(productId: String) {
    }

    override val delegateUuid: String
        get() = ""

    override val listingName: String?
        get() = ""

    override val breadCrumbs: List<Category>?
        get() = null

    // Registration comes first so the delegate knows this provider before any goods item is built.
    init {
        goodsDelegate.register(this)
        val appBarItemState: AppBarItem.State = AppBarItem.State.Icons(
            backBtn = AppBarItem.ButtonIconConfig(
                iconId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = BackPressedAction(this)
            )
        )
        _appBarFlow.value = appBarItemState
        // Only launches a coroutine and returns, so the goods listener below is set after the call
        // returns and not after loading finishes.
        loadBirthdayContent()
        goodsDelegate.setListener(GoodsListener(this))
    }

    // Passed as a function reference into the banner state, which opens the terms for the PETS
    // recipient.
    private fun onClickTermsOfPromotions() {
        nav.openBirthdayTerms(BirthdayRecipient.PETS)
    }

    private fun loadBirthdayContent() {
        viewModelScope.launch {
            // Resets screen state for each run: promo CANCEL, request in progress, empty list.
            _promoFlow.value = ProgressState.CANCEL
            _requestState.value = RequestState.Progress()
            _items.value = emptyList()

            val birthdayModel = birthdayModel
            if (birthdayModel != null) {

                val bonusAmount = birthdayModel.amount
                // A banner is built only for a non-empty bonus amount; with an empty amount
                // holidayItem becomes null.
                holidayItem =
                    if (bonusAmount.isNotEmpty()) {
                        // The title is picked by banner type and isAllAmount, e.g. BEFORE_BIRTHDAY
                        // with isAllAmount false gives pets_holiday_birthday_before. The when is
                        // used as an expression, so every enum value must be covered.
                        val titleId = when (birthdayModel.petBirthdayBannerTypeModel) {
                            PetBirthdayBannerTypeModel.AFTER_BIRTHDAY -> {
                                if (birthdayModel.isAllAmount) {
                                    R.string.pets_holiday_birthday_after_all
                                } else {
                                    R.string.pets_holiday_birthday_after
                                }
                            }

                            PetBirthdayBannerTypeModel.BEFORE_BIRTHDAY -> {
                                if (birthdayModel.isAllAmount) {
                                    R.string.pets_holiday_birthday_before_all
                                } else {
                                    R.string.pets_holiday_birthday_before
                                }
                            }
                        }
                        // Text layout: styled title, 16 spacing, description part 1, a space, the
                        // bonus text formatted with the amount in its own style, ". ", then
                        // description part 2. Both the title and the description range also get a
                        // bold StyleSpan.
                        val description = SpannableStringBuilder().apply {
                            val titleStyleSpan = StyleSpan(Typeface.BOLD)
                            // The builder is empty here, so the title span starts at 0.
                            var start = this.length
                            append(
                                SpannableString(mapper.resourceManager.getString(titleId)).apply {
                                    setSpan(
                                        TextAppearanceSpan(mapper.context, R.style.Bold_160B_Black),
                                        0,
                                        this.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            )
                            // INCLUSIVE_EXCLUSIVE excludes text appended at the span's end, so the
                            // description added next does not take the title span.
                            setSpan(titleStyleSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            SpanUtils.applySpacing(spannableStringBuilder = this, spacing = 16)
                            val descriptionStyleSpan = StyleSpan(Typeface.BOLD)
                            // Taken after the spacing so the bold description span starts after
                            // the gap and not over it.
                            start = this.length
                            mapper.appendText(this, mapper.resourceManager.getString(R.string.pets_holiday_birthday_description_path_1))
                            append(' ')
                            val birthdayText = SpannableString(
                                mapper.resourceManager.getFormattedString(R.string.pets_holiday_birthday_bonus, bonusAmount)
                            ).apply {
                                setSpan(
                                    TextAppearanceSpan(mapper.context, R.style.Bold_125B_Nice),
                                    0,
                                    this.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            append(birthdayText)
                            mapper.appendText(this, ". ")
                            mapper.appendText(this, mapper.resourceManager.getString(R.string.pets_holiday_birthday_description_path_2))
                            setSpan(descriptionStyleSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }

                        // SpannedString stores an immutable copy of the builder for the item
                        // state; the footnote is also formatted with the bonus amount.
                        PetsHolidayItem.State(
                            footnote = mapper.resourceManager.getFormattedString(R.string.pets_holiday_terms_of_promotions, bonusAmount),
                            description = SpannedString(description),
                            onClickTermsOfPromotions = ::onClickTermsOfPromotions
                        )
                    } else {
                        null
                    }
                if (promoFlow.value != ProgressState.START) {
                    _promoFlow.value = ProgressState.START
                }

                // The button state argument is ignored; a click first marks birthday loading on
                // the navigator, then opens rewards.
                val onClickCallback = { _: ButtonItem.State ->
                    nav.setBirthdayLoading(true)
                    nav.openBirthdayRewards()
                }

                val buttonItem = ButtonItem.State(
                    id = "holiday_button_id",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = mapper.resourceManager.getString(R.string.pets_holiday_birthday_button),
                    onClick = onClickCallback,
                    padding = Colors.buttonPadding,
                    width = ViewDimension.MatchParent,
                    textColor = ColorValue.Res(R.color.primary_light4),
                )
                _buttonFlow.value = buttonItem

                // Pet loading and the renders inside this block run on the IO dispatcher and write
                // the StateFlows from there.
                withContext(Dispatchers.IO) {
                    // Shows the banner (if any) plus the progress row while pets load.
                    render(isLoading = true)
                    val petResponse = getListPetProfileInteractor.getPets()
                    // On failure the error goes to the shared handler, then render shows the error
                    // row, since holidayModels is still empty at this point unless an earlier run
                    // filled it.
                    val exception = petResponse.exceptionOrNull()
                    if (exception != null) {
                        generalExceptionHandlerDelegate.handle(exception, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                        render(isError = true)
                    } else {
                        pets = petResponse.getOrThrow()
                        // With no pets, render with defaults leaves only the banner and sets the
                        // request state to Idle.
                        if (pets.isEmpty()) render()
                        // loadHolidayModels is called in sequence for each pet, not in parallel;
                        // each success re-renders, so carousels appear pet by pet, and
                        // coroutineScope returns only after all calls finish.
                        coroutineScope {
                            pets.forEach { pet ->
                                loadHolidayModels(pet.id)
                            }
                        }
                    }
                }
            } else {
                // No birthday model: the error state's retry action reloads the birthday content.
                _promoFlow.value = ProgressState.CANCEL
                _requestState.value = RequestState.Error(action = RetryBirthdayAction(this@PetsHolidayViewModel))
                _items.value = emptyList()
            }
        }
    }

    // Builds the whole list from scratch on every call and replaces the items flow. Examples:
    // isLoading with a banner gives [banner, progress]; loaded models give [banner, spacer,
    // carousel per model, spacer]. In every branch the request state ends Idle.
    fun render(
        isLoading: Boolean = false,
        isError: Boolean = false,
        holidayModels: List<HolidayItemModel> = emptyList()
    ) {
        val items = arrayListOf<RecyclerItem>()
        holidayItem?.let { items.add(it) }
        if (isLoading) {
            items += progressState
        } else if (isError) {
            // Checks the property, not the parameter of the same name, so an error after some
            // models loaded leaves only the banner in the list.
            if (this@PetsHolidayViewModel.holidayModels.isEmpty()) {
                items += errorState
            }
        } else {
            // An empty model list adds nothing after the banner.
            if (holidayModels.isNotEmpty()) {
                items += emptyState

                val carouselItems = ArrayList<CarouselItem.State>()
                holidayModels.forEach { holidayModel ->
                    val itemsSlider = holidayModel.goodsList
                    val aliasModel = holidayModel.aliasModel
                    // The keeper id is built from the alias model's string form, so models with
                    // equal string forms share scroll position.
                    val scrollKeeper = scrollKeeperFor("pets_holiday_scroll_keeper$aliasModel")

                    // A new action per model; CarouselClickAction pairs it with the model being
                    // tapped.
                    val onClickAction = OpenHolidayCategoryAction(this)
                    // Each goods item gets its own listeners bound to the goods delegate; the plus
                    // and minus listeners also get the goods and its index in this category.
                    val goodsItems = itemsSlider.items.mapIndexed { index, goods ->
                        mapper.goodsItemMapper.map(
                            goods,
                            GoodItem.Type.RECOMMENDATION,
                            ViewDimension.Dp(150).value,
                            ViewDimension.MatchParent.value,
                            true,
                            spacing = 12,
                            buyListener = GoodsBuyListener(goodsDelegate, mapper),
                            plusListener = GoodsPlusListener(goodsDelegate, mapper, goods, index),
                            minusListener = GoodsMinusListener(goodsDelegate, mapper, goods, index),
                            deletePostponedListener = GoodsPostponeListener(goodsDelegate, mapper),
                            sizesListener = GoodsSizeListener(goodsDelegate, goods),
                            deleteListener = GoodsDeleteListener(goodsDelegate, mapper, goods),
                            actionListener = GoodsActionsListener(goodsDelegate),
                            favoriteListener = null,
                            backColor = R.color.baselight5,
                            padding = Colors.goodItemPadding
                        )
                    }
                    // The heading text comes from aliasModel.code, which loadHolidayModels fills
                    // from the category alias.
                    val carouselModel = CarouselItem.TextState(
                        text = aliasModel.code,
                        textAppearance = R.style.Bold_160B_Black)
                    carouselItems += CarouselItem.State(
                        id = "holiday_carousel_item_state_id",
                        title = null,
                        goodsList = RecyclerContainerItem.State(
                            busId = "holiday_recycler_container_item",
                            scrollKeeper = scrollKeeper,
                            layoutType = RecyclerContainerItem.LayoutType.Linear(),
                            items = goodsItems,
                            padding = Colors.containerPadding,
                            decorations = listOf(
                                AdaptiveSpacingItemDecoration(HolidayMapper.productSpacing)
                            )
                        ),
                        padding = Colors.carouselPadding,
                        text = carouselModel,
                        onClick = CarouselClickAction(onClickAction, holidayModel))
                }
                // Carousels follow the leading spacer in model order, then the trailing spacer
                // closes the list.
                items += carouselItems
                items += emptyState
            }
        }
        _items.value = items
        _requestState.value = RequestState.Idle
    }

    // Turns one pet's categories into holiday models and re-renders with everything loaded so far.
    suspend fun loadHolidayModels(petId: String) {
        val resultCategories = try {
            Result.success(getCategoriesPetProfileInteractor.getCategories(petId = petId))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the surrounding coroutine can still be cancelled instead
            // of the cancellation being reported as a load error.
            throw e
        } catch (e: Throwable) {
            // Any other error goes to the shared handler and becomes a failed Result instead of
            // ending the loop over pets.
            generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }
        // Each category maps to one model: the filter uses the category name as both title and
        // category name; the alias model takes id, name as alias and alias as code.
        resultCategories.onSuccess { list ->
            val categories = list.map { category ->
                val goodsFilter = GoodsFilter(title = category.name, categoryName = category.name)
                HolidayItemModel(
                    aliasModel = PetAliasModel(id = category.id, alias = category.name, code = category.alias),
                    goodsList = category.goodsList,
                    goodsFilter = goodsFilter
                )
            }
            holidayModels.addAll(categories)
            render(holidayModels = holidayModels)
        }
        // A failed pet shows the error row only when no models have loaded yet, as render decides.
        if (resultCategories.exceptionOrNull() != null) {
            render(isError = true)
        }
    }

    // Detaches and clears the goods delegate before the base class cleanup.
    override fun onCleared() {
        goodsDelegate.detach()
        goodsDelegate.clear()
        super.onCleared()
    }

    private companion object {
        /**
         * 100 dp converted to pixels once, shared by the progress and error rows.
         */
        val productHeight = DimensionUtils.dpToPx(100)
    }
}
