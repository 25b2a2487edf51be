package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * Pushes the chosen date and its intervals into both timeListBlock and intervalBlock, since
 * StateMapper may show either one.
 */
class OnIntervalSelected(private val viewModel: CourierDeliveryIntervalViewModel) :
    Function2<String, List<RecyclerItem>, Unit> {
    override fun invoke(selectedDate: String, interval: List<RecyclerItem>) {
        with(viewModel.timeListBlock) {
            intervals = interval
            this.selectedDate = selectedDate
            // для ранее сохранённой даты восстанавливаем выбранный интервал
            if (selectedDate == savedDate) {
                selectedTimeFrom = savedTimeFrom
                selectedTimeTo = savedTimeTo
            } else {
                selectedTimeFrom = null
                selectedTimeTo = null
            }
            // Fires even when the selection was reset to null, so listeners see the cleared
            // interval before the state is rebuilt.
            onIntervalChanged?.invoke(selectedTimeFrom, selectedDate, selectedTimeTo)
            updateState()
        }
        with(viewModel.intervalBlock) {
            // Drops a choice pending from the previous date before the saved selection is restored
            // or reset.
            pendingSelection = null
            intervals = interval
            this.selectedDate = selectedDate
            if (selectedDate == savedDate) {
                selectedTimeFrom = savedTimeFrom
                selectedTimeTo = savedTimeTo
            } else {
                selectedTimeFrom = null
                selectedTimeTo = null
            }
            onIntervalChanged?.invoke(selectedTimeFrom, selectedDate, selectedTimeTo)
            updateState()
        }
    }
}
