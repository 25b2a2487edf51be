/*
 * Connects checkout list items to their Android views through string keys. Each key names an
 * item's State type followed by either default or a view class, and maps to one integer view type.
 * getItemViewType turns a key into that integer, and onCreateViewHolder turns the integer into a
 * newly built view wrapped in a holder. onBindViewHolder then takes the same key again, casts the
 * item and the holder's view, and calls bindState. The three tables share no runtime state but
 * must agree by hand: stateToIndexMap, the when in onCreateViewHolder and the when in
 * onBindViewHolder each cover the same fifteen item kinds.
 */
package ru.melvilor.dmbonus.checkout.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation
import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView
import ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem
import ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItemView
import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment
import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView
import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo
import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfoView
import ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem
import ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalItemDateView
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView
import ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem
import ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItemView
import ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem
import ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView
import ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItem
import ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItemView
import ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem
import ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItemView
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItemView
import ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo
import ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfoView
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItemView
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView
import ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText
import ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeTextView

@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Looks the key up in stateToIndexMap with an exact, case-sensitive string match and returns
     * -1 when it is absent, for example for a misspelled key. No branch in onCreateViewHolder
     * handles -1, so an unknown key fails there with an exception rather than here.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1


    /**
     * Each item kind is registered under two keys: its State type followed by #default, and its
     * State type followed by #<view class>. Both keys point at the same index, so either spelling
     * yields the same view type and view. Indexes run from 0 to 14 without gaps and must equal the
     * branch numbers in onCreateViewHolder. The map is a mutable HashMap exposed through the
     * interface. A key added to it gains a view only if its index already has a branch there, and
     * is bound only if onBindViewHolder has a branch for that exact string.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
            "ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation.State#default" to 0,
            "ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation.State#ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView" to 0,
            "ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem.State#default" to 1,
            "ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem.State#ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItemView" to 1,
            "ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment.State#default" to 2,
            "ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment.State#ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView" to 2,
            "ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo.State#default" to 3,
            "ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo.State#ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfoView" to 3,
            "ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem.State#default" to 4,
            "ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem.State#ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalItemDateView" to 4,
            "ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo.State#default" to 5,
            "ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo.State#ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView" to 5,
            "ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem.State#default" to 6,
            "ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem.State#ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItemView" to 6,
            "ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#default" to 7,
            "ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView" to 7,
            "ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItem.State#default" to 8,
            "ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItem.State#ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItemView" to 8,
            "ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem.State#default" to 9,
            "ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem.State#ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItemView" to 9,
            "ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem.State#default" to 10,
            "ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem.State#ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItemView" to 10,
            "ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo.State#default" to 11,
            "ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo.State#ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfoView" to 11,
            "ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem.State#default" to 12,
            "ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem.State#ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItemView" to 12,
            "ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery.State#default" to 13,
            "ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery.State#ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView" to 13,
            "ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText.State#default" to 14,
            "ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText.State#ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeTextView" to 14,
    )

    /**
     * Builds a new view for the integer returned by getItemViewType, using the parent's context so
     * the view picks up its theme and resources. The view is not added to parent here;
     * RecyclerView attaches holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branch numbers mirror stateToIndexMap. For key ...BasketDonation.State#default the map
        // gives 0, and 0 here builds a BasketDonationView. Any other integer, including the -1
        // that getItemViewType returns for unknown keys, reaches else and throws a plain
        // Exception.
        val view = when (viewType) {
            0 -> BasketDonationView(parent.context)
            1 -> CheckoutCategoryItemView(parent.context)
            2 -> CheckoutChoosePaymentView(parent.context)
            3 -> CheckoutIncreasedDeliveryInfoView(parent.context)
            4 -> ChooseCourierDeliveryIntervalItemDateView(parent.context)
            5 -> CourierAddressInfoView(parent.context)
            6 -> DeliveryExtendedErrorItemView(parent.context)
            7 -> DolyamePaymentScheduleItemView(parent.context)
            8 -> GiftsPaymentCardItemView(parent.context)
            9 -> PrivatePolicyItemView(parent.context)
            10 -> ReceivingItemView(parent.context)
            11 -> RecipientInfoView(parent.context)
            12 -> SelectPaymentMethodItemView(parent.context)
            13 -> UnavailableDeliveryView(parent.context)
            14 -> VantaInfoNoticeTextView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view. The
        // holder carries no fields of its own, and onBindViewHolder recovers the concrete view
        // only by casting holder.itemView.
        return object : RecyclerView.ViewHolder(view ?: View(parent.context)) {

        }
    }

    /**
     * Binds by the same key string used for getItemViewType, not by viewType, so the key passed
     * here must belong to the same item kind that created the holder's view. Each branch casts
     * item to that kind's State type and holder.itemView to its view class, then passes the state
     * to bindState. A mismatched item or view fails with ClassCastException. A key with no branch
     * matches nothing, and because this when is a statement without else, nothing is bound and the
     * view keeps its previous contents.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        when (state) {
            "ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation.State#default" -> {
                // The bare cast has no effect except to throw on a wrong type. After it, Kotlin
                // smart-casts item to BasketDonation.State for the bindState call on the next
                // line.
                item as BasketDonation.State
                (holder.itemView as BasketDonationView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation.State#ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView" -> {
                // This is the second key for the same kind, ending in the view class name instead
                // of default. Its body is identical, so both spellings bind the same way, just as
                // they share index 0 in the map.
                item as BasketDonation.State
                (holder.itemView as BasketDonationView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem.State#default" -> {
                // This kind has index 1 in the map. Its holder was built as a
                // CheckoutCategoryItemView in onCreateViewHolder, which is what lets the itemView
                // cast on the next line succeed.
                item as CheckoutCategoryItem.State
                (holder.itemView as CheckoutCategoryItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem.State#ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItemView" -> {
                item as CheckoutCategoryItem.State
                (holder.itemView as CheckoutCategoryItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment.State#default" -> {
                item as CheckoutChoosePayment.State
                (holder.itemView as CheckoutChoosePaymentView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment.State#ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePaymentView" -> {
                item as CheckoutChoosePayment.State
                (holder.itemView as CheckoutChoosePaymentView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo.State#default" -> {
                item as CheckoutIncreasedDeliveryInfo.State
                (holder.itemView as CheckoutIncreasedDeliveryInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo.State#ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfoView" -> {
                item as CheckoutIncreasedDeliveryInfo.State
                (holder.itemView as CheckoutIncreasedDeliveryInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem.State#default" -> {
                // The view class in this key, ChooseCourierDeliveryIntervalItemDateView, is not
                // the item name with View appended. The key must spell the view class exactly as
                // stateToIndexMap does, or neither lookup will find it.
                item as ChooseCourierDeliveryIntervalDateItem.State
                (holder.itemView as ChooseCourierDeliveryIntervalItemDateView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem.State#ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalItemDateView" -> {
                item as ChooseCourierDeliveryIntervalDateItem.State
                (holder.itemView as ChooseCourierDeliveryIntervalItemDateView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo.State#default" -> {
                // Every pair of branches repeats the same two steps. To add a kind, add both key
                // spellings here, add both map entries under one new index, and add one matching
                // branch in onCreateViewHolder; otherwise lookup, creation or binding will miss
                // it.
                item as CourierAddressInfo.State
                (holder.itemView as CourierAddressInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo.State#ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfoView" -> {
                item as CourierAddressInfo.State
                (holder.itemView as CourierAddressInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem.State#default" -> {
                item as DeliveryExtendedErrorItem.State
                (holder.itemView as DeliveryExtendedErrorItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItem.State#ru.melvilor.dmbonus.checkout.ui.deliveryextendederror.DeliveryExtendedErrorItemView" -> {
                item as DeliveryExtendedErrorItem.State
                (holder.itemView as DeliveryExtendedErrorItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#default" -> {
                item as DolyamePaymentScheduleItem.State
                (holder.itemView as DolyamePaymentScheduleItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItem.State#ru.melvilor.dmbonus.checkout.ui.dolyamepaymentschedule.DolyamePaymentScheduleItemView" -> {
                item as DolyamePaymentScheduleItem.State
                (holder.itemView as DolyamePaymentScheduleItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItem.State#default" -> {
                // Branch order here does not affect matching, because each key string is distinct.
                // Order matters only in that the map indexes must line up with the integer
                // branches in onCreateViewHolder.
                item as GiftsPaymentCardItem.State
                (holder.itemView as GiftsPaymentCardItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItem.State#ru.melvilor.dmbonus.checkout.ui.giftspaymentcard.GiftsPaymentCardItemView" -> {
                item as GiftsPaymentCardItem.State
                (holder.itemView as GiftsPaymentCardItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem.State#default" -> {
                item as PrivatePolicyItem.State
                (holder.itemView as PrivatePolicyItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem.State#ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItemView" -> {
                item as PrivatePolicyItem.State
                (holder.itemView as PrivatePolicyItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem.State#default" -> {
                item as ReceivingItem.State
                (holder.itemView as ReceivingItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem.State#ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItemView" -> {
                item as ReceivingItem.State
                (holder.itemView as ReceivingItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo.State#default" -> {
                // If item is a RecipientInfo.State but the holder's view was built for a different
                // index, the itemView cast below throws. This is avoided as long as the key given
                // here is the same one that chose the holder's view type, since RecyclerView
                // reuses holders only within one view type.
                item as RecipientInfo.State
                (holder.itemView as RecipientInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo.State#ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfoView" -> {
                item as RecipientInfo.State
                (holder.itemView as RecipientInfoView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem.State#default" -> {
                item as SelectPaymentMethodItem.State
                (holder.itemView as SelectPaymentMethodItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem.State#ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItemView" -> {
                item as SelectPaymentMethodItem.State
                (holder.itemView as SelectPaymentMethodItemView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery.State#default" -> {
                item as UnavailableDelivery.State
                (holder.itemView as UnavailableDeliveryView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery.State#ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView" -> {
                item as UnavailableDelivery.State
                (holder.itemView as UnavailableDeliveryView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText.State#default" -> {
                // The package segment vantaInfoNoticeText keeps its mixed case inside the key.
                // Matching is exact, so every copy of this key in the map and here must keep that
                // casing as written.
                item as VantaInfoNoticeText.State
                (holder.itemView as VantaInfoNoticeTextView).bindState(item)
            }
            "ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeText.State#ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText.VantaInfoNoticeTextView" -> {
                // This is the last of the fifteen kinds, index 14. It is the highest value the map
                // returns and matches the last numbered branch in onCreateViewHolder before its
                // else.
                item as VantaInfoNoticeText.State
                (holder.itemView as VantaInfoNoticeTextView).bindState(item)
            }
        }
    }
}
