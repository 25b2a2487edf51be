/*
 * Turns a ticket status into the electro queue status view state, picking title and body text from
 * string resources by status kind, place in line and service type. mapStatus is the entry point,
 * and it uses getTitle and getText only for active and called tickets. Error and none states use
 * fixed ids and the shared error strings.
 */
package ru.melvilor.dmbonus.mapper.electroqueuestatus

import android.app.Application
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ElectroQueueStatusMapper(private val app: Application) {
    /**
     * Both error strings are looked up from resources on every access; they are not cached.
     */
    private val errorText: String get() = app.getString(R.string.electro_queue_error_text)
    private val errorTitle: String get() = app.getString(R.string.electro_queue_error_title)
    /**
     * Only active tickets get text; called tickets and every other status get null.
     */
    private fun getText(ticket: TicketStatus): String? {
        return when (ticket) {
            is TicketStatus.Active -> {
                // The pickup check runs first. Number 5 with pickup gives the many-people text,
                // and number 5 with another service falls through to the little-people text.
                // Number 0 always gets the first-in-line text.
                if (ticket.number > 3 && ticket.ticket.service == ElektroLine.Ticket.Service.PICKUP) {
                    app.getString(R.string.electro_queue_many_people_text)
                } else if (ticket.number == 0) {
                    app.getString(R.string.electro_queue_little_people_text_first)
                } else {
                    app.getString(R.string.electro_queue_little_people_text)
                }
            }
            is TicketStatus.Called -> null
            else -> null
        }
    }
    private fun getTitle(ticket: TicketStatus): String {
        return when (ticket) {
            is TicketStatus.Active -> {
                if (ticket.number > 0) {
                    // The count is both the plural quantity and the format argument, so number 2
                    // picks the plural form for 2 and inserts 2.
                    app.resources.getQuantityString(R.plurals.electro_queue_title, ticket.number, ticket.number)
                } else {
                    app.getString(R.string.electro_queue_title_first)
                }
            }
            is TicketStatus.Called -> {
                if (ticket.ticket.service == ElektroLine.Ticket.Service.PICKUP) {
                    app.getString(R.string.electro_queue_pickup_ready_title)
                } else {
                    app.getString(R.string.electro_queue_other_ready_title)
                }
            }
            else -> ""
        }
    }

    /**
     * Active and called tickets build the same Main shape and differ only in title and text. Any
     * status not matched here yields null.
     */
    fun mapStatus(ticket: TicketStatus, reloadClicked:() -> Unit): ElectroQueueStatus.State? =
        when(ticket) {
            is TicketStatus.Active -> {
                ElectroQueueStatus.State.Main(id = ticket.ticket.id,
                        number = ticket.ticket.title,
                        window = ticket.ticket.windowId,
                        title = getTitle(ticket),
                        text = getText(ticket))
            }
            is TicketStatus.Called -> {
                ElectroQueueStatus.State.Main(id = ticket.ticket.id,
                        number = ticket.ticket.title,
                        window = ticket.ticket.windowId,
                        title = getTitle(ticket),
                        text = getText(ticket))
            }
            is TicketStatus.Error -> {
                // The ticket may be null here, which leaves number and window null.
                ElectroQueueStatus.State.Error(
                        id = "error",
                        number = ticket.ticket?.title,
                        window = ticket.ticket?.windowId,
                        title = errorTitle,
                        text = errorText
                )
            }
            is TicketStatus.FatalError -> {
                // Only the fatal error carries a request state holding the reload callback; the
                // plain error has none.
                ElectroQueueStatus.State.Error(
                        id = "fatal_error",
                        number = ticket.ticket?.title,
                        window = ticket.ticket?.windowId,
                        title = errorTitle,
                        text = errorText,
                        requestState = RequestState.Error(reloadClicked = reloadClicked)
                )
            }
            is TicketStatus.None -> {
                // With no ticket, the state shows a placeholder number and has no window, title or
                // text.
                ElectroQueueStatus.State.Main(id = "none",
                        number = "?",
                        window = null,
                        title = null,
                        text = null)
            }
            else -> null
        }
}
