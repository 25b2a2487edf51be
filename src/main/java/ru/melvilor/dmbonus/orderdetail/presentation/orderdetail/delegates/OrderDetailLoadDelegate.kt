package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.domain.exceptions.OtherUserOrderException
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.ext.mapWithSpacing
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate as SectionDelegate

/**
 * The data delegate of the order detail screen in the version of its delegate set
 * (OrderDetailDelegateSet.dataLoadDelegate): loads the order the screen was opened with (by code,
 * else by guid) and shows it as the sections of the set, in the order of SECTION_ORDER, each section's items
 * parted by the spacers of EmptyStateFilter. (OrderDetailDelegate.kt beside it is the data delegate
 * of another version, whose sections this tree does not hold; it stays out of the build.)
 */
class OrderDetailDelegate(
    private val resManager: ResourceProvider,
    private val ordersInteractor: OrdersUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate(), SectionDelegate {

    private var parentView: OrderDetailActions? = null

    val requestState: RequestStateLiveData = RequestStateLiveData(null)
    private val entriesState = MutableStateFlow<List<RecyclerItem>>(listOf())
    val entries: StateFlow<List<RecyclerItem>> = entriesState.asStateFlow()

    var order: Order? = null
        private set

    override fun bind(actions: OrderDetailActions) {
        parentView = actions
    }

    override fun onShow() {}

    override fun onHide() {}

    /** Loads the order again; also the retry of the error state. */
    fun reloadOrders() {
        val holder = parentView?.viewModel?.delegateHolder ?: return
        val arguments = holder.argumentsDelegate
        holder.screenMeasureDelegate.status = LoadStatus.LOADING
        requestState.value = RequestState.Progress(size = entriesState.value.size)
        delegateScope.launch {
            runCatching {
                val code = arguments.orderId
                val guid = arguments.orderGuid
                when {
                    code != null -> ordersInteractor.getOrder(code).await()
                    guid != null -> ordersInteractor.getPrivateOrder(guid).await()
                    else -> OrdersModel(null, emptyList())
                }
            }.onSuccess { model ->
                holder.screenMeasureDelegate.status = LoadStatus.READY
                order = model.order
                if (model.order != null) {
                    requestState.value = RequestState.Idle
                    // The survey is offered only when the screen was opened by order code, and
                    // only for a resolved order that asks for it.
                    if (arguments.orderId != null && model.order.orderStatus is OrderStatus.Resolved && model.order.needShowSurvey) {
                        holder.surveyDelegate.showSurvey(model.order)
                    }
                    showOrder(model.order)
                } else {
                    showEmptyState()
                }
            }.onFailure { throwable ->
                generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
                holder.screenMeasureDelegate.status = LoadStatus.CANCEL
                // Another user's order and an unknown one show the empty state, not a retry.
                if (throwable is ForbiddenException && throwable.reason is OtherUserOrderException ||
                    throwable is HttpException && throwable.code() == 404
                ) {
                    showEmptyState()
                } else {
                    requestState.showError(resManager, ::reloadOrders)
                }
            }
        }
    }

    /** Shows the order as the sections of the delegate set; a null order shows no items. */
    fun showOrder(order: Order?) {
        val holder = parentView?.viewModel?.delegateHolder
        if (order == null || holder == null) {
            entriesState.value = listOf()
            return
        }
        val sections = holder.delegates
            .mapNotNull { (it as? SectionDelegate)?.buildViewData(order) }
            .filter { it.data.isNotEmpty() }
            .sortedBy { SECTION_ORDER.indexOf(it.key.javaClass) }
        val spacing = EmptyStateFilter(EmptyStateDelegate.buildItems(order))
        entriesState.value = sections
            .mapWithSpacing({ ItemValueSelector(it) ?: listOf<RecyclerItem>() }, spacing)
            .flatMap { it as List<*> }
            .filterIsInstance<RecyclerItem>()
    }

    /** An action's progress (the loader state delegate) shows over the list; its end hides it. */
    fun setShowWaitProcess(state: RequestState?) {
        requestState.value = if (state is RequestState.Progress) {
            RequestState.Progress(size = entriesState.value.size)
        } else {
            RequestState.Idle
        }
    }

    private companion object {
        /**
         * The screen's sections by key, top to bottom (as the other version's data delegate orders
         * them): the header and status, the notices, the goods, the delivery and payment, then the
         * documents and the cancel button. EmptyStateFilter's spacers read this order (the price
         * line right after the cancelling notice).
         */
        val SECTION_ORDER: List<Class<*>> = listOf(
            OrderDetailsHeaderDelegate.OrderDetailsStateKey::class.java,
            OrderCancellingDelegate.CancellingDelegateTag::class.java,
            PriceDelegate.PriceKey::class.java,
            OrderInfoDelegate.OrderInfoDelegateTag::class.java,
            OrderStatusStepsDelegate.OrderStepsStateMarker::class.java,
            DelayedOrderDelegate.DelayedNoItems::class.java,
            TrackOrderDelegate.TrackOrderNoItems::class.java,
            OrderWarningDelegate.OrderWarningBlockTag::class.java,
            PartialOrderIssueDelegate.PartialOrderIssueType::class.java,
            OrderDetailInstorePlusDelegate.InstorePlusStateMarker::class.java,
            GroupProlongationDelegate.GroupProlongationType::class.java,
            FamilyBannerDelegate.EmptyExtras::class.java,
            ReviewOfferDelegate.EmptyExtras::class.java,
            OrderSurveyDelegate.SurveyNoItems::class.java,
            OrderEntriesDelegate.Companion::class.java,
            TransportCompanyDelegate.Companion::class.java,
            RecipientDelegate.RecipientBlockTag::class.java,
            CourierAddressDelegate.CourierAddressTag::class.java,
            PointOfServiceDelegate.PointOfServiceKey::class.java,
            OrderHintDelegate.OrderHintStateKey::class.java,
            OrderPaymentDelegate2.OrderPaymentDelegateKey::class.java,
            ReceiptsDelegate.ReceiptsDelegateTag::class.java,
            ActsDelegate.ActsDelegateTag::class.java,
            OrderReturnConditionsDelegate.Companion::class.java,
            OrderCancelButtonDelegate.Companion::class.java,
        )
    }

    private fun showEmptyState() {
        entriesState.value = listOf()
        val messageRes = if (parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderPhone != null) {
            R.string.orders_list_empty_phone
        } else {
            R.string.orders_list_empty_order
        }
        requestState.value = RequestState.Empty(
            emptyText = resManager.getString(messageRes),
            image = ru.melvilor.dmbonus.ui.R.drawable.dm_art_error_404
        )
    }
}
