package ru.melvilor.dmbonus.domain.storeservices

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.melvilor.dmbonus.domain.orders.AuthorizedOrdersLoader
import ru.melvilor.dmbonus.domain.orders.OrdersInteractor
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.mapper.storeservices.StoreOrdersMapper
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.storeservices.CreateTicketRequest
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.network.storeservices.ElectroQueueApi
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/** The store services: tickets of a store's electronic queue; one for the app, it keeps the ticket last taken. */
class StoreServicesInteractor(
    private val api: ElectroQueueApi,
    private val ordersInteractor: OrdersInteractor,
    private val userRepository: UserSelfRepository,
    private val ordersUseCase: OrdersUseCase,
) {

    /**
     * The user (signed in or not), the user's orders ready to be handed out at the store, and [customerInfo], the code of
     * the store they are handed out at, which the order status screen looks the orders up by (a store's alias is its code).
     */
    data class UserAndOrders(val user: UserSelf, val orders: List<Order>, val customerInfo: String)

    /** What the store's take screen shows: the user and, when signed in, the user's orders ready at the store [storeAlias]. */
    fun load(storeAlias: String): Single<UserAndOrders> =
        userRepository.getUserSelfSingle().flatMap { user ->
            AuthorizedOrdersLoader(ordersUseCase).apply(user is UserSelf.Authorized)
                .map { UserAndOrders(user, StoreOrdersMapper(storeAlias, true).apply(it), storeAlias) }
        }

    private var storeAlias = ""
    private var ticket: ElektroLine.Ticket? = null
    private var orderCodes: List<String> = emptyList()
    private val statuses = BehaviorSubject.createDefault<TicketStatus>(TicketStatus.None)

    /** True once the user has left the queue with the current ticket. */
    var itemRemoved = false
        private set

    /** Takes a ticket on the store's line for the service; for a pickup, with the codes of the orders to be handed out. */
    fun createTicket(
        storeAlias: String,
        lineId: String,
        service: ElektroLine.Ticket.Service,
        orderCodes: List<String>?,
    ): Single<ElektroLine.Ticket> =
        api.createTicket(storeAlias, CreateTicketRequest(lineId, service, orderCodes?.joinToString(","))).map { it.ticket }
            .doOnSuccess {
                this.storeAlias = storeAlias
                this.orderCodes = orderCodes.orEmpty()
                ticket = it
                itemRemoved = false
            }

    /** The alias of the store whose queue holds the current ticket. */
    fun getCurrentQueue(): String = storeAlias

    /** The current ticket's status, fetched now and passed to [observeTicketStatus]'s observers. */
    fun getStatus(): Single<TicketStatus> {
        val ticket = ticket ?: return Single.just<TicketStatus>(TicketStatus.None).doOnSuccess(statuses::onNext)
        return api.getTicket(storeAlias, ticket.id)
            .map { response ->
                when (response.ticket.status) {
                    ElektroLine.Ticket.Status.CREATED -> TicketStatus.Active(response.ticket, response.number)
                    ElektroLine.Ticket.Status.CALLED -> TicketStatus.Called(response.ticket, response.ticket.windowId.orEmpty())
                    ElektroLine.Ticket.Status.SERVED -> TicketStatus.Served
                    ElektroLine.Ticket.Status.PASSED -> TicketStatus.Passed
                    else -> TicketStatus.Error(response.ticket, response.ticket.windowId, response.number)
                }
            }
            .onErrorReturn { TicketStatus.FatalError(ticket, ticket.windowId) }
            .doOnSuccess(statuses::onNext)
    }

    /** The current ticket's statuses: the one fetched now, then each later one. */
    fun observeTicketStatus(): Observable<TicketStatus> = getStatus().ignoreElement().andThen(statuses)

    /** The orders the current ticket is to hand out. */
    fun getOrders(): Single<List<Order>> =
        Observable.fromIterable(orderCodes).concatMapSingle { ordersInteractor.getSimpleOrder(it) }.toList()

    /** Leaves the queue with the current ticket; emits once it is left (empty without a ticket). */
    fun leaveQueue(): Maybe<Unit> {
        val ticket = ticket ?: return Maybe.empty()
        return api.leaveQueue(storeAlias, ticket.id)
            .doOnComplete {
                itemRemoved = true
                statuses.onNext(TicketStatus.Leave)
            }
            .andThen(Maybe.just(Unit))
    }
}
