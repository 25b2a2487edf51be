package ru.melvilor.dmbonus.mapper.electroqueuestatus

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn

class ElectroQueueLeaveBtnStateMapper(private val dmPreferences: AppPreferences) {

    fun map(ticket: TicketStatus, progress: Boolean, click: () -> Unit): ElectroQueueLeaveBtn.State {
        // The button is shown when isCancelable accepts either the stored
        // "electro_queue_leave_in_called_status" flag or electroQueueLeaveForced; either one being
        // true is enough.
        return ElectroQueueLeaveBtn.State(
                id = "leave_btn",
                visible = ticket.isCancelable(dmPreferences.sharedPreferences.getBoolean("electro_queue_leave_in_called_status", false) || dmPreferences.electroQueueLeaveForced),
                progress = progress,
                click = click
        )
    }
}
