/*
 * Models the states of a queue ticket as a sealed hierarchy, with derived flags that callers use
 * to classify each state.
 */
package ru.melvilor.dmbonus.model.storeservices

sealed class TicketStatus {

    /**
     * Only Active and Called return their ticket's id; Error and FatalError return null even when
     * they hold a ticket.
     */
    val id: String?
        get() = when (this) {
            is Active -> ticket.id
            is Called -> ticket.id
            else -> null
        }

    val isFinishService: Boolean
        get() = this is Served || this is Passed || this is Leave

    val isComplete: Boolean
        get() = this is Served || this is Leave

    /**
     * Called counts as cancelable only when the caller passes true, while Served, Passed and Leave
     * never do.
     */
    fun isCancelable(calledIdCancelable: Boolean) =
        this is Active || this is Error || this is FatalError || this is None || (this is Called && calledIdCancelable)

    data class Active(val ticket: ElektroLine.Ticket, val number: Int) : TicketStatus()

    data class Called(val ticket: ElektroLine.Ticket, val windowId: String) : TicketStatus()

    data class Error(val ticket: ElektroLine.Ticket? = null, val windowId: String? = null, val number: Int? = null) : TicketStatus()

    data class FatalError(val ticket: ElektroLine.Ticket? = null, val windowId: String? = null, val number: Int? = null) : TicketStatus()

    object None : TicketStatus()

    object Served : TicketStatus()

    object Passed : TicketStatus()

    object Leave : TicketStatus()

}
