/*
 * Builds the state of the leave-queue button from a ticket, a progress flag and a click callback.
 * Only the button's visibility depends on the ticket, through its isCancelable check, which is fed
 * a stored preference.
 */
package ru.melvilor.dmbonus.mapper.electroqueuestatus

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn

class ElectroQueueLeaveBtnStateMapper(private val dmPreferences: AppPreferences) {

    fun map(ticket: TicketStatus, progress: Boolean, click: () -> Unit): ElectroQueueLeaveBtn.State {
        // A called ticket can be left when the stored "electro_queue_leave_in_called_status" flag is set.
        return ElectroQueueLeaveBtn.State(
                id = "leave_btn",
                visible = ticket.isCancelable(dmPreferences.sharedPreferences.getBoolean("electro_queue_leave_in_called_status", false)),
                progress = progress,
                click = click
        )
    }
}
