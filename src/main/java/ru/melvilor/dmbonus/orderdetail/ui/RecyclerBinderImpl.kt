/*
 * Maps each item on the order detail list to the custom view that displays it, through the
 * RecyclerBinder callbacks that create and bind RecyclerView view holders. An item is identified
 * by a state string of the form "<State class name>#default" or "<State class name>#<View class
 * name>". getItemViewType turns that string into an integer view type through stateToIndexMap, and
 * onCreateViewHolder turns that integer into a newly constructed view. onBindViewHolder switches
 * on the same string to cast the view and the item and call bindState. All three members share one
 * numbering from 0 to 14, so adding an item kind means editing all three together.
 */
package ru.melvilor.dmbonus.orderdetail.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber
import ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumberView
import ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress
import ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddressView
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPaymentView
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItemView
import ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries
import ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntriesView
import ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo
import ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfoView
import ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent
import ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipentView
import ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep
import ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStepView
import ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle
import ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitleView
import ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem
import ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceView
import ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem
import ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItemView
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItemView
import ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsView
import ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton
import ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButtonView
import ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo
import ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfoView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Converts a state string into the integer view type by looking it up in stateToIndexMap. The
     * key must match exactly, including the fully qualified class names and the "#" separator.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown string yields -1. No branch in onCreateViewHolder handles -1, so an
        // unregistered state surfaces as an exception when its view is created, not here. For
        // example, "...OrderAddress.State#default" yields 1, while a misspelled name yields -1.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Each item kind has two keys, a "#default" key and a "#<View class>" key, and both map to the
     * same index. Either spelling therefore produces the same view type and shares recycled
     * holders. Each index must match the branch in onCreateViewHolder that builds that kind's
     * view. For example, both OrderTitle keys give 8, and branch 8 creates OrderTitleView. The
     * indices run from 0 to 14 with no gaps, across 30 keys in total.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber.State#default" to 0,
    "ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber.State#ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumberView" to 0,
    "ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress.State#default" to 1,
    "ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddressView" to 1,
    "ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment.State#default" to 2,
    "ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment.State#ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPaymentView" to 2,
    "ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem.State#default" to 3,
    "ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem.State#ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItemView" to 3,
    "ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries.State#default" to 4,
    "ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntriesView" to 4,
    "ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo.State#default" to 5,
    "ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfoView" to 5,
    "ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent.State#default" to 6,
    "ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipentView" to 6,
    "ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep.State#default" to 7,
    "ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep.State#ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStepView" to 7,
    "ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle.State#default" to 8,
    "ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitleView" to 8,
    "ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem.State#default" to 9,
    "ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem.State#ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceView" to 9,
    "ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem.State#default" to 10,
    "ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem.State#ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItemView" to 10,
    "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem.State#default" to 11,
    "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem.State#ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItemView" to 11,
    "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions.State#default" to 12,
    "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions.State#ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsView" to 12,
    "ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton.State#default" to 13,
    "ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButtonView" to 13,
    "ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo.State#default" to 14,
    "ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo.State#ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfoView" to 14

    )


    /**
     * Fills an already created holder with the item's data. The holder's itemView is cast to the
     * view class for the state string, the item is cast to the matching State class, and that
     * view's bindState is called. The position argument is not used. Both casts are unchecked. If
     * the state string does not agree with the view that onCreateViewHolder produced for this
     * holder, or with the item's real class, a ClassCastException is thrown.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // All 30 keys of stateToIndexMap have a branch here, and both keys of a pair bind the same
        // view and State class, so the order of the branches does not matter. The when has no else
        // branch, so a string that matches no branch is skipped silently and the holder keeps
        // whatever it showed before.
        when (state) {
            "ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries.State#default" -> (holder.itemView as OrderEntriesView).bindState(
                item as OrderEntries.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment.State#default" -> (holder.itemView as OrderDetailsPaymentView).bindState(
                item as OrderDetailsPayment.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem.State#default" -> (holder.itemView as OrderReturnConditionsItemView).bindState(
                item as OrderReturnConditionsItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem.State#ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItemView" -> (holder.itemView as OrderDetailsStatusItemView).bindState(
                item as OrderDetailsStatusItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem.State#ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItemView" -> (holder.itemView as ProlongationOrdersItemView).bindState(
                item as ProlongationOrdersItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions.State#default" -> (holder.itemView as OrderReturnConditionsView).bindState(
                item as OrderReturnConditions.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber.State#ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumberView" -> (holder.itemView as OfflineOrderNumberView).bindState(
                item as OfflineOrderNumber.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo.State#default" -> (holder.itemView as OrderInfoView).bindState(
                item as OrderInfo.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries.State#ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntriesView" -> (holder.itemView as OrderEntriesView).bindState(
                item as OrderEntries.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo.State#ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfoView" -> (holder.itemView as OrderInfoView).bindState(
                item as OrderInfo.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem.State#default" -> (holder.itemView as ProlongationOrdersItemView).bindState(
                item as ProlongationOrdersItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem.State#default" -> (holder.itemView as PointOfServiceView).bindState(
                item as PointOfServiceItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo.State#default" -> (holder.itemView as TransportCompanyInfoView).bindState(
                item as TransportCompanyInfo.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent.State#default" -> (holder.itemView as OrderRecipentView).bindState(
                item as OrderRecipent.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipent.State#ru.melvilor.dmbonus.orderdetail.ui.orderrecipient.OrderRecipentView" -> (holder.itemView as OrderRecipentView).bindState(
                item as OrderRecipent.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber.State#default" -> (holder.itemView as OfflineOrderNumberView).bindState(
                item as OfflineOrderNumber.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress.State#default" -> (holder.itemView as OrderAddressView).bindState(
                item as OrderAddress.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton.State#ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButtonView" -> (holder.itemView as SelectableButtonView).bindState(
                item as SelectableButton.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep.State#ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStepView" -> (holder.itemView as OrderStatusStepView).bindState(
                item as OrderStatusStep.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress.State#ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddressView" -> (holder.itemView as OrderAddressView).bindState(
                item as OrderAddress.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderstatusstep.OrderStatusStep.State#default" -> (holder.itemView as OrderStatusStepView).bindState(
                item as OrderStatusStep.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo.State#ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfoView" -> (holder.itemView as TransportCompanyInfoView).bindState(
                item as TransportCompanyInfo.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle.State#ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitleView" -> (holder.itemView as OrderTitleView).bindState(
                item as OrderTitle.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditions.State#ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsView" -> (holder.itemView as OrderReturnConditionsView).bindState(
                item as OrderReturnConditions.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem.State#ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceView" -> (holder.itemView as PointOfServiceView).bindState(
                item as PointOfServiceItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton.State#default" -> (holder.itemView as SelectableButtonView).bindState(
                item as SelectableButton.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItem.State#ru.melvilor.dmbonus.orderdetail.ui.returnconditions.OrderReturnConditionsItemView" -> (holder.itemView as OrderReturnConditionsItemView).bindState(
                item as OrderReturnConditionsItem.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment.State#ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPaymentView" -> (holder.itemView as OrderDetailsPaymentView).bindState(
                item as OrderDetailsPayment.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle.State#default" -> (holder.itemView as OrderTitleView).bindState(
                item as OrderTitle.State
            )
            "ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem.State#default" -> (holder.itemView as OrderDetailsStatusItemView).bindState(
                item as OrderDetailsStatusItem.State
            )
        }
    }

    /**
     * Builds the view for a view type that getItemViewType returned. Each view is constructed
     * directly with the parent's context only, with no inflation and no layout params set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number must agree with stateToIndexMap. For example, OrderDetailsPayment's keys map
        // to 2, so branch 2 creates OrderDetailsPaymentView, and onBindViewHolder later casts
        // itemView to that same class.
        val view: View? = when (viewType) {
            // Type 0 belongs to both OfflineOrderNumber keys.
            0 -> OfflineOrderNumberView(parent.context)
            1 -> OrderAddressView(parent.context)
            2 -> OrderDetailsPaymentView(parent.context)
            3 -> OrderDetailsStatusItemView(parent.context)
            // Type 4 serves both OrderEntries keys. onBindViewHolder casts the holder's view back
            // to OrderEntriesView.
            4 -> OrderEntriesView(parent.context)
            5 -> OrderInfoView(parent.context)
            6 -> OrderRecipentView(parent.context)
            7 -> OrderStatusStepView(parent.context)
            8 -> OrderTitleView(parent.context)
            9 -> PointOfServiceView(parent.context)
            10 -> ProlongationOrdersItemView(parent.context)
            // OrderReturnConditionsItem (11) and OrderReturnConditions (12) come from the same
            // package but are separate item kinds with separate views and State classes.
            11 -> OrderReturnConditionsItemView(parent.context)
            12 -> OrderReturnConditionsView(parent.context)
            13 -> SelectableButtonView(parent.context)
            // Type 14 is the highest index used in stateToIndexMap.
            14 -> TransportCompanyInfoView(parent.context)

            else -> throw java.lang.Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Falls back to an empty view when no item view was created
        return if (view != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // created view. Binding does not depend on the holder class, only on itemView.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
