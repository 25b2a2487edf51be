/*
 * Backs a bottom sheet that asks the user whether to cancel a promo bonus tied to an order. Values
 * come from the navigation args in SavedStateHandle and from string resources, and are exposed as
 * StateFlows of UI item states: header, title, caption text and a pair of buttons. The title is
 * filled in only when start() runs, while the other flows are ready at construction. Button and
 * link callbacks close the sheet through the Navigator; the cancel button first confirms the promo
 * cancellation through the interactor inside a ViewModel coroutine.
 */
package ru.melvilor.dmbonus.orders.presentation.cancelbonusinfobottomsheet

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.orders.ConfirmOrderCancelPromoInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.order.CancelBonusInfoDialogArgs
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CancelBonusInfoBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val resManager: ResourceManager,
    private val nav: Navigator,
    internal val analytics: Analytics,
    private val buildConfigProvider: BuildConfigProvider,
    private val confirmOrderCancelPromoInteractor: ConfirmOrderCancelPromoInteractor,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val exchanger: Exchanger
): BaseViewModel() {

    /**
     * This runs before buttonEnabled's initializer, so createButtonsState does not read
     * buttonEnabled.
     */
    private val _buttons = MutableStateFlow(createButtonsState())
    /**
     * Read-only view of the two-button container; the value is never replaced after construction.
     */
    val buttons = _buttons.asStateFlow()

    /**
     * The header's back button calls onCloseButtonClick, which pops the sheet just like the "don't
     * cancel" button.
     */
    val closeHeader = MutableStateFlow(
        HeaderForDialogItem.State(
            id = "cancel_bonus_info_header",
            showBackBtn = true,
            backBtnClickCallback = ::onCloseButtonClick
        )
    ).asStateFlow()

    /**
     * Stays null until start() runs, and stays null there too when the args or their percent are
     * missing.
     */
    private val _title = MutableStateFlow<DmTextItem.State?>(null)
    val title = _title.asStateFlow()

    /**
     * Caption text is built once here and never changes, with bullets, a clickable rules link and
     * shortened blank lines.
     */
    val caption = MutableStateFlow(
        DmTextItem.State(
            id = "cancel_bonus_info_caption",
            textStyleRes = R.style.Regular_100_Black,
            textSize = Dimens2.textSize100,
            spannableText = listOf(
                resManager.getString(R.string.cancel_bonus_info_caption_bullet_paragraph1),
                resManager.getString(R.string.cancel_bonus_info_caption_bullet_paragraph2),
                resManager.getString(R.string.cancel_bonus_info_caption_bullet_paragraph3)
            ).let { bullets ->
                SpannedString(
                    SpannableStringBuilder().apply {
                        // Three paragraphs A, B and C give "A;\n\nB;\n\nC.\n\n\n", followed by the
                        // last line.
                        append(
                            bullets.joinToString(separator = ";\n\n", postfix = ".\n\n\n")
                        )
                        // getText is used rather than getString so that the resource's Annotation
                        // spans are kept; the link lookup below depends on them.
                        append(resManager.getText(R.string.cancel_bonus_info_caption_last_line))
                    }
                ).run {
                    val linkColor = ContextCompat.getColor(resManager.context, R.color.primary)
                    // Only the annotation keyed "bonus_rules_link" becomes a link, drawn without
                    // underline in the primary color.
                    val links = listOf(
                        LinkTextUtils.Link("bonus_rules_link", false) {
                            onBonusRulesClicked()
                        }
                    )
                    // Annotations are read from the immutable SpannedString and spans are written
                    // to this mutable copy, so both are passed to applyLink.
                    val spannableString = SpannableString(this)

                    // Annotated parts of the text become clickable links
                    val annotations = getSpans(0, length, Annotation::class.java)
                    if (annotations != null) {
                        links.forEach { link ->
                            LinkTextUtils.applyLink(
                                link.key,
                                this,
                                spannableString,
                                annotations,
                                linkColor,
                                link.underline,
                                link.onClick
                            )
                        }
                    }

                    // Each bullet span covers the first place the paragraph's text occurs in the
                    // built string, with an 8dp gap turned into pixels.
                    bullets.forEach { paragraph ->
                        spannableString.setSpan(
                            BulletSpan(DimensionUtils.dpToPx(8)),
                            spannableString.indexOf(paragraph),
                            spannableString.indexOf(paragraph) + paragraph.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Shrinks the empty lines between paragraphs
                    val matcher: Matcher = Pattern.compile("\n{2,3}")
                        .matcher(spannableString)
                    // The pattern matches ";\n\n" as a run of two and ".\n\n\n" as a run of three.
                    // The span starts after the first newline, so that newline ends the line at
                    // normal size. The remaining one or two blank lines are drawn at 8dp in
                    // pixels. For a match at 10..12 the span covers 11..12.
                    while (matcher.find()) {

                        spannableString.setSpan(
                            AbsoluteSizeSpan(DimensionUtils.dpToPx(8)),
                            matcher.start() + 1,
                            matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    spannableString
                }
            }
        )
    ).asStateFlow()

    /**
     * Args stored under "KEY_ARGS". They can be absent, and every use handles null.
     */
    private val dialogArgs: CancelBonusInfoDialogArgs? = savedStateHandle.get("KEY_ARGS")

    /**
     * Checked by onCancelClicked before it starts the confirmation.
     */
    private var buttonEnabled = true

    /**
     * Makes the "shown" analytics event fire at most once per ViewModel, even if start() is called
     * again.
     */
    private var analyticsPending = true

    /**
     * Builds a vertical pair in which the left button is "don't cancel" (primary, just pops) and
     * the right button is "cancel" (confirms, then pops). The right button's enable flag is left
     * at its default.
     */
    fun createButtonsState(): MainButtonContainer.State.Double =
        MainButtonContainer.State.Double(
            type = MainButtonContainer.State.Double.Orientation.VERTICAL,
            leftButton = ButtonItem.State(
                id = "cancel_bonus_info_dont_cancel_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                title = resManager.getString(R.string.cancel_bonus_info_dont_cancel_button),
                enable = true,
                clickCallback = ::onDontCancelClicked,
                width = ViewDimension.MatchParent
            ),
            rightButton = ButtonItem.State(
                id = "cancel_bonus_info_cancel_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                title = resManager.getString(R.string.cancel_bonus_info_cancel_button),
                clickCallback = ::onCancelClicked,
                width = ViewDimension.MatchParent
            )
        )

    override fun start() {
        val amountPercent = dialogArgs?.amountPercent
        // The title is built only when both the args and their percent are present. The percent is
        // formatted with the shared integer format and inserted into the title string.
        _title.value = if (dialogArgs != null && amountPercent != null) {
            DmTextItem.State(
                id = "cancel_bonus_info_title",
                textStyleRes = R.style.Bold_150B_Black,
                text = resManager.getFormattedString(
                    R.string.cancel_bonus_info_title,
                    FormatUtils.integerFormat.format(amountPercent)
                ),
                textSize = Dimens2.textSize150,
            )
        } else {
            null
        }

        if (analyticsPending) {
            // Without args no event is sent, yet the flag is still cleared, so a later start()
            // will not send it either.
            dialogArgs?.let {
                analytics.trackCancelBonusInfoShown(
                    orderCode = it.orderCode,
                    percent = it.amountPercent.toDouble()
                )
            }
            analyticsPending = false
        }
    }

    private fun onCancelClicked(buttonState: ButtonItem.State) {
        if (buttonEnabled) {
            // nav.pop() runs only after confirmOrderCancelPromo returns, so the sheet stays open
            // while the request runs. If the call throws, the pop is skipped. With null args the
            // sheet is just closed.
            launchInVm {
                dialogArgs?.let {
                    confirmOrderCancelPromoInteractor.confirmOrderCancelPromo(it.promoId)
                }
                nav.pop()
            }
        }
    }

    private fun onDontCancelClicked(buttonState: ButtonItem.State) {
        nav.pop()
    }

    private fun onCloseButtonClick() {
        nav.pop()
    }

    /**
     * Opens the bonus rules page, whose URL comes from the app settings in the build config.
     */
    private fun onBonusRulesClicked() {
        nav.openBrowser("", buildConfigProvider.appSettings.URL_BONUS_PAGE)
    }
}
