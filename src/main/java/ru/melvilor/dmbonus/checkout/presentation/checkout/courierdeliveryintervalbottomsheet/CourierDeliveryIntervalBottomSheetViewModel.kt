/*
 * Drives a bottom sheet where the user picks a courier delivery date and time interval for one
 * delivery group of the checkout. start(arguments, bundle) reads the group's internal id, then
 * start() builds the header, the main button state and the date list from that group's courier
 * intervals, and preselects a date. A date click goes through onDateSelect, which rebuilds the
 * date items and the time radio items; a time click goes through onTimeSelect; both refresh the
 * button through updateButton. The button applies the chosen courier date and interval through the
 * checkout interactor and closes the sheet, while the alternate-delivery hint sends a mode through
 * the exchanger instead. The selected fields hold the current choice and the initial fields hold
 * the choice read from the checkout.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.receiver.BundleReader
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.ExceptionHandlerDelegate
import ru.melvilor.dmbonus.checkout.domain.CheckoutInteractor
import ru.melvilor.dmbonus.checkout.mapper.CourierDeliveryIntervalMapper
import ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem
import ru.melvilor.dmbonus.domain.basket.AlternateDeliveryInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.toDecimal
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.InternalId
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.RelativeDay as DateRelation
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class CourierDeliveryIntervalBottomSheetViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val courierDeliveryIntervalMapper: CourierDeliveryIntervalMapper,
    private val checkoutInteractor: CheckoutInteractor,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: ExceptionHandlerDelegate,
    private val courierDeliveryIntervalHeaderMapper: CourierDeliveryHeaderMapper,
    private val basketAlternateDeliveryInteractor: AlternateDeliveryInteractor,
): BaseViewModel() {

    /**
     * Set only in start(arguments, bundle); while it is null, onButtonClick shows an error instead
     * of applying.
     */
    private var internalId: InternalId? = null

    /**
     * Current choice: selectedDate is compared against dateTimeMap keys, selectedInterval is a
     * CourierInterval id, and selectedCourierInterval is the object whose id is sent to apply.
     */
    private var selectedDate: String? = null
    private var selectedInterval: String? = null
    private var selectedCourierInterval: CourierInterval? = null

    /**
     * Snapshot of the group's saved choice taken in start(); onDateSelect restores the interval
     * from it when the user returns to the initial date.
     */
    private var initialDate: String? = null
    private var initialInterval: String? = null
    private var initialCourierInterval: CourierInterval? = null

    private val _dateItems = MutableStateFlow<List<ChooseCourierDeliveryIntervalDateItem.State>>(emptyList())
    val dateItems = _dateItems.asStateFlow()

    /**
     * Becomes null when onDateSelect receives null intervals; onTimeSelect then leaves it null.
     */
    private val _timeItems = MutableStateFlow<List<RadioItem.State>?>(emptyList())
    val timeItems = _timeItems.asStateFlow()

    /**
     * Stays null until start() builds it, and updateButton writes nothing while it is null.
     */
    private val _mainButtonState = MutableStateFlow<PageState?>(null)
    val mainButtonState = _mainButtonState.asStateFlow()

    private val _headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = _headerState.asStateFlow()

    /**
     * A linked map keeps insertion order, so dates are listed in the order their datetime first
     * appears among the courier intervals.
     */
    private val dateTimeMap = linkedMapOf<String, DateTimeValue>()

    /**
     * Example: from initial date A the user picks B, so the interval is cleared and the button is
     * disabled; picking A again restores initialInterval, unless onTimeSelect has already set it
     * to null.
     */
    private fun onDateSelect(selectedDate: String, intervals: List<CourierInterval>?) {
        _dateItems.value = mutableListOf<ChooseCourierDeliveryIntervalDateItem.State>().apply {
            // The current list is read inside apply, before the assignment replaces it, so each
            // item keeps its fields and only the selected flag changes.
            this@CourierDeliveryIntervalBottomSheetViewModel._dateItems.value?.let { items ->
                items.forEach {
                    add(ChooseCourierDeliveryIntervalDateItem.State(
                        id = it.id,
                        date = it.date,
                        dateName = it.dateName,
                        selected = it.id == selectedDate,
                        times = it.times,
                        onSelect = it.onSelect,
                    ))
                }
            }
        }

        if (selectedDate == initialDate) {
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedInterval = initialInterval
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedCourierInterval = initialCourierInterval
        } else {
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedInterval = null
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedCourierInterval = null
        }
        this@CourierDeliveryIntervalBottomSheetViewModel.selectedDate = selectedDate

        _timeItems.value = intervals?.map { interval ->
            val priceDecimal = interval.deliveryCost.toDecimal()
            // compareTo is used instead of equals because BigDecimal equals also compares scale:
            // 0.00 and 0 both give the free label here, while equals would treat them as
            // different.
            val price = if (priceDecimal.compareTo(BigDecimal.ZERO) == 0) courierDeliveryIntervalMapper.resManager.getString(R.string.delivery_price_free_short) else PriceFormatter.formatPrice(priceDecimal)

            // Super-express intervals get a fixed label without from and to times, worded for
            // one-day delivery when the mapper's isOneDay flag is set.
            val text = when(interval.method){
                DeliveryMethod.SUPER_EXPRESS -> {
                    if (courierDeliveryIntervalMapper.isOneDay)
                        courierDeliveryIntervalMapper.resManager.getString(R.string.courier_delivery_one_day_superexpress_interval)
                    else
                        courierDeliveryIntervalMapper.resManager.getString(R.string.courier_delivery_superexpress_interval)
                }
                else                         -> {
                    courierDeliveryIntervalMapper.resManager.getString(R.string.choose_courier_interval_time, interval.from, interval.to)
                }
            }
            // The hint and the row both call onTimeSelect, so tapping the price selects the
            // interval too.
            RadioItem.State(
                id = interval.id,
                text = text,
                style = RadioItem.Style.Hint(
                    hint = price,
                    onHintClick = { onTimeSelect(interval.id, interval) },
                ),
                selected = interval.id == this@CourierDeliveryIntervalBottomSheetViewModel.selectedInterval,
                onClick = { onTimeSelect(interval.id, interval) },
            )
        }
        // Runs after selectedDate and selectedInterval are updated, so the enabled state matches
        // the new choice.
        updateButton()
    }

    /**
     * The button is enabled only when both a date and an interval are chosen; copy keeps the other
     * PageState fields, and the elvis return skips the write before start() has built the state.
     */
    fun updateButton() {
        _mainButtonState.value = _mainButtonState.value?.let {
            val isBtnEnabled = selectedDate != null && selectedInterval != null
            it.copy(
                buttonState = courierDeliveryIntervalMapper.buttonState(isBtnEnabled, onClick = ::onButtonClick),
            )
        } ?: return
    }

    private fun onTimeSelect(id: String, courierInterval: CourierInterval) {
        selectedInterval = id
        selectedCourierInterval = courierInterval
        // Choosing another interval on the initial date drops the initially chosen one
        if (selectedDate == initialDate && selectedInterval != initialInterval)
            this.initialInterval = null
        updateButton()
        // Re-marks the radio list so that only items with this id stay selected.
        _timeItems.value = _timeItems.value?.map { it.copy(selected = it.id == id) }
    }

    private fun onButtonClick() {
        // The fields are copied into locals so the null checks hold for the values that the
        // coroutine uses later.
        val date = selectedDate
        val interval = selectedCourierInterval
        val id = internalId
        if (date != null && interval != null && id != null) {
            viewModelScope.launch {
                // Alternate delivery is switched off before the courier choice is applied.
                basketAlternateDeliveryInteractor.setAlternateEnabled(false)
                // Only this group's courier method, date and interval id are passed; the other
                // arguments are null or false.
                checkoutInteractor.apply(
                    couponName = null,
                    applyCoupon = null,
                    selectedDates = null,
                    pickupTimeMap = null,
                    groupDeliveryMethods = hashMapOf(Pair(id, DeliveryMethod.COURIER)),
                    groupCourierDates = hashMapOf(Pair(id, date)),
                    groupCourierIntervals = hashMapOf(Pair(id, interval.id)),
                    selectedBonuses = null,
                    bonusesNumber = null,
                    isGroupDeliveryNeeded = false,
                    isPickupDeliveryNeeded = false,
                    isCourierDeliveryNeeded = true,
                )
                // The sheet closes only after apply returns; if apply throws, pop is not reached.
                nav.pop()
            }
        } else {
            nav.showError(resManager.getString(R.string.choose_courier_interval_error), true)
        }
    }

    private fun onAlternateDeliveryClick() {
        // Hands the chosen mode to another screen through the exchanger key and closes without
        // applying anything here.
        exchanger.send("ALTERNATIVE_DELIVERY_MODE_SELECTED", AlternativeDeliveryMode.COURIER_IN_ONE_DAY)
        nav.pop()
    }

    override fun start() {
        super.start()

        val isAlternateAvailable = basketAlternateDeliveryInteractor.isAlternateAvailable()
        val isAlternateSelected = basketAlternateDeliveryInteractor.isAlternateSelected()
        val info = basketAlternateDeliveryInteractor.alternateInfo()
        val deliveryDate = info.deliveryDate

        // The button starts disabled; the alternate hint is built only when isOneDay is set, an
        // alternate is available but not selected, and a delivery date exists.
        _mainButtonState.value = PageState(
            needDismiss = false,
            buttonState = courierDeliveryIntervalMapper.buttonState(false, onClick = ::onButtonClick),
            alternateDeliveryHint = if (courierDeliveryIntervalMapper.isOneDay && isAlternateAvailable && !isAlternateSelected && deliveryDate != null)
                courierDeliveryIntervalMapper.shopItemMapper.toAlternateHint(
                    DateUtils2.formatAlternateDate(deliveryDate),
                    courierDeliveryIntervalMapper.resManager.getString(R.string.courier_alternative_delivery_hint_title),
                    { onAlternateDeliveryClick() }
                )
            else null
        )

        val close = nav::pop
        val isClosable = courierDeliveryIntervalHeaderMapper.isClosable
        // When the header is not closable, the close control is shown as a centered title instead.
        _headerState.value = HeaderForDialogItem.State(
            id = "courier_delivery_interval_header_view",
            title = courierDeliveryIntervalHeaderMapper.resManager.getString(R.string.choose_courier_delivery_interval_title),
            buttonCloseClickListener = close,
            isClosable = isClosable,
            showCloseAsCenterTitle = !isClosable
        )

        // If no group matches internalId or it has no courier intervals, nothing below runs and
        // the date and time lists stay empty.
        val groupDelivery = checkoutInteractor.getCheckout().groupDelivery?.find { it.internalId == internalId }
        val courierIntervals = groupDelivery?.courierIntervals
        if (groupDelivery != null && courierIntervals != null) {

            courierIntervals.forEach { interval ->
                val dateTime = interval.datetime
                // adjustedDate wins; otherwise the first 10 characters of datetime are kept, and
                // serverFormat parses that string below.
                val dateFormatted = interval.adjustedDate ?: interval.datetime.take(10)

                // Groups intervals by their exact datetime string: three intervals with datetimes
                // X, X and Y give two keys, X with two intervals and Y with one. adjustedDate is
                // overwritten by each later interval under the same key.
                if (dateTimeMap.containsKey(dateTime))
                    dateTimeMap[dateTime] = DateTimeValue(
                        adjustedDate = dateFormatted,
                        intervals = (dateTimeMap[dateTime]?.intervals?.toMutableList() ?: mutableListOf()).apply { add(interval) }
                    )
                else
                    dateTimeMap[dateTime] = DateTimeValue(
                        adjustedDate = dateFormatted,
                        intervals = mutableListOf(interval)
                    )
            }

            // groupDelivery.date is taken as the selected key; if it matches no key, the fallback
            // below picks the first date.
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedDate = groupDelivery.date
            this@CourierDeliveryIntervalBottomSheetViewModel.selectedInterval = groupDelivery.interval
            selectedCourierInterval = groupDelivery.courierIntervals?.find { it.id == groupDelivery.interval }
            initialDate = this@CourierDeliveryIntervalBottomSheetViewModel.selectedDate
            initialInterval = this@CourierDeliveryIntervalBottomSheetViewModel.selectedInterval
            initialCourierInterval = selectedCourierInterval

            _dateItems.value = mutableListOf<ChooseCourierDeliveryIntervalDateItem.State>().apply {
                dateTimeMap.keys.forEach { dateTime ->
                    val dateTimeValue = dateTimeMap[dateTime] ?: return@forEach
                    val dateFormatted = dateTimeValue.adjustedDate

                    val date = DateUtils2.serverFormat.parse(dateFormatted)
                    val dateBase = DateUtils2.dayMonthFormat.format(date)


                    // First three letters of the weekday name, lowercased, appended after the day
                    // and month.
                    val dateName = DateUtils2.weekdayFormat.format(date).take(3).lowercase()
                    val dateNameFull = dateBase + " " + dateName
                    val dateRelation = DateUtils2.relationTo(date, null)
                    // Today and tomorrow get their own strings, other days a short weekday name,
                    // and any other relation an empty name.
                    val dateFriendlyName = when {
                        dateRelation == DateRelation.TODAY      -> courierDeliveryIntervalMapper.resManager.getString(R.string.today)
                        dateRelation == DateRelation.TOMORROW   -> courierDeliveryIntervalMapper.resManager.getString(R.string.tomorrow)
                        dateRelation == DateRelation.OTHER_DAY  -> {
                            val cal = Calendar.getInstance()
                            cal.time = date
                            // Short weekday name in Russian when that locale is available, else in the default one
                            val russian = Locale("ru", "RU")
                            val locale: Locale =
                                Locale.getAvailableLocales().find { it == russian } ?: Locale.getDefault()

                            cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale)!!
                        }
                        else                                    -> ""
                    }

                    add(
                        ChooseCourierDeliveryIntervalDateItem.State(
                            id = dateTime,
                            date = "$dateNameFull",
                            dateName = dateFriendlyName,
                            selected = dateTime == this@CourierDeliveryIntervalBottomSheetViewModel.initialDate,
                            times = dateTimeValue.intervals,
                            onSelect = ::onDateSelect,
                        )
                    )
                }
            }

            // Falls back to the first listed date when the saved date is not among the keys; with
            // an empty map nothing is selected.
            val selectedDateTime = dateTimeMap.keys.find { it == this@CourierDeliveryIntervalBottomSheetViewModel.selectedDate } ?: dateTimeMap.keys.firstOrNull()
            selectedDateTime?.let { dateTime -> dateTimeMap[dateTime]?.let { onDateSelect(dateTime, it.intervals) } }
        }

    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        // From API level 33 the id is read through BundleReader; older versions read the
        // "INTERNAL_ID" entry, and the safe cast turns any other type into null.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            BundleReader.readInternalId(arguments) as Parcelable?
        } else {
            arguments.getParcelable<Parcelable>("INTERNAL_ID") as? InternalId
        }
        internalId = parcelable as InternalId?
        start()
    }

    /**
     * needDismiss is always false in this class; alternateDeliveryHint is null whenever the hint
     * conditions in start() fail.
     */
    data class PageState(
        val needDismiss: Boolean,
        val buttonState: MainButtonContainer.State,
        val alternateDeliveryHint: CheckoutShopItem.State?,
    )

    /**
     * One date entry: the date string used for display and every interval that shares the same
     * datetime key.
     */
    private data class DateTimeValue(
        val adjustedDate: String,
        val intervals: List<CourierInterval>,
    )
}
