/*
 * Builds the list-item states for an information screen about a pay-in-parts service, along with
 * its toolbar and an optional pair of buttons. mapViewData assembles nine text items in a fixed
 * order, each from a string resource read through ResourceManager. Only the terms item depends on
 * input: it takes the minimum amount found by mapLimitAmount and splits the formatted terms string
 * into three bulleted lines. mapToolbar and createButtonsState do not depend on the list, and the
 * button click callbacks come from the caller. Every item carries a constant id from the companion
 * object.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import android.view.Gravity
import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.banklimits.BankLimit
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as DesignSystemR
import ru.melvilor.dmbonus.zoo.R as NiceR

class MokkaPaymentInfoMapper(
    private val resManager: ResourceManager
) {
    /**
     * Returns a new mutable list on each call. The order of the adds here is the order on screen,
     * and the bank limits are used only by the terms item.
     */
    fun mapViewData(
        bankLimits: List<BankLimit>
    ): MutableList<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            add(createTitle())
            add(createAboutPaymentsText())
            add(createTermsTitle())
            add(createTermsText(bankLimits))
            add(createHowUseText())
            add(createParagraphOne())
            add(createParagraphTwo())
            add(createParagraphThree())
            add(createParagraphFour())
        }
    }

    /**
     * Screen title in the Bold_160B_Black style; unlike the body paragraphs it sets no gravity.
     */
    private fun createTitle() = TextItem.State(
        id = MAIN_TITLE_ID,
        text = resManager.getString(R.string.product_mokka_payment_info_title),
        appearance = NiceR.style.Bold_160B_Black,
        margins = Dimens2.TITLE_MARGIN,
    )

    private fun createAboutPaymentsText() = TextItem.State(
        id = ABOUT_PAYMENTS_ID,
        text = resManager.getString(R.string.product_mokka_payment_info_about_payments),
        gravity = Gravity.CENTER_HORIZONTAL,
        appearance = NiceR.style.Regular_100_Black,
        margins = Dimens2.TEXT_MARGIN,
    )

    private fun createHowUseText() = TextItem.State(
        id = HOW_USE_ID,
        text = resManager.getString(R.string.product_dolyame_payment_info_service_rules_title),
        appearance = NiceR.style.Bold_100B_Black,
        margins = Dimens2.PARAGRAPH_MARGIN,
    )

    private fun createTermsTitle() = TextItem.State(
        id = TERMS_TITLE_ID,
        text = resManager.getString(R.string.product_mokka_payment_info_terms_title),
        appearance = NiceR.style.Bold_100B_Black,
        margins = Dimens2.TERMS_TITLE_MARGIN,
    )

    private fun createTermsText(
        bankLimits: List<BankLimit>
    ) =
        TextItem.State(
            id = TERMS_TEXT_ID,
            appearance = NiceR.style.Regular_100_Black,
            margins = Dimens2.TEXT_MARGIN,
            spannedText = createSpannableForTerms(bankLimits)
        )

    /**
     * Formats the terms string with the minimum amount, then puts a BulletSpan on each of its
     * three lines. The string is expected to hold at least two newlines. The spans run from 0 to
     * the first newline, from just after it to the second, and from just after that to the end.
     * For "a\nb\nc" the indexes are 1 and 3, which gives spans [0,1), [2,3) and [4,5).
     */
    private fun createSpannableForTerms(
        bankLimits: List<BankLimit>
    ): Spannable {
        val minValue = mapLimitAmount(bankLimits)
        val format = resManager.getFormattedString(R.string.product_mokka_payment_info_terms_text, minValue)
        val spannableText = SpannableString(format)

        var firstNewLineIndex = format.indexOf('\n')
        // The search starts one past the first newline, so it finds the second newline rather than
        // the same index again.
        var secondNewLineIndex = format.indexOf('\n', firstNewLineIndex + 1)

        spannableText.setSpan(BulletSpan(), 0, firstNewLineIndex, 33) // 33 - Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        spannableText.setSpan(BulletSpan(), firstNewLineIndex + 1, secondNewLineIndex, 33)
        spannableText.setSpan(BulletSpan(), secondNewLineIndex + 1, format.length, 33)
        return spannableText
    }

    private fun createParagraphOne() = TextItem.State(
        id = HOW_USE_PARAGRAPH_ONE_ID,
        text = resManager.getString(R.string.product_mokka_how_use_paragraph_one),
        gravity = Gravity.CENTER_HORIZONTAL,
        appearance = NiceR.style.Regular_100_Black,
        margins = Dimens2.PARAGRAPH_MARGIN,
    )

    private fun createParagraphTwo() = TextItem.State(
        id = HOW_USE_PARAGRAPH_TWO_ID,
        text = resManager.getString(R.string.product_mokka_how_use_paragraph_two),
        gravity = Gravity.CENTER_HORIZONTAL,
        appearance = NiceR.style.Regular_100_Black,
        margins = Dimens2.PARAGRAPH_MARGIN,
    )

    private fun createParagraphThree() = TextItem.State(
        id = HOW_USE_PARAGRAPH_THREE_ID,
        text = resManager.getString(R.string.product_mokka_how_use_paragraph_three),
        gravity = Gravity.CENTER_HORIZONTAL,
        appearance = NiceR.style.Regular_100_Black,
        margins = Dimens2.PARAGRAPH_MARGIN,
    )

    private fun createParagraphFour() = TextItem.State(
        id = HOW_USE_PARAGRAPH_FOUR_ID,
        text = resManager.getString(R.string.product_mokka_how_use_paragraph_four),
        gravity = Gravity.CENTER_HORIZONTAL,
        appearance = NiceR.style.Regular_100_Black,
        margins = Dimens2.PARAGRAPH_MARGIN,
    )

    /**
     * Passes the close callback straight to DmToolbar.asRightClose; the callback receives the
     * clicked View.
     */
    fun mapToolbar(
        onCloseClick: (View) -> Unit
    ) = DmToolbar.asRightClose(onCloseClick)

    /**
     * Returns null when isWithButtons is false, so callers must handle the screen with no button
     * container. Otherwise it builds two vertically stacked full-width buttons, with the limit
     * button first and the info button second, each wired to its matching callback.
     */
    fun createButtonsState(
        isWithButtons: Boolean,
        goToMokkaWebView: (ButtonItem.State) -> Unit,
        goToMokkaLending: (ButtonItem.State) -> Unit,
    ): MainButtonContainer.State? {
        return if (isWithButtons) {
            MainButtonContainer.State.Double(
                orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                firstButton = createLimitBtn(goToMokkaWebView),
                secondButton = createInfoBtn(goToMokkaLending)
            )
        } else {
            null
        }
    }

    /**
     * Fills the parent's width with the PRIMARY fill. createInfoBtn differs only in its id, text,
     * callback and the PRIMARY_ADDITIONAL fill.
     */
    private fun createLimitBtn(goToMokkaWebView: (ButtonItem.State) -> Unit) = ButtonItem.State(
        id = LIMIT_BTN_ID,
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        text = resManager.getString(R.string.product_mokka_payment_info_button),
        onClick = goToMokkaWebView,
        width = ViewDimension.MatchParent
    )

    private fun createInfoBtn(goToMokkaLending: (ButtonItem.State) -> Unit) = ButtonItem.State(
        id = INFO_BTN_ID,
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        size = ButtonItem.Size.Medium(),
        text = resManager.getString(R.string.about_service),
        onClick = goToMokkaLending,
        width = ViewDimension.MatchParent
    )

    /**
     * Takes the min of the first limit whose name is "mokka" and formats it with
     * PriceFormatter.formatPrice. When the list is empty or has no such entry, the default 500 is
     * formatted instead. The method is public and also feeds createSpannableForTerms.
     */
    fun mapLimitAmount(
        bankLimits: List<BankLimit>
    ): String {
        val limit = bankLimits.firstOrNull { it.name == BANK_LIMITS_MOKKA }
        val minValue = (limit?.min ?: DEFAULT_MIN_VALUE)
        return PriceFormatter.formatPrice(minValue)
    }

    companion object {
        private const val MAIN_TITLE_ID = "mokka_main_title"

        private const val ABOUT_PAYMENTS_ID = "mokka_info_about_payments"

        private const val TERMS_TITLE_ID = "mokka_terms_title"
        private const val TERMS_TEXT_ID = "mokka_terms_text"

        private const val HOW_USE_ID = "mokka_info_title"
        private const val HOW_USE_PARAGRAPH_ONE_ID = "mokka_how_use_paragraph_one"
        private const val HOW_USE_PARAGRAPH_TWO_ID = "mokka_how_use_paragraph_two"
        private const val HOW_USE_PARAGRAPH_THREE_ID = "mokka_how_use_paragraph_three"
        private const val HOW_USE_PARAGRAPH_FOUR_ID = "mokka_how_use_paragraph_four"

        private const val LIMIT_BTN_ID = "mokka_limit_btn_id"
        private const val INFO_BTN_ID = "mokka_info_btn_id"

        /**
         * Minimum amount shown when no matching bank limit is found.
         */
        private const val DEFAULT_MIN_VALUE = 500

        private const val BANK_LIMITS_MOKKA = "mokka"
    }
}
