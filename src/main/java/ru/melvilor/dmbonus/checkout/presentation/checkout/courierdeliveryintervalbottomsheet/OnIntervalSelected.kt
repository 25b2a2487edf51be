package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import ru.melvilor.dmbonus.model.basket.CourierInterval

/**
 * Pushes the chosen date and its intervals into both timeListBlock and intervalBlock, since
 * StateMapper may show either one.
 */
class OnIntervalSelected(private val viewModel: CourierDeliveryIntervalViewModel) :
    Function2<String, List<CourierInterval>, Unit> {
    override fun invoke(selectedDate: String, interval: List<CourierInterval>) {
        with(viewModel.timeListBlock) {
            times = interval
            deliveryDate = selectedDate
            // для ранее сохранённой даты восстанавливаем выбранный интервал
            if (selectedDate == savedDate) {
                selectedIntervalId = initialIntervalId
                selectedInterval = initialInterval
            } else {
                selectedIntervalId = null
                selectedInterval = null
            }
            // Fires even when the selection was reset to null, so the button sees the cleared
            // interval before the state is rebuilt.
            onTimeSelected?.invoke(selectedIntervalId, selectedDate, selectedInterval)
            refreshState()
        }
        with(viewModel.intervalBlock) {
            // Group headers are emitted again for the new date's list.
            lastDeliveryMethod = null
            intervals = interval
            if (selectedDate == orderComment) {
                selectedIntervalId = storedIntervalId
                selectedInterval = initialInterval
            } else {
                selectedIntervalId = null
                selectedInterval = null
            }
            refreshState()
        }
    }
}
