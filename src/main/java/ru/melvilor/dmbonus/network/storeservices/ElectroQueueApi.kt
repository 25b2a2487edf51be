package ru.melvilor.dmbonus.network.storeservices

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.storeservices.CreateTicketRequest
import ru.melvilor.dmbonus.model.storeservices.ElektroLine

/** The electronic queue of a store: its lines take tickets for a service (a pickup of orders, a return, a question). */
interface ElectroQueueApi {

    /** Takes a ticket on the store's line; answers the ticket with its number (title) and status. */
    @POST("stores/{alias}/electro-queue/tickets")
    fun createTicket(@Path("alias") storeAlias: String, @Body request: CreateTicketRequest): Single<TicketResponse>

    /** The ticket as it stands now, with [TicketResponse.number], the people ahead of it while it waits. */
    @GET("stores/{alias}/electro-queue/tickets/{id}")
    fun getTicket(@Path("alias") storeAlias: String, @Path("id") ticketId: String): Single<TicketResponse>

    /** Leaves the queue with the ticket. */
    @DELETE("stores/{alias}/electro-queue/tickets/{id}")
    fun leaveQueue(@Path("alias") storeAlias: String, @Path("id") ticketId: String): Completable

    data class TicketResponse(val ticket: ElektroLine.Ticket, val number: Int = 0)
}
