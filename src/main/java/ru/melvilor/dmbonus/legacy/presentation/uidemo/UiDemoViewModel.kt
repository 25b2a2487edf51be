/*
 * Builds a showcase screen for UI-kit components. start registers one titled section per
 * component, each backed by a delegate's item-building function, and refreshItems publishes either
 * a searchable list of section titles or the content of the one chosen section. Clicking a title
 * stores it in selectedKey and re-runs refreshItems. That method picks one of three modes and
 * writes the recycler list, the search field state and the app bar states together. Construction
 * wires a shared parent into many delegates before start can call any of their item functions, and
 * scroll positions are kept per id through one simple provider.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo

import com.melvilor.recycli.adapters.RecyclerItem
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.AppBarDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.BadgeDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.BannerSimpleDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.BoardingTooltipDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ButtonDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ButtonIconDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ButtonNarrowDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.CategoryDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.CheckBoxDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ColorWheelDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.CounterDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.CumulativeDiscountDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.DmBottomSheetDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.DropDownDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.EmptySearchState
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.LabelDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.LoadingErrorDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.LoadingItemDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.NotificationDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.NotificationProgressDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.PaymentButtonsDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.PinDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ProductDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.ProductFeedbackDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.PromoCodeDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.PromoCodeQrDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.PromoCodesDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.RadioBoxDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.RadioColorDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.RadioDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.RatingDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SearchDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SearchTextDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SegmentedControlDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SelectDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SnackBarDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.SwitcherDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.TagDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.TextFieldCodeDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.TextFieldDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.TileDelegate
import ru.melvilor.dmbonus.legacy.presentation.uidemo.delegate.TooltipDelegate
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.getUikitComponentVersion
import ru.melvilor.dmbonus.uikit.R as uikitR
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.colorwheel.ColorWheelItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dropdown.DropDownItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.pin.PinItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

/**
 * Receives every component delegate and the navigator through the constructor, so the delegates'
 * own state outlives each refresh. The view model implements ScrollKeeper.Provider by passing
 * calls to its own SimpleProvider.
 */
class UiDemoViewModel(
    private val appBarDelegate: AppBarDelegate,
    private val checkBoxDelegate: CheckBoxDelegate,
    private val radioBoxDelegate: RadioBoxDelegate,
    private val tagDelegate: TagDelegate,
    private val labelDelegate: LabelDelegate,
    private val radioColorDelegate: RadioColorDelegate,
    private val textFieldCodeDelegate: TextFieldCodeDelegate,
    private val tooltipDelegate: TooltipDelegate,
    private val productFeedbackDelegate: ProductFeedbackDelegate,
    private val paymentButtonsDelegate: PaymentButtonsDelegate,
    private val loadingErrorDelegate: LoadingErrorDelegate,
    private val counterDelegate: CounterDelegate,
    private val radioDelegate: RadioDelegate,
    private val cumulativeDiscountDelegate: CumulativeDiscountDelegate,
    private val badgeDelegate: BadgeDelegate,
    private val categoryDelegate: CategoryDelegate,
    private val buttonDelegate: ButtonDelegate,
    private val bannerSimpleDelegate: BannerSimpleDelegate,
    private val notificationDelegate: NotificationDelegate,
    private val snackBarDelegate: SnackBarDelegate,
    private val tileDelegate: TileDelegate,
    private val buttonIconDelegate: ButtonIconDelegate,
    private val selectDelegate: SelectDelegate,
    private val ratingDelegate: RatingDelegate,
    private val promoCodeQrDelegate: PromoCodeQrDelegate,
    private val promoCodeDelegate: PromoCodeDelegate,
    private val switcherDelegate: SwitcherDelegate,
    private val textFieldDelegate: TextFieldDelegate,
    private val productDelegate: ProductDelegate,
    private val notificationProgressDelegate: NotificationProgressDelegate,
    private val searchDelegate: SearchDelegate,
    private val dropDownDelegate: DropDownDelegate,
    private val dmBottomSheetDelegate: DmBottomSheetDelegate,
    private val buttonNarrowDelegate: ButtonNarrowDelegate,
    private val promoCodesDelegate: PromoCodesDelegate,
    private val searchTextDelegate: SearchTextDelegate,
    private val loadingItemDelegate: LoadingItemDelegate,
    private val boardingTooltipDelegate: BoardingTooltipDelegate,
    private val segmentedControlDelegate: SegmentedControlDelegate,
    private val colorWheelDelegate: ColorWheelDelegate,
    private val pinDelegate: PinDelegate,
    private val nav: Navigator,
) : BaseViewModel(), ScrollKeeper.Provider {

    // Holds the exact title of the open section, including any version suffix. Null means the
    // section list with the search field is shown. In the shown code it is only assigned inside
    // the click handlers built by addSection.
    private var selectedKey: String? = null

    // All scroll keepers handed out by scrollKeeperFor come from this one instance, so each id
    // maps to state held by this view model.
    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    // Starts empty and is filled by the first refreshItems call at the end of start.
    val recyclerViewState = RecyclerRegularLiveData(emptyList())

    // Non-empty only while the "AppBarItem" section is open. Every other branch of refreshItems
    // resets it to an empty list.
    private val _appBarStates = MutableStateFlow<List<AppBarItem.State>>(emptyList())
    val appBarStates = _appBarStates.asStateFlow()

    // Non-null only in list mode. The other two branches set it to null, so the search field is
    // not kept while a section is open.
    private val _searchFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val searchFieldState = _searchFieldState.asStateFlow()

    private val _extraState = MutableStateFlow<Any?>(null)
    val extraState = _extraState.asStateFlow()

    // Contract for the view side. It exposes the recycler state, a scroll keeper source typed as
    // this view model, a background colour setter and an update notification.
    interface ViewCallbacks {

        val recyclerViewState: RecyclerRegularLiveData

        val scrollKeeperProvider: UiDemoViewModel

        /** Устанавливает цвет фона экрана */
        fun setBackgroundColor(color: Int)

        /** Уведомляет вью об обновлении значений */
        fun updateState()
    }

    // Maps each section title to the function that builds that section's items. Keys must equal
    // the titles stored in sectionItems, because a click looks up the provider by that title.
    // Registering a title twice replaces its provider but still adds a second list entry.
    private val sectionProviders = LinkedHashMap<String, Function0<List<RecyclerItem>>>()
    // Clickable title rows in registration order. List mode shows them or a filtered subset of
    // them.
    private val sectionItems = ArrayList<DmTextItem.State>()

    // Runs at construction, so every start call comes after the parents below are assigned.
    init {
        initDelegates(counterDelegate)
        // A single DelegateParent wrapping this view model is shared by all the delegates assigned
        // below. Delegates left out of this list, such as checkBoxDelegate or ratingDelegate, get
        // no parent here.
        val delegateParent = DelegateParent(this)
        counterDelegate.parent = delegateParent
        tooltipDelegate.parent = delegateParent
        productDelegate.parent = delegateParent
        notificationProgressDelegate.parent = delegateParent
        promoCodesDelegate.parent = delegateParent
        searchTextDelegate.parent = delegateParent
        buttonIconDelegate.parent = delegateParent
        buttonDelegate.parent = delegateParent
        boardingTooltipDelegate.parent = delegateParent
        segmentedControlDelegate.parent = delegateParent
        switcherDelegate.parent = delegateParent
        labelDelegate.parent = delegateParent
        tagDelegate.parent = delegateParent
        badgeDelegate.parent = delegateParent
        buttonNarrowDelegate.parent = delegateParent
        loadingItemDelegate.parent = delegateParent
        notificationDelegate.parent = delegateParent
        categoryDelegate.parent = delegateParent
        selectDelegate.parent = delegateParent
        pinDelegate.parent = delegateParent
    }

    // Registers a section in two places: the provider goes into the map, and a title row goes into
    // the visible list. The provider is stored, not called, so its items are built only when the
    // section is opened.
    private fun addSection(title: String, provider: () -> List<RecyclerItem>) {
        sectionProviders[title] = provider
        // The click lambda captures title, so opening a section later sets selectedKey to exactly
        // the registered key and rebuilds the screen.
        sectionItems.add(
            DmTextItem.State(
                text = title,
                style = R.style.Regular_125_Black,
                onClick = {
                    selectedKey = title
                    refreshItems()
                },
                padding = Dimens2.itemPadding,
            )
        )
    }

    // Each call appends to sectionItems, so calling start a second time would show every title
    // twice. The map keeps one entry per title.
    override fun start() {
        // This provider is never called. refreshItems handles the "AppBarItem" key in its own
        // branch before the map lookup.
        addSection("AppBarItem") { emptyList() }
        addSection("OnBoardingTooltipItem", boardingTooltipDelegate::getItems)
        addSection("Loading", loadingItemDelegate::getItems)
        addSection("TextFieldCodeItem", textFieldCodeDelegate::getItems)
        // The version string is appended at registration and becomes part of the key. The same
        // title text is used both for display and for lookup.
        addSection("CheckBoxItem ${CheckBoxItem::class.java.getUikitComponentVersion()}", checkBoxDelegate::getItems)
        addSection("RadioBoxItem", radioBoxDelegate::getItems)
        addSection("Tag", tagDelegate::getItems)
        addSection("Label", labelDelegate::getItems)
        addSection("Radio color item", radioColorDelegate::getItems)
        addSection("SBP payment button", paymentButtonsDelegate::getItems)
        addSection("Loading error", loadingErrorDelegate::getItems)
        addSection("Counter", counterDelegate::getItems)
        addSection("RadioItemView", radioDelegate::getItems)
        addSection("Накопительная скидка", cumulativeDiscountDelegate::getItems)
        addSection("Badge", badgeDelegate::getItems)
        addSection("Tooltip", tooltipDelegate::getItems)
        addSection("CategoryItem ${CategoryItem::class.java.getUikitComponentVersion()}", categoryDelegate::getItems)
        addSection("PinItem ${PinItem::class.java.getUikitComponentVersion()}", pinDelegate::getItems)
        addSection("Button", buttonDelegate::getItems)
        addSection("Segmented Control", segmentedControlDelegate::getItems)
        addSection("BannerSimpleItem", bannerSimpleDelegate::getItems)
        addSection("Notification ${NotificationItem::class.java.getUikitComponentVersion()}", notificationDelegate::getItems)
        addSection("Snackbar item font scale limited", snackBarDelegate::getItems)
        addSection("TileMenu", tileDelegate::getItems)
        addSection("ButtonIcon", buttonIconDelegate::getItems)
        addSection("Select ${SelectItem::class.java.getUikitComponentVersion()}", selectDelegate::getItems)
        addSection("Rating", ratingDelegate::getItems)
        addSection("PromoCodeQrView", promoCodeQrDelegate::getItems)
        addSection("PromoCodeView", promoCodeDelegate::getItems)
        addSection("Switcher", switcherDelegate::getItems)
        addSection("TextField", textFieldDelegate::getItems)
        addSection("ProductItem", productDelegate::getItems)
        addSection("ProductFeedbackItem", productFeedbackDelegate::getItems)
        addSection("ProgressBarCircle", notificationProgressDelegate::getItems)
        // One delegate backs two sections through different methods. Each section has its own
        // title key and builds its own list.
        addSection("ProgressBarCircle button for snackBar, click for show", notificationProgressDelegate::getButton)
        addSection("SearchItem", searchDelegate::getItems)
        addSection("DropDownItem ${DropDownItem::class.java.getUikitComponentVersion()}", dropDownDelegate::getItems)
        addSection("DemoBottomSheetDialog", dmBottomSheetDelegate::getItems)
        addSection(
            "Button Narrow",
            buttonNarrowDelegate::getItems
        )
        addSection("Promocodes", promoCodesDelegate::getItems)
        addSection(
            "ColorWheelItem ${ColorWheelItem::class.java.getUikitComponentVersion()}",
            colorWheelDelegate::getItems
        )
        // selectedKey is still null at this point, so the first publish shows the full, unfiltered
        // section list.
        refreshItems()
    }

    // Chooses the screen mode from selectedKey. Each branch sets all three outputs, so state left
    // by the previous mode is cleared.
    private fun refreshItems() {
        when (selectedKey) {
            "AppBarItem" -> {
                // In this mode the demo lives entirely in the app bar states, so the recycler is
                // emptied and the search field hidden.
                recyclerViewState.value = emptyList()
                _searchFieldState.value = null
                // Publishes four app bars: a search bar with back and share buttons, an icon bar
                // with back and three action icons, an icon bar with back and a card icon built
                // from positional arguments, and a titled bar with left and right narrow text
                // buttons. All four share the same secondary surface background.
                _appBarStates.value = listOf(
                    AppBarItem.State.Search(
                        AppBarItem.AppBarConfig(
                            backgroundColor = ColorValue.Res(R.color.surface_secondary)
                        ),
                        AppBarItem.ButtonIconConfig(
                            resId = uikitR.drawable.ic_24_arrow_long_left,
                        ),
                        actions = AppBarItem.ButtonIconConfig(resId = uikitR.drawable.ic_24_share_android),
                        searchState = EmptySearchState
                    ),
                    AppBarItem.State.Icons(
                        AppBarItem.AppBarConfig(
                            backgroundColor = ColorValue.Res(R.color.surface_secondary)
                        ),
                        AppBarItem.ButtonIconConfig(
                            resId = uikitR.drawable.ic_24_arrow_long_left,
                        ),
                        AppBarItem.ButtonIconConfig(resId = uikitR.drawable.ic_24_share_android),
                        AppBarItem.ButtonIconConfig(resId = uikitR.drawable.ic_24_heart_plus),
                        AppBarItem.ButtonIconConfig(resId = uikitR.drawable.ic_24_plus),
                    ),
                    AppBarItem.State.Icons(
                        AppBarItem.AppBarConfig(
                            backgroundColor = ColorValue.Res(R.color.surface_secondary)
                        ),
                        AppBarItem.ButtonIconConfig(
                            resId = uikitR.drawable.ic_24_arrow_long_left,
                        ),
                        AppBarItem.ButtonIconConfig(uikitR.drawable.ic_pay_card, null, null, false),
                    ),
                    AppBarItem.State.Button(
                        AppBarItem.AppBarConfig(
                            backgroundColor = ColorValue.Res(R.color.surface_secondary),
                            title = "Фильтры"
                        ),
                        rightNarrowButton = AppBarItem.ButtonNarrowConfig(
                            text = "Очистить всё"
                        ),
                        leftNarrowButton = AppBarItem.ButtonNarrowConfig(
                            text = "Назад"
                        )
                    )
                )
            }
            // Раздел не выбран: список разделов, отфильтрованный по строке поиска
            null -> {
                // The field reads its current text from searchTextDelegate and reports edits to
                // the same delegate. That delegate owns the search text, not this view model.
                _searchFieldState.value = TextFieldItem.State(
                    "search_text_field",
                    searchTextDelegate.searchText,
                    searchTextDelegate::onSearchTextFieldValueChanged,
                    hint = "Поиск",
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.SpecialOutlined,
                    padding = Dimens2.itemPadding,
                )
                // List mode shows the search field instead of any app bar.
                _appBarStates.value = emptyList()
                // Filters against the delegate's current text. For example, "button" keeps five
                // titles: "SBP payment button", "Button", "ButtonIcon", "ProgressBarCircle button
                // for snackBar, click for show" and "Button Narrow". A trailing space, as in "tag
                // ", splits into "tag" and an empty word, giving the pattern "tag.*". That pattern
                // still matches titles containing "tag".
                recyclerViewState.value = if (searchTextDelegate.searchText.isNotEmpty()) {
                    // Builds the pattern from the lowercased search text, with each word matched
                    // literally and each space replaced by ".*", so words must appear in the typed
                    // order but may have anything between them. For example, "check box" matches
                    // the lowercased title "checkboxitem …". The pattern is rebuilt for every
                    // section item.
                    sectionItems.filter { state ->
                        val regex = searchTextDelegate.searchText.lowercase()
                            .split(" ")
                            .joinToString(".*") { Regex.escape(it) }
                            .let { Regex("\\.*$it\\.*") }
                        // Both sides are lowercased, so matching ignores case. containsMatchIn
                        // accepts the match anywhere in the title.
                        regex.containsMatchIn(state.text.lowercase())
                    }
                } else {
                    // An empty search shows every section row in the order start registered them.
                    sectionItems
                }
            }
            else -> {
                // An open section shows only its items, with neither the search field nor app
                // bars.
                _searchFieldState.value = null
                _appBarStates.value = emptyList()
                // The provider is invoked on every refresh, so items are rebuilt from the
                // delegate's current state rather than cached. Because selectedKey only takes
                // registered titles, the lookup finds a provider.
                recyclerViewState.value = sectionProviders[selectedKey]?.invoke()
            }
        }
    }

    // Satisfies ScrollKeeper.Provider by passing the id through to the shared SimpleProvider.
    // Repeated calls with the same id go to the same provider instance.
    override fun scrollKeeperFor(
        id: String,
    ): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }
}
