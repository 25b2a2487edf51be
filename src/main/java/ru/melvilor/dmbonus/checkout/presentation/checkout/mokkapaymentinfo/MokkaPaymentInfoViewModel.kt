/*
 * A screen's view model that builds a list of UI item states describing a payment service from
 * content fetched by a provider, and exposes it together with a toolbar state and an optional pair
 * of buttons through three read-only StateFlows. The init block launches one coroutine that loads
 * the content and fills the item list, then sets the toolbar and buttons synchronously. Because
 * the content loads in a suspend call, the toolbar and buttons are published before the items
 * arrive. Clicks go to small handler objects, each built with this view model and invoked at once.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import android.text.Spanned
import android.view.View
import android.widget.ImageView

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.math.BigDecimal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.domain.mokka.MokkaRepository
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.DrawableSpanWithMargin
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * The constructor dependencies that are internal rather than private can be read by other classes
 * in the module, such as the handlers this view model passes itself to. The two mapper parameters
 * are used here only to supply a resource manager each.
 */
class MokkaPaymentInfoViewModel(
    savedStateHandle: SavedStateHandle,
    internal val mokkaRepository: MokkaRepository,
    internal val navigator: AppNavigator,
    internal val webViewNavigator: WebViewOpener,
    internal val resManager: ResourceProvider,
    internal val exceptionHandler: ErrorReporter,
    mokkaPaymentInfoButtonsMapper: MokkaPaymentInfoHelper,
    private val mokkaPaymentInfoTariffsMapper: MokkaResources,
    private val getPaymentContentInteractor: PaymentContentProvider
): DelegatingViewModel(savedStateHandle) {
    /**
     * Null until init sets it; init sets it synchronously, so a collector that starts after
     * construction sees the back-only toolbar.
     */
    private val _toolbarFlow: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarStateFlow = _toolbarFlow.asStateFlow()

    /**
     * Stays empty until the content coroutine finishes. It also stays empty when the content is
     * null or loading fails.
     */
    private val _itemsFlow: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val itemsFlow = _itemsFlow.asStateFlow()

    /**
     * Stays null when the arguments do not ask for buttons. In that case no button container is
     * shown.
     */
    private val _buttonsFlow: MutableStateFlow<MainButtonContainer.State.Double?> = MutableStateFlow(null)
    val buttonsFlow = _buttonsFlow.asStateFlow()

    /**
     * The arguments come from saved state under "KEY_ARGS", and EMPTY is used when they are absent
     * so the screen can still build. The minimum payment and the button flag are read from these
     * arguments.
     */
    private val args = savedStateHandle.get<MokkaPaymentInfoArgs>("KEY_ARGS") ?: MokkaPaymentInfoArgs.EMPTY

    init {
        // Running in viewModelScope means the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            val result = try {
                Result.success(getMokkaPaymentContent())
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets the coroutine stop normally instead of reporting
                // the cancellation as an error and logging it.
                throw e
            } catch (e: Throwable) {
                exceptionHandler.reportError(e, CallerFinder.findCaller(), true, true)
                Result.failure(e)
            }
            result
                .onSuccess { paymentContent ->
                    val displayItems: List<RecyclerItem> = if (paymentContent != null) {
                        mutableListOf<RecyclerItem>().apply {
                            // This resource manager supplies both the check drawable and the
                            // context used for its tint colour.
                            val tariffsResManager = mokkaPaymentInfoTariffsMapper.resManager
                            val minPayment = args.minPayment
                            val mokkaPaymentContent = paymentContent.mokkaV2

                            // main
                            val serviceInfo = mokkaPaymentContent.serviceInfo
                            // The header comes first, in a fixed order: image, then title, then
                            // description.
                            buildList {
                                add(
                                    ImageItem.State(
                                        id = "mokka_header_image",
                                        icon = ImageValue.Res(R.drawable.mokka_payment_info),
                                        paddings = DpRectPresets.imageRect,
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        cornerRadius = ImageRound.Radius(20.dp)
                                    )
                                )
                                add(
                                    DmTextItem.State(
                                        id = "mokka_header_title",
                                        text = serviceInfo.main.title,
                                        textStyle = TextStyleValue.Res(R.style.Bold_160B_BaseDark),
                                        margins = DpRectPresets.titleMargins
                                    )
                                )
                                add(
                                    DmTextItem.State(
                                        id = "mokka_header_subtitle",
                                        text = serviceInfo.main.description,
                                        textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                                        margins = DpRectPresets.textMargins
                                    )
                                )
                            }.let(::addAll)

                            // payment types
                            mokkaPaymentContent.serviceInfo.tariffs.forEachIndexed { index, tariff ->
                                val isFirstTariff = index == 0

                                // A tariff title that carries a template value is filled with the
                                // formatted minimum payment. When no minimum payment was passed,
                                // the title falls back to titleDefault. A title without a template
                                // value is used as it is.
                                var nameTariff = tariff.title
                                if (PaymentContent.hasTemplateValue(nameTariff)) {
                                    nameTariff = if (minPayment != null) {
                                        // The template is processed on tariff.title, which here is
                                        // the same text as nameTariff. The raw minimum payment is
                                        // wrapped in a BigDecimal so PriceFormatter can format it.
                                        PaymentContent.processTemplate(
                                            tariff.title,
                                            PriceFormatter.formatPrice(BigDecimal.valueOf(minPayment))
                                        )
                                    } else {
                                        tariff.titleDefault
                                    }
                                }

                                // These items are the contents of a single tariff card: title,
                                // description, then one row per condition.
                                val tariffItems = buildList {
                                    add(
                                        DmTextItem.State(
                                            id = "mokka_tariff_title",
                                            text = nameTariff,
                                            textStyle = TextStyleValue.Res(R.style.Bold_135B_BaseDark),
                                            margins = DpRectPresets.tariffTitleRect
                                        )
                                    )
                                    add(
                                        DmTextItem.State(
                                            id = "mokka_tariff_subtitle",
                                            text = tariff.description,
                                            textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                                            margins = DpRectPresets.cardTextMargins
                                        )
                                    )
                                    // The condition index is added to each row id so the ids
                                    // differ within one card. The first row uses the card text
                                    // margins and later rows use ruleRect, for example ids info0,
                                    // info1 with margins cardTextMargins, ruleRect.
                                    tariff.conditions.mapIndexed { conditionIndex, condition ->
                                        // check icon is drawn as a span in front of the condition text
                                        val checkIcon = tariffsResManager.getDrawable(UikitR.drawable.ic_24_check)?.mutate()
                                        // When the drawable cannot be loaded, spannedText is
                                        // passed as null and no icon span is built.
                                        val conditionText = if (checkIcon != null) {
                                            // A drawable with empty bounds draws nothing, so it is
                                            // sized to its intrinsic width and height before being
                                            // placed in a span.
                                            checkIcon.setBounds(0, 0, checkIcon.intrinsicWidth, checkIcon.intrinsicHeight)
                                            checkIcon.setTint(
                                                ContextCompat.getColor(tariffsResManager.context, R.color.nice_normal)
                                            )
                                            " $condition".toSpannable().apply {
                                                // The 8 dp gap beside the icon is converted to
                                                // pixels, because the span works in pixels.
                                                val iconMargin = DimensionUtils.toPx(8.dp)
                                                setSpan(
                                                    DrawableSpanWithMargin(checkIcon, iconMargin),
                                                    0,
                                                    1,
                                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                                )
                                            }
                                        } else {
                                            null
                                        }
                                        DmTextItem.State(
                                            id = "mokka_tariff_info$conditionIndex",
                                            textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                                            margins = if (conditionIndex == 0) {
                                                DpRectPresets.cardTextMargins
                                            } else {
                                                DpRectPresets.ruleRect
                                            },
                                            spannedText = conditionText
                                        )
                                    }.let(::addAll)
                                }

                                // Each tariff becomes a rounded container card holding its own
                                // item list, with its id made unique by the tariff name. Only the
                                // first card uses weeksContainerRect margins; the rest use
                                // cardMargin.
                                add(
                                    RecyclerContainerItem.State(
                                        id = "mokka_tariff_container_" + tariff.name,
                                        layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                                        recyclerState = tariffItems,
                                        backgroundColor = ColorValue.Res(R.color.base_light3),
                                        backgroundCornerRadiusDp = 16,
                                        dmPadding = DpRectPresets.cardPadding,
                                        dmMargin = if (isFirstTariff) {
                                            DpRectPresets.weeksContainerRect
                                        } else {
                                            DpRectPresets.cardMargin
                                        }
                                    )
                                )
                            }

                            // how to pay
                            val helper = mokkaPaymentContent.serviceInfo.helper
                            // The how-to section is a title followed by numbered steps.
                            buildList {
                                add(
                                    DmTextItem.State(
                                        id = "mokka_how_to_title",
                                        text = helper.title,
                                        textStyle = TextStyleValue.Res(R.style.Bold_135B_BaseDark),
                                        margins = DpRectPresets.titleMargins
                                    )
                                )
                                // Steps are numbered from 1, so items ["Pick", "Pay"] become "1.
                                // Pick" and "2. Pay". Only the first step gets title margins; the
                                // others get text margins.
                                helper.list.items.mapIndexed { index, item ->
                                    DmTextItem.State(
                                        id = "mokka_how_to_info$index",
                                        text = "${index + 1}. $item",
                                        textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                                        margins = if (index == 0) DpRectPresets.titleMargins else DpRectPresets.textMargins
                                    )
                                }.let(::addAll)
                            }.let(::addAll)

                            // A 24 dp spacer ends the list, after the last how-to step.
                            add(
                                EmptyItem.State(
                                    id = "mokka_bottom_space",
                                    heightDp = 24
                                )
                            )
                        }
                    } else {
                        emptyList()
                    }

                    // The whole list is published in a single assignment, so collectors never see
                    // a partly built screen.
                    _itemsFlow.value = displayItems
                }
                .onFailure {
                    // The error was already reported in the catch above. Here it is only logged,
                    // and the item list stays empty.
                    AppLogger.logException(it)
                }
        }

        // The back-only toolbar routes its back action to onCloseClick.
        _toolbarFlow.value = DmToolbar.asJustBack(::onCloseClick)

        val isWithButtons = args.isWithButtons
        val buttonsResManager = mokkaPaymentInfoButtonsMapper.resManager
        // Both buttons share the MAIN kind and medium size. They differ by fill, text and click
        // target.
        val buttonsContainerState = if (isWithButtons) {
            val kind = ButtonItem.Kind.MAIN
            // The two buttons are stacked vertically and each spans the full width.
            MainButtonContainer.State.Double(
                orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                firstButton = ButtonItem.State(
                    id = "mokka_limit_btn_id",
                    kind = kind,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = buttonsResManager.getString(R.string.product_mokka_payment_info_button),
                    onClick = ::goToMokkaWebView,
                    width = ViewDimension.MatchParent
                ),
                secondButton = ButtonItem.State(
                    id = "mokka_info_btn_id",
                    kind = kind,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = buttonsResManager.getString(R.string.about_service),
                    onClick = ::goToMokkaLending,
                    width = ViewDimension.MatchParent
                )
            )
        } else {
            null
        }

        _buttonsFlow.value = buttonsContainerState
    }

    /** Set while the registration page's address is asked for (MokkaPayClickHandler). */
    internal var isLoading = false

    fun onCloseClick() {
        // A new action object is created for each click and invoked immediately; no instance is
        // kept between clicks.
        PopBackStackAction(this).invoke()
    }

    /** The limit button: Mokka's registration page, whose address the store gives. */
    private fun goToMokkaWebView(buttonState: ButtonItem.State) {
        // A fresh handler is built for each click and given this view model and the clicked button
        // state.
        MokkaPayClickHandler(this).invoke(buttonState)
    }

    /** About the service: Mokka's own page. */
    private fun goToMokkaLending(buttonState: ButtonItem.State) {
        // As with the limit button, a new handler is created for each click.
        AboutMokkaClickHandler(this).invoke(buttonState)
    }

    /**
     * Any failure other than cancellation is reported and turned into null. That means a failed
     * fetch reaches init as a successful null result and yields an empty item list, not the
     * onFailure branch.
     */
    private suspend fun getMokkaPaymentContent(): PaymentContent? {
        val result = try {
            Result.success(getPaymentContentInteractor.getPaymentContent())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.findCaller(), true, true)
            Result.failure(e)
        }
        // getOrNull returns the content on success and null for the failure case.
        return result.getOrNull()
    }
}
