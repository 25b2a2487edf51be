package ru.melvilor.dmbonus.domain.storeservices

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.storeservices.CreateTicketRequest
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.network.storeservices.ElectroQueueApi

/** The store services: tickets of a store's electronic queue. */
class StoreServicesInteractor(private val api: ElectroQueueApi) {

    /** Takes a ticket on the store's line for the service; for a pickup, with the codes of the orders to be handed out. */
    fun createTicket(
        storeAlias: String,
        lineId: String,
        service: ElektroLine.Ticket.Service,
        orderCodes: List<String>?,
    ): Single<ElektroLine.Ticket> =
        api.createTicket(storeAlias, CreateTicketRequest(lineId, service, orderCodes?.joinToString(","))).map { it.ticket }
}
