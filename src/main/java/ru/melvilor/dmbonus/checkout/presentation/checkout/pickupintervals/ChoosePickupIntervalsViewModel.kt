/*
 * Drives a checkout screen where the user picks a pickup interval for one delivery group. start
 * reads an InternalId from the arguments and finds the group delivery of the same type in the
 * checkout model. It copies that group's intervals, cost, method, time zone offset and current
 * interval into private fields, then calls refreshState. refreshState rebuilds the radio list, the
 * page header with its hints, and the main button, and publishes them through read-only
 * StateFlows. A radio click changes the selection and rebuilds everything; the button returns the
 * choice to the previous screen and navigates back.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf


import java.math.BigDecimal
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.ExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.BasketApi
import ru.melvilor.dmbonus.checkout.mapper.PickupIntervalMapper
import ru.melvilor.dmbonus.checkout.mapper.IntervalTitleMapper
import ru.melvilor.dmbonus.domain.basket.AlternateDeliveryInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.toFormattedPrice
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.model.basket.InternalId
import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Two resource managers are in play: the injected one gives the free-cost label and button texts,
 * while the mapper's own one gives the page title, subtitle and alternate hint title.
 */
class ChoosePickupIntervalsViewModel(
    private val checkoutInteractor: BasketApi,
    private val basketAlternateDeliveryInteractor: AlternateDeliveryInteractor,
    private val intervalTitleMapper: IntervalTitleMapper,
    private val pickupIntervalMapper: PickupIntervalMapper,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: ExceptionHandlerDelegate
) : BaseViewModel() {

    /**
     * A hint field is null when its block does not apply to this delivery.
     */
    data class PageState(
        val title: String,
        val subTitle: String,
        val hint: CheckoutShopItem.State?,
        val alternateDeliveryHint: CheckoutShopItem.State?
    )

    /**
     * Replaced as a whole list on every refresh, never edited item by item.
     */
    private val intervalsState = MutableStateFlow<List<RadioItem.State>>(emptyList())
    val intervalsStateFlow = intervalsState.asStateFlow()

    /**
     * Stays null until refreshState runs with a known delivery method.
     */
    private val pageState = MutableStateFlow<PageState?>(null)
    val pageStateFlow = pageState.asStateFlow()

    private val buttonState = MutableStateFlow<MainButtonContainer.State.Single?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * True only when the matched group delivery has a collection date-time; stays false if no
     * group matched.
     */
    private val hasCollectionDateTime = MutableStateFlow(false)
    val hasCollectionDateTimeFlow = hasCollectionDateTime.asStateFlow()

    /**
     * Seeded from the basket's current interval for this group, then overwritten by radio clicks;
     * the main button is active only while it is non-null.
     */
    private var selectedIntervalId: String? = null
    private var intervals: List<InstoreInterval>? = null
    private var deliveryCost: BigDecimal? = null
    private var deliveryMethod: DeliveryMethod? = null
    private var noExactTimeExists = false
    /**
     * Falls back to 0 when the group delivery gives no offset.
     */
    private var timezoneOffset: Int = 0
    private var internalId: InternalId? = null

    /**
     * When deliveryMethod is null, meaning no group matched in start, the whole let block is
     * skipped, so the list and page state keep their previous values. The button below is still
     * rebuilt in every case.
     */
    private fun refreshState() {
        deliveryMethod?.let {
            // Used to hide the divider after the last item; with 3 intervals lastIndex is 2, so
            // only items 0 and 1 get dividers.
            val lastIndex = (intervals?.size ?: 0) - 1
            // Intervals whose datetime cannot be parsed with the stored offset are dropped from
            // the list.
            val listIntervalsState = intervals?.mapIndexedNotNull { index, interval ->
                val date = DateUtils2.parseZonedDate(
                    zoneOffset = timezoneOffset,
                    timeZoned = interval.datetime
                ) ?: return@mapIndexedNotNull null

                // Every item shows the same group cost as its hint. A zero price such as 0.00 has
                // signum 0 and shows the lowercased free string, and a null cost shows an empty
                // hint.
                RadioItem.State(
                    id = interval.id,
                    style = RadioItem.Style.Hint(
                        hint = deliveryCost?.let { if (it.signum() == 0) resManager.getString(R.string.courier_variants_free).lowercase(
                            Locale.ROOT
                        ) else it.toFormattedPrice() } ?: "",
                        onClickListener = this::onIntervalRadioButtonClick
                    ),
                    text = intervalTitleMapper.mapTitle(date, it, noExactTimeExists),
                    isChecked = selectedIntervalId == interval.id,
                    margins = Dimens2.radioItemMargins,
                    hasDivider = index < lastIndex,
                    onClick = this::onIntervalRadioButtonClick
                )
            }
            // Yields an empty list when intervals is null.
            intervalsState.value = listIntervalsState.orEmpty()

            val model = checkoutInteractor.getCheckoutModel()
            val showAlternateDeliveryHint = basketAlternateDeliveryInteractor.isAlternateDeliveryAvailable()
            val isGiftCertificateOnlyInBasket = basketAlternateDeliveryInteractor.isGiftCertificateOnlyInBasket()
            val alternateDelivery = basketAlternateDeliveryInteractor.getAlternateDelivery()

            // PICKUP and POS each have their own title and text; every other method falls back to
            // the in-store strings.
            val titleResId: Int
            val textResId: Int
            when (it) {
                DeliveryMethod.PICKUP -> {
                    titleResId = R.string.pickup_intervals_title
                    textResId = R.string.pickup_intevals_text
                }
                DeliveryMethod.POS -> {
                    titleResId = R.string.pickup_pos_intervals_title
                    textResId = R.string.pickup_pos_intevals_text
                }
                else -> {
                    titleResId = R.string.pickup_instore_intervals_title
                    textResId = R.string.pickup_instore_intevals_text
                }
            }

            val shopItemMapper = pickupIntervalMapper.shopItemMapper
            // The smart hint is shown only when it concerns the collection time
            val hint = if (model.hint?.criteria == SmartHintCriteria.COLLECTION_TIME) {
                shopItemMapper.mapSmartHint(model.hint, Dimens2.hintMargins) { showHintDialog() }
            } else {
                null
            }
            val mapperResManager = pickupIntervalMapper.resManager
            // Shown only when alternate delivery is available, the basket holds more than gift
            // certificates, and an alternate date exists; otherwise it is null.
            val alternateDeliveryHint = if (showAlternateDeliveryHint && !isGiftCertificateOnlyInBasket) {
                alternateDelivery.date?.let { alternateDate ->
                    shopItemMapper.mapAlternateDeliveryHint(
                        DateUtils2.formatDate(alternateDate),
                        mapperResManager.getString(R.string.alternative_delivery_hint_title)
                    ) { showAlternateDeliveryHintDialog() }
                }
            } else {
                null
            }
            pageState.value = PageState(
                title = mapperResManager.getString(titleResId),
                subTitle = mapperResManager.getString(textResId),
                hint = hint,
                alternateDeliveryHint = alternateDeliveryHint
            )
        }

        // Uses the full interval count, unparsed ones included. For example, 2 intervals give the
        // choose text, while 1 or 0 give the apply text.
        val buttonTextResId = if ((intervals?.size ?: 0) > 1)
            resManager.getString(R.string.pickup_interval_button_title_choose)
        else
            resManager.getString(R.string.pickup_interval_button_title_apply)

        // Rebuilt on every refresh so that isActive follows the current selection.
        buttonState.value = MainButtonContainer.State.Single(
            wrapContainer = true,
            button = ButtonItem.State(
                id = "main_button",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = buttonTextResId,
                isActive = selectedIntervalId != null,
                onClick = this::onClickButton,
                dimension = ViewDimension.MatchParent
            )
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // From API 33 the typed getter is used; older versions go through the deprecated getter
        // with a safe cast, which yields null on a type mismatch.
        internalId = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("INTERNAL_ID", InternalId::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("INTERNAL_ID") as? InternalId
        }
        // The basket's delivery body for this id supplies the interval that is already chosen.
        val basketDelivery = internalId?.let { checkoutInteractor.getGroupDeliveryBody(it) }
        // Takes the first group delivery whose type equals the id's type; if there is none or the
        // id is null, every field keeps its default.
        internalId?.let { id ->
            checkoutInteractor.getCheckoutModel().groupDelivery?.firstOrNull { delivery ->
                delivery.type == id.type
            }?.let { basketGroupAdapterItemCheckoutDelivery ->
                selectedIntervalId = basketDelivery?.interval
                intervals = basketGroupAdapterItemCheckoutDelivery.instoreIntervals
                deliveryCost = basketGroupAdapterItemCheckoutDelivery.deliveryCost?.price
                deliveryMethod = basketGroupAdapterItemCheckoutDelivery.method
                noExactTimeExists = basketGroupAdapterItemCheckoutDelivery.noExactTimeExists
                hasCollectionDateTime.value = basketGroupAdapterItemCheckoutDelivery.collectionDateTime != null
                timezoneOffset = basketGroupAdapterItemCheckoutDelivery.timezoneOffset ?: 0
            }
        }
        refreshState()
    }

    private fun showAlternateDeliveryHintDialog() {
        basketAlternateDeliveryInteractor.showAlternateDeliveryInfo()
    }

    /**
     * Confirming the dialog opens the collection-time editor for the same InternalId, under the
     * same argument key.
     */
    private fun showHintDialog() {
        nav.checkoutScreen().hintDialog(
            hint = checkoutInteractor.getCheckoutModel().hint,
            onClick = { nav.checkoutScreen().toEditCollectionTime("INTERNAL_ID" to internalId) }
        )
    }

    /**
     * A full refresh is needed so that every item's isChecked and the button's active flag reflect
     * the new id.
     */
    private fun onIntervalRadioButtonClick(state: RadioItem.State) {
        selectedIntervalId = state.id
        refreshState()
    }

    private fun onClickButton(state: ButtonItem.State) {
        // The caller must read this request key and these argument names; the interval id is sent
        // as it currently stands.
        nav.back.setResult(
            requestKey = "REQUEST_KEY_PICKUP_INTERVAL",
            args = bundleOf("INTERNAL_ID" to internalId, "INTERVAL_ID" to selectedIntervalId)
        )
        nav.back.toBackScreen()
    }
}
