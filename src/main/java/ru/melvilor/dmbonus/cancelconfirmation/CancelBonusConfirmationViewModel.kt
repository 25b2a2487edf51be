/*
 * Builds and drives a confirmation screen shown before an order is cancelled. start calls
 * buildContent, which assembles a list of recycler items and a two-button footer and publishes
 * them together as one Blocks value through state. Arguments read from the SavedStateHandle feed
 * the optional percent title and both button actions. The keep-order button syncs the order
 * through the use case, rebuilding content around the call to show a loading state, and on success
 * signals through the data mediator and closes the screen. The cancel button closes this screen
 * and opens the order-detail cancel confirmation instead.
 */
package ru.melvilor.dmbonus.cancelconfirmation

import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cancelconfirmation.api.model.CancelBonusInfoDialogArgs
import ru.melvilor.dmbonus.domain.orders.OrderSyncUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as ZooR
import java.util.regex.Pattern

class CancelBonusConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val resManager: ResourceProvider,
    val nav: AppNavigator,
    val navExternal: ExternalNavigator,
    val navOrderDetail: OrderDetailNavigator,
    val buildConfigProvider: BuildConfigProvider,
    val confirmOrderCancelPromoInteractor: OrderSyncUseCase,
    val exceptionHandlerDelegate: ErrorReporter,
    val exchanger: DataMediator
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read only by buildContent, and only for the first button; changing it without calling
     * buildContent afterwards does not reach the UI.
     */
    var isLoading = false
    /**
     * Stays null until start first calls buildContent, so collectors must handle a null value.
     */
    private val mutableState = MutableStateFlow<Blocks?>(null)
    val state = mutableState.asStateFlow()
    /**
     * Null when nothing was saved under KEY_ARGS; then the percent title is left out, the
     * keep-order button does nothing and the cancel button only closes the screen.
     */
    val args: CancelBonusInfoDialogArgs? = savedStateHandle[KEY_ARGS]

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        buildContent()
    }

    /**
     * Rebuilds the whole screen from scratch on every call, rereading resources and isLoading, and
     * replaces the state value; it runs on start and twice per keep-order attempt.
     */
    fun buildContent() {
        val blocks = Blocks(
            recyclerBlocks = ArrayList<RecyclerItem>().apply {
                ImageLoadingItem.State(
                    id = "cancel_confirmation_header_image",
                    width = ViewDimension.WrapContent,
                    imageValue = ImageValue.Res(R.drawable.ic_art_boxbonus)
                ).also {
                    add(it)
                }

                DmTextItem.State(
                    id = "cancel_confirmation_header_text",
                    text = resManager.getString(ZooR.string.cancel_bonus_info_rare_chance),
                    appearance = ZooR.style.Regular_100_BaseNormal,
                    margins = DpRectPresets.presetRect013
                ).also {
                    add(it)
                }

                // The title is added only when both args and amountPercent are non-null; the
                // number is formatted by FormatUtils.integerFormat before it is put into the
                // string.
                args?.amountPercent?.let {
                    DmTextItem.State(
                        id = "cancel_bonus_info_title",
                        text = resManager.getString(ZooR.string.cancel_bonus_info_title, FormatUtils.integerFormat.format(it)),
                        appearance = ZooR.style.Bold_150B_BaseDark,
                        margins = DpRectPresets.presetRect005
                    )
                }?.also {
                    add(it)
                }

                val bulletList = listOf(
                    resManager.getString(ZooR.string.cancel_bonus_info_caption_bullet_paragraph1),
                    resManager.getString(ZooR.string.cancel_bonus_info_caption_bullet_paragraph2),
                    resManager.getString(ZooR.string.cancel_bonus_info_caption_bullet_paragraph3)
                )
                // The three paragraphs join as "p1;\n\np2;\n\np3.\n\n\n" and are followed by the
                // last line, so every bullet but the last ends with a semicolon and the last ends
                // with a period. The result is frozen into a SpannedString so later steps start
                // from an immutable copy.
                val captionText = SpannableStringBuilder().apply {
                    append(
                        bulletList.joinToString(
                            separator = ";\n\n",
                            postfix = ".\n\n\n"
                        )
                    )
                    append(resManager.getCharSequence(ZooR.string.cancel_bonus_info_caption_last_line))
                }.let { SpannedString(it) }

                // Turns annotated parts of the caption into clickable links
                val linkColor = ContextCompat.getColor(resManager.context, ZooR.color.primary)
                val links = listOf(SpannableUtils.LinkModel("bonus_rules_link", ::onBonusRulesLinkClicked))
                val linkSource = SpannedString(captionText)
                val caption = SpannableString(linkSource)
                // Annotation spans are read from the unchanged linkSource, while link spans are
                // written to the separate mutable caption, so adding spans never alters the set
                // being scanned. Only the key "bonus_rules_link" is mapped to a click handler.
                val annotations = linkSource.getSpans(0, captionText.length, Annotation::class.java)
                if (annotations != null) {
                    links.forEach { link ->
                        SpannableUtils.setLinkSpan(link.key, linkSource, caption, annotations, linkColor, link.onClick)
                    }
                }

                val bulletGapPx = 8.dp.toPx()
                // Each bullet span covers the first occurrence of that paragraph's text in the
                // caption, from its start to its end; the gap between bullet and text is 8 dp
                // converted to pixels.
                bulletList.forEach {
                    caption.setSpan(
                        BulletSpan(bulletGapPx),
                        caption.indexOf(it),
                        caption.indexOf(it) + it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Shrinks the blank lines between paragraphs
                val pattern = Pattern.compile("\n{2,3}")
                val matcher = pattern.matcher(caption)
                // For each run of two or three newlines, the first newline keeps its normal size
                // and the rest get an 8 dp text size. For example, ";\n\n" shrinks one blank line
                // and ".\n\n\n" shrinks two, so the gaps look smaller without changing the text
                // itself.
                while (matcher.find()) {
                    caption.setSpan(
                        AbsoluteSizeSpan(8.dp.toPx()),
                        matcher.start() + 1,
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                DmTextItem.State(
                    id = "cancel_bonus_info_caption",
                    appearance = ZooR.style.Regular_100_BaseDark,
                    margins = DpRectPresets.presetRect076,
                    spannedText = caption
                ).also {
                    add(it)
                }
            },
            buttonBlocks = MainButtonContainer.State.Double(
                orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                firstButton = ButtonItem.State(
                    id = "cancel_bonus_info_dont_cancel_button",
                    isLoading = isLoading,
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(ZooR.string.cancel_bonus_info_dont_cancel_button),
                    onClick = ::onDontCancelClicked,
                    width = ViewDimension.MatchParent
                ),
                secondButton = ButtonItem.State(
                    id = "cancel_bonus_info_cancel_button",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = resManager.getString(ZooR.string.cancel_bonus_info_cancel_button),
                    onClick = ::onCancelClicked,
                    width = ViewDimension.MatchParent
                )
            )
        )
        mutableState.value = blocks
    }

    private fun onBonusRulesLinkClicked() {
        // The first build check that matches picks the rules page, and the first two checks share
        // one address.
        navExternal.openUrl(
            if (buildConfigProvider.isRuBuild() || buildConfigProvider.isZooBuild()) "https://bonus.melvilor.ru/bonus-rules/#rec788944337"
            else if (buildConfigProvider.isKzBuild()) "https://bonus.melvilor.kz/ruleskz/#rec788954410"
            else if (buildConfigProvider.isByBuild()) "https://info.melvilor.by/bonus/rules/#rec788958933"
            else ""
        )
    }

    private fun onDontCancelClicked(state: ButtonItem.State) {
        // Without an order guid in args the click is ignored, and no loading state is shown.
        val orderId = args?.orderGuid ?: return

        viewModelScope.launch {
            // Setting the flag and then rebuilding puts the first button into its loading look for
            // as long as the sync runs.
            isLoading = true
            buildContent()

            // Errors from syncOrder are caught here. On failure the error is reported as handled,
            // and exceptionOrNull then triggers the retry snackbar. On success, Unit is posted to
            // the mediator under a fixed key before the screen is popped.
            runCatching {
                confirmOrderCancelPromoInteractor.syncOrder(orderId)
            }.onFailure {
                exceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), isHandled = true, traceToFile = false)
            }.onSuccess {
                exchanger.setValueForKey(Unit, "DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY")
                nav.pop()
            }.exceptionOrNull()?.apply {
                nav.showSnackbarWithSubtitle(
                    text = resManager.getString(ZooR.string.something_went_wrong_toast_error),
                    subtitle = resManager.getString(ZooR.string.retry_subtitle_error_snack),
                    animated = false
                )
            }

            // Runs after either outcome, so the loading state is cleared on failure as well as on
            // success.
            isLoading = false
            buildContent()
        }
    }

    private fun onCancelClicked(state: ButtonItem.State) {
        // This screen is closed first. The cancel-order confirmation is then opened with
        // isFromBonusInfo set, copying the guid, message, code and payment flag from args.
        nav.pop()

        args?.let {
            navOrderDetail.showCancelOrderConfirm(
                CancelOrderAlertArgs(
                    orderGuid = it.orderGuid,
                    cancelMessage = it.orderCancelMessage,
                    orderCode = it.orderCode,
                    isFromBonusInfo = true,
                    isPaymentVanta = it.isPaymentVanta
                )
            )
        }
    }

    /**
     * The single value published through state: the scrolling items plus the vertical two-button
     * footer.
     */
    data class Blocks(
        val recyclerBlocks: ArrayList<RecyclerItem>,
        val buttonBlocks: MainButtonContainer.State.Double
    )
}

/**
 * Key under which the screen's args are read from the SavedStateHandle; it is visible only within
 * this file.
 */
private const val KEY_ARGS = "KEY_ARGS"
