/*
 * Builds the state for a screen that describes a split-payment service. The screen has a toolbar
 * with a back action, an optional bottom button, a list of recycler items and a loading/error
 * state, each exposed as a read-only StateFlow over a private MutableStateFlow. The toolbar is set
 * at construction, and start() begins loading and, when the navigation args ask for it, publishes
 * the button. loadData() fetches payment content in viewModelScope and turns the service info into
 * an image, a title and description, up to two tariff cards and a numbered list of helper
 * paragraphs, then publishes them in one assignment. The request state goes from Progress to Idle
 * on success, or to Error with a retry callback on failure.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.browserpage.api.BrowserOpener
import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The SavedStateHandle is both handed to DelegatingViewModel and read directly for the screen
 * arguments below.
 */
class DolyamePaymentInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    private val navBrowserPage: BrowserOpener,
    private val resManager: ResourceProvider,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val getPaymentContentInteractor: PaymentContentProvider,
    private val dolyamePaymentInfoMapper: DolyamePaymentInfoMapper,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Only start() writes this flow, so it stays null, and no bottom button is offered, unless the
     * arguments ask for buttons.
     */
    private val _paymentContentState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val paymentContentFlow: StateFlow<ButtonItem.State?> = _paymentContentState.asStateFlow()

    /**
     * loadData() replaces the whole list. If the content or its split-payment part is null, the
     * list keeps whatever it held before.
     */
    private val _itemsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val itemsFlow: StateFlow<List<RecyclerItem>> = _itemsState.asStateFlow()

    /**
     * The flow is null only until the init block runs.
     */
    private val _toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarFlow: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    /**
     * loadData() sets Progress before fetching, then Idle once the fetch returns or Error if it
     * throws.
     */
    private val _requestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestStateFlow: StateFlow<RequestState> = _requestState.asStateFlow()

    /**
     * When the key is absent, the screen falls back to WITHOUT_BUTTONS, so opening it without
     * arguments shows no button.
     */
    private val args: DolyamePaymentInfoArgs = savedStateHandle["KEY_ARGS"] ?: DolyamePaymentInfoArgs.WITHOUT_BUTTONS

    init {
        // Set in init so the back action is available before any data has loaded. closeClick is
        // passed as a function reference.
        _toolbarState.value = DmToolbar.asJustBack(::closeClick)
    }

    /**
     * loadData() only launches a coroutine and returns, so the button state below is published
     * right away without waiting for the content.
     */
    override fun start() {
        super.start()

        loadData()

        if (args.isWithButtons) {
            // The first argument is a fixed string id for the item. The text comes from resources,
            // and the click goes to onMoreAboutServiceButtonClicked.
            _paymentContentState.value = ButtonItem.State(
                "dolyame_info_button_item",
                width = ViewDimension.MatchParent,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString2(R.string.product_dolyame_payment_info_button),
                onClick = ::onMoreAboutServiceButtonClicked,
            )
        }
    }

    /**
     * Pops the current screen off the app navigator.
     */
    fun closeClick() {
        nav.pop()
    }

    /**
     * The parameter matches the button's onClick signature so the function reference can be passed
     * in start(). The browser page is opened with PAGE_TITLE as its title.
     */
    fun onMoreAboutServiceButtonClicked(state: ButtonItem.State) {
        navBrowserPage.open(
            title = PAGE_TITLE,
            url = "https://dolyame.ru/",
        )
    }

    /**
     * This is public because the Error state passes it back as the reload action.
     */
    fun loadData() {
        _requestState.value = RequestState.Progress()

        viewModelScope.launch {
            // runCatching also catches CancellationException, which is why the failure branch
            // rethrows it before reporting.
            runCatching {
                getPaymentContentInteractor.getPaymentContent()
            }.onSuccess { content ->
                content?.dolyame?.let { dolyame ->
                    val resources = dolyamePaymentInfoMapper.resManager
                    // The items are built in screen order: image, title and description first,
                    // then the tariff cards, then the helper paragraphs.
                    val items = ArrayList<RecyclerItem>()
                    val main = dolyame.serviceInfo.main
                    items.addAll(
                        listOf<RecyclerItem>(
                            ImageItem.State(
                                "dolyame_info_train_image",
                                ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_dolyame_payment_train),
                                DpRectPresets.imageRect,
                                ViewDimension.MatchParent,
                                scaleType = ImageView.ScaleType.FIT_CENTER,
                            ),
                            DmTextItem.State(
                                "dolyame_info_title",
                                main.title,
                                appearance = R.style.Bold_160B_BaseDark,
                                padding = DpRectPresets.titleRect,
                            ),
                            DmTextItem.State(
                                "dolyame_info_subtitle",
                                main.description,
                                appearance = R.style.Regular_100_BaseDark,
                                padding = DpRectPresets.textRect,
                            ),
                        )
                    )

                    val tariffs = dolyame.serviceInfo.tariffs

                    // A tariff is picked by an exact name match, and only the first match is used.
                    // When no tariff has that name, its card is left out.
                    val weeksTariff = tariffs.firstOrNull { it.name == "dolyame" }
                    val weeksContainer = if (weeksTariff != null) {
                        val weeksItems = ArrayList<RecyclerItem>()
                        weeksItems.add(
                            DmTextItem.State(
                                "dolyame_info_weeks_title",
                                weeksTariff.title,
                                appearance = R.style.Bold_135B_BaseDark,
                                margins = DpRectPresets.tariffTitleRect,
                            )
                        )
                        weeksItems.add(
                            DmTextItem.State(
                                "dolyame_info_weeks_text",
                                weeksTariff.description,
                                appearance = R.style.Regular_100_BaseDark,
                                margins = DpRectPresets.tariffTextRect,
                            )
                        )
                        // Conditions at indices 0 to 3 fill the four schedule periods, and any
                        // later entries are ignored. With three conditions, the fourth period
                        // becomes an empty string.
                        weeksItems.add(
                            DolyamePaymentScheduleItem.State(
                                "dolyame_payment_weeks_schedule",
                                DpRectPresets.tariffTextRect,
                                DolyamePaymentScheduleItem.PaymentPeriods(
                                    weeksTariff.conditions.getOrNull(0) ?: "",
                                    weeksTariff.conditions.getOrNull(1) ?: "",
                                    weeksTariff.conditions.getOrNull(2) ?: "",
                                    weeksTariff.conditions.getOrNull(3) ?: "",
                                ),
                            )
                        )
                        weeksItems.add(
                            DmTextItem.State(
                                "dolyame_info__weeks_schedule_text",
                                weeksTariff.note,
                                appearance = R.style.Regular_70_BaseNormal,
                                margins = DpRectPresets.noteRect,
                            )
                        )
                        // The weeks card is a single-column linear container on a light background
                        // with 16 dp rounded corners.
                        RecyclerContainerItem.State(
                            "weeks_dolyame_payment_info_container",
                            layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                            recyclerState = weeksItems,
                            backgroundColor = ColorValue.Res(R.color.base_light3),
                            backgroundCornerRadiusDp = 16,
                            dmPadding = DpRectPresets.containerRect,
                            dmMargin = DpRectPresets.weeksContainerRect,
                        )
                    } else {
                        null
                    }

                    val monthsTariff = tariffs.firstOrNull { it.name == "dolyame_2" }
                    val monthsContainer = if (monthsTariff != null) {
                        val monthsItems = ArrayList<RecyclerItem>()
                        // mutate() gives this drawable its own state, so setting bounds and tint
                        // does not change other drawables loaded from the same resource.
                        val checkDrawable = resources.getDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check)?.mutate()
                        checkDrawable?.setBounds(0, 0, checkDrawable.intrinsicWidth, checkDrawable.intrinsicHeight)
                        checkDrawable?.setTint(ContextCompat.getColor(resources.context, R.color.nice_normal))
                        monthsItems.add(
                            DmTextItem.State(
                                "dolyame_info_title",
                                monthsTariff.title,
                                appearance = R.style.Bold_135B_BaseDark,
                                padding = DpRectPresets.tariffTitleRect,
                            )
                        )
                        monthsItems.add(
                            DmTextItem.State(
                                "dolyame_info_months_text",
                                monthsTariff.description,
                                appearance = R.style.Regular_100_BaseDark,
                                padding = DpRectPresets.tariffTextRect,
                            )
                        )
                        // Each condition becomes one row with a check icon on the left. With three
                        // conditions the ids end in _1, _2 and _3, and only index 2 gets
                        // lastRuleRect.
                        monthsItems.addAll(
                            monthsTariff.conditions.mapIndexed { index, condition ->
                                val isLast = index == monthsTariff.conditions.lastIndex
                                CompoundIconTextItem.State(
                                    "dolyame_info_months_rules_${index + 1}",
                                    condition,
                                    iconLeft = CompoundIconTextItem.Icon(
                                        ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check)
                                    ),
                                    iconTintColor = ColorValue.Res(R.color.nice_normal),
                                    textAppearance = R.style.Regular_100_BaseDark,
                                    padding = if (isLast) DpRectPresets.lastRuleRect else DpRectPresets.ruleRect,
                                )
                            }
                        )
                        // The months card uses the same container styling as the weeks card but a
                        // different outer margin.
                        RecyclerContainerItem.State(
                            "months_dolyame_payment_info_container",
                            layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                            recyclerState = monthsItems,
                            backgroundColor = ColorValue.Res(R.color.base_light3),
                            backgroundCornerRadiusDp = 16,
                            dmPadding = DpRectPresets.containerRect,
                            dmMargin = DpRectPresets.monthsContainerRect,
                        )
                    } else {
                        null
                    }

                    // listOfNotNull keeps the weeks card before the months card and skips either
                    // one if its tariff was not found.
                    items.addAll(listOfNotNull(weeksContainer, monthsContainer))

                    // The helper block is always added, with no null check on it here.
                    val helper = dolyame.serviceInfo.helper
                    val helperItems = ArrayList<RecyclerItem>()
                    helperItems.add(
                        DmTextItem.State(
                            "dolyame_info_helper_title",
                            helper.title,
                            appearance = R.style.Bold_135B_BaseDark,
                            padding = DpRectPresets.helperTitleRect,
                        )
                    )
                    // Each helper item is formatted with its one-based number through a string
                    // resource. For the first item the format gets 1 and the item text.
                    helperItems.addAll(
                        helper.list.items.mapIndexed { index, item ->
                            val text = resources.getFormattedString(
                                R.string.product_dolyame_payment_info_service_rules_paragraph,
                                index + 1,
                                item,
                            )
                            // The last paragraph gets lastParagraphRect, and every earlier one
                            // gets textRect.
                            val isLast = index == helper.list.items.lastIndex
                            // Indent wrapped lines of the numbered paragraph
                            val spannable = text.toSpannable()
                            // LeadingMarginSpan.Standard(0, 80) leaves the first line unindented
                            // and shifts every following line by 80 pixels. The span covers the
                            // whole text.
                            spannable.setSpan(
                                LeadingMarginSpan.Standard(0, 80),
                                0,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            // The id uses the zero-based index, unlike the rule rows, which add
                            // one. Both the plain text and the spanned version are passed to the
                            // item.
                            DmTextItem.State(
                                "dolyame_info_title_$index",
                                text,
                                appearance = R.style.Regular_100_BaseDark,
                                padding = if (isLast) DpRectPresets.lastParagraphRect else DpRectPresets.textRect,
                                spannedText = spannable,
                            )
                        }
                    )
                    // The helper paragraphs go after the tariff cards.
                    items.addAll(helperItems)
                    // The list is published in a single assignment, so collectors never see a
                    // partly built screen.
                    _itemsState.value = items
                }
                // Idle is set even when the content or its split-payment part was null, in which
                // case no items are published.
                _requestState.value = RequestState.Idle
            }.onFailure { t ->
                if (t is CancellationException) throw t
                // The error goes to the reporter together with the location found by CallerFinder
                // and two fixed flags.
                exceptionHandlerDelegate.reportError(t, CallerFinder.find(), false, true)
                // The Error state carries loadData as its reload action, so a retry repeats the
                // Progress, fetch and publish cycle.
                _requestState.value = RequestState.Error(
                    reloadClicked = ::loadData,
                )
            }
        }
    }

    private companion object {
        /**
         * Used as the title of the browser page opened by the button.
         */
        const val PAGE_TITLE = "Оплата долями"
    }
}
