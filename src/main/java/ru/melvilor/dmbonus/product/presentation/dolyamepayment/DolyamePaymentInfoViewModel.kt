/*
 * Shows an information screen about paying in instalments. It holds two state flows: one for a
 * fixed action button and one for the list of recycler items that make up the screen. The button
 * state is set when the object is built, and its click opens an external page through the
 * navigator. The list stays empty until start() reads the per-payment amount from the arguments
 * and calls updateStates(). updateStates() builds every item in a single pass and publishes the
 * finished list. closeClick() pops the screen off the navigator.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment

import android.os.Bundle

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import java.math.BigDecimal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DolyamePaymentInfoViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {
    /**
     * Holds the address that the button's click passes to the navigator.
     */
    companion object {
        private const val MORE_ABOUT_DOLYAME_SERVICE_URL = "https://split-payment.example/"
    }

    /**
     * Stays 0.0 until start() overwrites it from the arguments. Any value of 0 or below makes the
     * description text show the percent string instead of a price.
     */
    private var amountOnePayment = 0.0

    /**
     * Nullable so collectors can tell the state has not been set yet. In practice the init block
     * below fills it during construction, so it is null only before that block runs.
     */
    private val _dolyameInfoButtonState = MutableStateFlow<BigButtItem.State?>(null)
    val dolyameInfoButtonState = _dolyameInfoButtonState.asStateFlow()

    /**
     * Property initializers and init blocks run in the order they are written. This block
     * therefore runs after the button flow exists and before the recycler flow is created. The
     * onClick lambda only captures the method, so nothing is opened while the object is being
     * built.
     */
    init {
        _dolyameInfoButtonState.value =
            BigButtItem.State(
                buttColor = BigButtItem.BLUE_COLOR,
                textTextColor = BigButtItem.WHITE_COLOR,
                dmPadding = DpRect(0.dp, 0.dp, 0.dp, 0.dp),
                textText = resManager.getString(R.string.product_dolyame_payment_info_button),
                textTextSize = 20f,
                onClick = { onMoreAboutServiceButtonClicked() }
            )
    }

    /**
     * Starts as an empty list and gets its content only when updateStates() runs from start().
     */
    private val _dolyameInfoRecyclerState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val dolyameInfoRecyclerState = _dolyameInfoRecyclerState.asStateFlow()

    private fun onMoreAboutServiceButtonClicked() {
        nav.openUrl(MORE_ABOUT_DOLYAME_SERVICE_URL, resManager.context)
    }

    /**
     * Collects items into a local list inside apply and assigns that list to the flow once at the
     * end. Collectors get one complete list rather than a series of partial ones. The order of the
     * add calls is the order the items appear on screen.
     */
    private fun updateStates() {
        arrayListOf<RecyclerItem>().apply {
            add(
                ImageItem.State(
                    id = "dolyame_info_dm_and_dolyame_logos",
                    icon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_dm_dolyame_logos),
                    paddings = DpRect(
                        left = 40.dp,
                        top = 0.dp,
                        right = 40.dp,
                        bottom = 24.dp
                    )
                )
            )
            add(
                ImageItem.State(
                    id = "dolyame_info_train_image",
                    icon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_dolyame_payment_train),
                    paddings = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 24.dp
                    )
                )
            )
            add(
                TextItem.State(
                    id = "dolyame_info_title",
                    text = resManager.getString(R.string.product_dolyame_payment_info_title),
                    appearance = R.style.Bold_100B_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 16.dp
                    )
                )
            )
            // The string resource takes one argument, either the formatted amount or the percent
            // text; withHtml = true renders markup in it.
            add(
                TextItem.State(
                    id = "dolyame_info_text",
                    text = String.format(
                        resManager.getString(R.string.product_dolyame_payment_info_about_payments),
                        if (amountOnePayment > 0) {
                            // For example, start() receiving 1250.0 puts PriceFormatter's
                            // rendering of BigDecimal 1250.0 into the sentence.
                            PriceFormatter.formatPrice(BigDecimal.valueOf(amountOnePayment))
                        } else {
                            // Reached when the argument is 0.0, which includes the case where
                            // Bundle.getDouble finds no such key and returns its default of 0.0.
                            resManager.getString(R.string.dolyame_payment_schedule_payment_percent)
                        }
                    ),
                    appearance = R.style.Regular_100_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 24.dp
                    ),
                    withHtml = true
                )
            )
            add(
                DolyamePaymentScheduleItem.State(
                    id = "dolyame_payment_schedule",
                    dpPadding = DpRect(
                        left = 0.dp,
                        top = 0.dp,
                        right = 0.dp,
                        bottom = 24.dp
                    )
                )
            )
            add(
                TextItem.State(
                    id = "dolyame_info_rules_title",
                    text = resManager.getString(R.string.product_dolyame_payment_info_service_rules_title),
                    appearance = R.style.Bold_100B_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 16.dp
                    )
                )
            )
            // Unlike paragraphs two and three, this one sets withHtml = true.
            add(
                TextItem.State(
                    id = "dolyame_info_rules_paragraph_1",
                    text = resManager.getString(R.string.product_dolyame_payment_info_service_rules_paragraph_one),
                    appearance = R.style.Regular_100_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 8.dp
                    ),
                    withHtml = true
                )
            )
            add(
                TextItem.State(
                    id = "dolyame_info_rules_paragraph_2",
                    text = resManager.getString(R.string.product_dolyame_payment_info_service_rules_paragraph_two),
                    appearance = R.style.Regular_100_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 8.dp
                    )
                )
            )
            add(
                TextItem.State(
                    id = "dolyame_info_rules_paragraph_3",
                    text = resManager.getString(R.string.product_dolyame_payment_info_service_rules_paragraph_three),
                    appearance = R.style.Regular_100_Black,
                    padding = DpRect(
                        left = 24.dp,
                        top = 0.dp,
                        right = 24.dp,
                        bottom = 8.dp
                    )
                )
            )

            // Here this is the finished ArrayList, exposed through the read-only flow.
            _dolyameInfoRecyclerState.value = this
        }
    }

    /**
     * Returns to the previous screen through the navigator.
     */
    fun closeClick() {
        nav.pop()
    }

    /**
     * The amount has to be read before updateStates(), because the description text is formatted
     * from amountOnePayment when the list is built.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()
        amountOnePayment = arguments.getDouble("DOLYAME_PAYMENT_AMOUNT_ONE_PAYMENT")
        updateStates()
    }
}
