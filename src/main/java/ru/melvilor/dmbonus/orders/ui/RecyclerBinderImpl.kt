/*
 * Maps item state objects to view types, creates the matching custom views and binds each state to
 * its view, for a RecyclerView adapter built on RecyclerBinder. Control runs in three steps:
 * getItemViewType turns a state key string into an integer view type through stateToIndexMap,
 * onCreateViewHolder builds a view for that integer and wraps it in a holder, and onBindViewHolder
 * uses the same key string to cast the holder's view and the item to their concrete types. The
 * map, the view-type switch and the bind switch share one set of keys and numbers, so adding an
 * item type means adding matching entries in all three places. The holder classes from this
 * package only carry the created view.
 */
package ru.melvilor.dmbonus.orders.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber
import ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumberView
import ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress
import ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddressView
import ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPayment
import ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPaymentView
import ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItem
import ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItemView
import ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntries
import ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntriesView
import ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfo
import ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfoView
import ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipent
import ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipentView
import ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep
import ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView
import ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitle
import ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitleView
import ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceItem
import ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceView
import ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditions
import ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItem
import ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItemView
import ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsView
import ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton
import ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButtonView
import ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfo
import ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfoView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    // Keys are "<state class>#<view class or default>", values are view types.
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber.State#default" to 0,
        "ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber.State#ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumberView" to 0,
        "ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress.State#default" to 1,
        "ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddressView" to 1,
        "ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPayment.State#default" to 2,
        "ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPayment.State#ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPaymentView" to 2,
        "ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItem.State#default" to 3,
        "ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItem.State#ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItemView" to 3,
        "ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntries.State#default" to 4,
        "ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntriesView" to 4,
        "ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfo.State#default" to 5,
        "ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfoView" to 5,
        "ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipent.State#default" to 6,
        "ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipentView" to 6,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State#default" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" to 7,
        "ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitle.State#default" to 8,
        "ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitleView" to 8,
        "ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceItem.State#default" to 9,
        "ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceItem.State#ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceView" to 9,
        "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItem.State#default" to 10,
        "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItem.State#ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItemView" to 10,
        "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditions.State#default" to 11,
        "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditions.State#ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsView" to 11,
        "ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton.State#default" to 12,
        "ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButtonView" to 12,
        "ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfo.State#default" to 13,
        "ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfo.State#ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfoView" to 13,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Completed#default" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Completed#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Current#default" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Current#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#default" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Warning#default" to 7,
        "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Warning#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" to 7,
        )
    
    /**
     * Looks the full key up in stateToIndexMap and returns the mapped number, or -1 when the key
     * has no entry.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // Example: the key for OrderTitle.State ending in #default gives 8, and the key ending in
        // OrderTitleView also gives 8, so onCreateViewHolder builds an OrderTitleView either way;
        // an unlisted key gives -1, which onCreateViewHolder turns into an exception.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Builds a new holder for a view type produced by getItemViewType. The numbers in this switch
     * must match the values in stateToIndexMap, because onBindViewHolder casts the holder's view
     * to the class that the key names, and a holder built for another number would make that cast
     * throw.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only 0 through 13 are handled; any other number, including -1 from getItemViewType for
        // an unknown key, reaches the else branch and throws an Exception, so a missing map entry
        // fails here rather than during binding.
        val view = when (viewType) {
            // The three-argument constructors pass a null AttributeSet and a default style
            // attribute of 0, as for a view built in code rather than inflated from XML; the rest
            // take only the parent's context.
            0 -> OfflineOrderNumberView(parent.context, null, 0)
            1 -> OrderAddressView(parent.context)
            2 -> OrderDetailsPaymentView(parent.context)
            3 -> OrderDetailsStatusItemView(parent.context)
            4 -> OrderEntriesView(parent.context)
            5 -> OrderInfoView(parent.context)
            6 -> OrderRecipentView(parent.context)
            // Type 7 serves five keys at once: the base OrderStatusStep.State and its Completed,
            // Current, Uncompleted and Warning variants all get this one view class.
            7 -> OrderStatusStepView(parent.context, null, 0)
            8 -> OrderTitleView(parent.context)
            9 -> PointOfServiceView(parent.context)
            // Types 10 and 11 are two different views from the same returnconditions package, one
            // for OrderReturnConditionsItem.State and one for OrderReturnConditions.State; keep
            // them apart when renumbering.
            10 -> OrderReturnConditionsItemView(parent.context, null, 0)
            11 -> OrderReturnConditionsView(parent.context, null, 0)
            12 -> SelectableButtonView(parent.context)
            13 -> TransportCompanyInfoView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }

        // The created view becomes the holder's itemView, which onBindViewHolder later casts back
        // to the concrete view class picked here.
        return if (view != null) {
            RecyclerBinderImplViewHolder(view)
        } else {
            RecyclerBinderImplFallbackViewHolder(View(parent.context))
        }
    }

    /**
     * Binds by the same key string that chose the view type, not by the integer, so the holder
     * must have been created for the number this key maps to or the itemView cast throws
     * ClassCastException. A key with no branch here matches nothing and leaves the holder as it
     * was, with no error.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // Both forms of each key run identical code. Most item types hand the state to the view's
        // own bind; OrderEntries, OrderInfo, OrderRecipent and SelectableButton are filled field
        // by field here instead. The four OrderStatusStep variants cast the item to their own
        // nested class before calling bind, so each variant reaches the bind that takes that
        // class.
        when (state) {
            "ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber.State#ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumberView" -> (holder.itemView as OfflineOrderNumberView).bind(item as OfflineOrderNumber.State)
            "ru.melvilor.dmbonus.orders.ui.offlineordernumber.OfflineOrderNumber.State#default" -> (holder.itemView as OfflineOrderNumberView).bind(item as OfflineOrderNumber.State)
            "ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddressView" -> (holder.itemView as OrderAddressView).bind(item as OrderAddress.State)
            "ru.melvilor.dmbonus.orders.ui.orderaddress.OrderAddress.State#default" -> (holder.itemView as OrderAddressView).bind(item as OrderAddress.State)
            "ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPayment.State#ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPaymentView" -> (holder.itemView as OrderDetailsPaymentView).bind(item as OrderDetailsPayment.State)
            "ru.melvilor.dmbonus.orders.ui.orderdetailspayment.OrderDetailsPayment.State#default" -> (holder.itemView as OrderDetailsPaymentView).bind(item as OrderDetailsPayment.State)
            "ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItem.State#ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItemView" -> (holder.itemView as OrderDetailsStatusItemView).bind(item as OrderDetailsStatusItem.State)
            "ru.melvilor.dmbonus.orders.ui.orderdetailsstatus.OrderDetailsStatusItem.State#default" -> (holder.itemView as OrderDetailsStatusItemView).bind(item as OrderDetailsStatusItem.State)
            "ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntriesView" -> (holder.itemView as OrderEntriesView).apply {
                // Inside with the state is the innermost receiver, so title, subtitle and
                // recyclerItems are read from the state while titleView, subtitleView and
                // recyclerItemsView resolve to the view from apply.
                with(item as OrderEntries.State) {
                    titleView.setTextOrGone(title)
                    subtitleView.setTextOrGone(subtitle)
                    // The nested recyclerItems list is handed whole to the inner list view, which
                    // binds its own children.
                    recyclerItemsView.bindState(recyclerItems)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderentriesview.OrderEntries.State#default" -> (holder.itemView as OrderEntriesView).apply {
                // Same steps as the branch above, reached through the #default form of the key; a
                // change to one branch needs the same change in the other.
                with(item as OrderEntries.State) {
                    titleView.setTextOrGone(title)
                    subtitleView.setTextOrGone(subtitle)
                    recyclerItemsView.bindState(recyclerItems)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfoView" -> (holder.itemView as OrderInfoView).apply {
                // Applies the state's padding first, then fills the delivery and order info text
                // views through setTextOrGone.
                with(item as OrderInfo.State) {
                    applyPaddings(padding)
                    deliveryView.setTextOrGone(delivery)
                    orderInfoView.setTextOrGone(orderInfo)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderinfo.OrderInfo.State#default" -> (holder.itemView as OrderInfoView).apply {
                // Mirror of the OrderInfoView-key branch above for the #default key.
                with(item as OrderInfo.State) {
                    applyPaddings(padding)
                    deliveryView.setTextOrGone(delivery)
                    orderInfoView.setTextOrGone(orderInfo)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipentView" -> (holder.itemView as OrderRecipentView).apply {
                // Padding for this item comes from the state's dmPadding field, not from a field
                // named padding as in OrderInfo and SelectableButton.
                with(item as OrderRecipent.State) {
                    applyPaddings(dmPadding)
                    nameView.setTextOrGone(name)
                    phoneView.setTextOrGone(phone)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderrecipient.OrderRecipent.State#default" -> (holder.itemView as OrderRecipentView).apply {
                // Mirror of the OrderRecipentView-key branch above for the #default key.
                with(item as OrderRecipent.State) {
                    applyPaddings(dmPadding)
                    nameView.setTextOrGone(name)
                    phoneView.setTextOrGone(phone)
                }
            }
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State#default" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State)
            "ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitleView" -> (holder.itemView as OrderTitleView).bind(item as OrderTitle.State)
            "ru.melvilor.dmbonus.orders.ui.ordertitle.OrderTitle.State#default" -> (holder.itemView as OrderTitleView).bind(item as OrderTitle.State)
            "ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceItem.State#ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceView" -> (holder.itemView as PointOfServiceView).bind(item as PointOfServiceItem.State)
            "ru.melvilor.dmbonus.orders.ui.pointofservice.PointOfServiceItem.State#default" -> (holder.itemView as PointOfServiceView).bind(item as PointOfServiceItem.State)
            "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItem.State#ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItemView" -> (holder.itemView as OrderReturnConditionsItemView).bind(item as OrderReturnConditionsItem.State)
            "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsItem.State#default" -> (holder.itemView as OrderReturnConditionsItemView).bind(item as OrderReturnConditionsItem.State)
            "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditions.State#ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditionsView" -> (holder.itemView as OrderReturnConditionsView).bind(item as OrderReturnConditions.State)
            "ru.melvilor.dmbonus.orders.ui.returnconditions.OrderReturnConditions.State#default" -> (holder.itemView as OrderReturnConditionsView).bind(item as OrderReturnConditions.State)
            "ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButtonView" -> (holder.itemView as SelectableButtonView).apply {
                // The view from apply is the outer receiver and the SelectableButton.State from
                // with is the inner one, so padding, selected and title are read from the state.
                with(item as SelectableButton.State) {
                    // Qualified with this@apply because a bare state would resolve to the String
                    // parameter of onBindViewHolder, which takes priority over the view's
                    // property; this stores the bound State object on the view itself.
                    this@apply.state = this
                    applyPaddings(padding)
                    titleView.apply {
                        // The selected flag from the state goes to titleView's isSelected before
                        // its text is set, so the title's selected look follows the state on every
                        // bind, including when a recycled holder is reused.
                        isSelected = selected
                        setTextOrGone(title)
                    }
                }
            }
            "ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton.State#default" -> (holder.itemView as SelectableButtonView).apply {
                // Mirror of the SelectableButtonView-key branch above for the #default key,
                // including the this@apply qualification and the order of padding, selection and
                // text.
                with(item as SelectableButton.State) {
                    this@apply.state = this
                    applyPaddings(padding)
                    titleView.apply {
                        isSelected = selected
                        setTextOrGone(title)
                    }
                }
            }
            "ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfo.State#ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfoView" -> (holder.itemView as TransportCompanyInfoView).bind(item as TransportCompanyInfo.State)
            "ru.melvilor.dmbonus.orders.ui.transportcompany.TransportCompanyInfo.State#default" -> (holder.itemView as TransportCompanyInfoView).bind(item as TransportCompanyInfo.State)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Completed#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Completed)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Completed#default" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Completed)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Current#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Current)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Current#default" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Current)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Uncompleted)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Uncompleted#default" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Uncompleted)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Warning#ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Warning)
            "ru.melvilor.dmbonus.orders.ui.orderstatusstep.OrderStatusStep.State.Warning#default" -> (holder.itemView as OrderStatusStepView).bind(item as OrderStatusStep.State.Warning)
        }
    }
}
