/*
 * Builds the sheet's single state once at construction and publishes it through a read-only
 * StateFlow. The texts come from string resources. The build flavor picks the bullet list, and the
 * optional minimum order price comes from navigation arguments in the saved state. The button's
 * click handler asks the navigator to pop.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BulletSpan
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.checkout.api.model.CartCashUnavailableArgs
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CartCashUnavailableViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val nav: AppNavigator,
    resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) : DelegatingViewModel(savedStateHandle) {

    /**
     * The state is null until init runs, which is why the fragment filters out nulls.
     */
    private val mutableState = MutableStateFlow<CartCashUnavailableState?>(null)
    val uiState: StateFlow<CartCashUnavailableState?> = mutableState.asStateFlow()

    init {
        // The arguments may be absent, and then no minimum price reaches the default list.
        val args = savedStateHandle.get<CartCashUnavailableArgs?>("KEY_ARGS")

        mutableState.value = CartCashUnavailableState(
            headerState = HeaderForDialogItem.State(
                id = "",
                title = resManager.getString(R.string.only_online_payment_bs_title),
                isCloseVisible = true,
            ),
            caption = resManager.getString(R.string.only_online_payment_bs_caption),
            infoTextState = DmTextItem.State(
                id = "",
                appearance = R.style.Regular_100_BaseDark,
                padding = DpRect(left = 34.dp, top = 8.dp, right = 24.dp, bottom = 0.dp),
                spannedText = if (buildConfigProvider.isByBuild()) createByTextList(resManager) else createDefaultTextList(buildConfigProvider, resManager, args?.minOrderPrice),
            ),
            buttonsState = MainButtonContainer.State.Single(
                button = ButtonItem.State(
                    id = "",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.only_online_payment_bs_button),
                    width = ViewDimension.MatchParent,
                    onClick = { onButtonClick() },
                )
            )
        )
    }

    /**
     * The only action on the sheet is to pop it from navigation.
     */
    private fun onButtonClick() {
        nav.pop()
    }

    companion object {

        private fun createDefaultTextList(
            buildConfig: BuildConfigProvider,
            resManager: ResourceProvider,
            minOrderPrice: BigDecimal?
        ): SpannableString {
            // listOfNotNull drops the price paragraph when it is null, so the list holds four or
            // five entries.
            val textList = listOfNotNull(
                resManager.getString(R.string.only_online_payment_bs_paragraph1),
                resManager.getString(R.string.only_online_payment_bs_paragraph2),
                resManager.getString(R.string.only_online_payment_bs_paragraph3),
                resManager.getString(if (buildConfig.isRuBuild()) R.string.only_online_payment_bs_paragraph4_ru_flavor else R.string.only_online_payment_bs_paragraph4),
                if (minOrderPrice != null && minOrderPrice.signum() != 0) resManager.getFormattedString(R.string.only_online_payment_bs_paragraph5, PriceFormatter.formatPriceWithCurrency(minOrderPrice)) else null
            )
            // Paragraphs are joined with a comma and a newline, with a final period, so ["A","B"]
            // becomes "A,\nB.".
            val spannableString = SpannableString(textList.joinToString(",\n", postfix = "."))
            // Each paragraph is marked with a bullet
            textList.forEach {
                // A new span is made for each paragraph, because setting the same span object
                // again would move it rather than add a bullet. The 8 dp gap is converted to
                // pixels.
                val lineSpan = BulletSpan(8.dp.toPx())
                // The bullet covers only the paragraph's text and leaves out the separators that
                // follow it. In "A,\nB.", A spans 0 to 1 and B spans 3 to 4.
                val start = spannableString.indexOf(it)
                val end = spannableString.indexOf(it) + it.length
                spannableString.setSpan(lineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }

        /**
         * The format is the same as the default list, but here there are always exactly two
         * bulleted paragraphs.
         */
        private fun createByTextList(
            resManager: ResourceProvider
        ): SpannableString {
            val textList = listOf(
                resManager.getString(R.string.only_online_payment_bs_by_paragraph1),
                resManager.getString(R.string.only_online_payment_bs_by_paragraph2),
            )
            val spannableString = SpannableString(textList.joinToString(",\n", postfix = "."))
            // Each paragraph is marked with a bullet
            textList.forEach {
                val lineSpan = BulletSpan(8.dp.toPx())
                val start = spannableString.indexOf(it)
                val end = spannableString.indexOf(it) + it.length
                spannableString.setSpan(lineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        }
    }
}
