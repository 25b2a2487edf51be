/*
 * Routes basket list items to their own custom views using string state keys. stateToIndexMap
 * turns a key into a view type number, and onCreateViewHolder turns that number into a new view
 * inside a plain ViewHolder. onBindViewHolder then casts the holder's view and the item to the
 * matching pair and calls bindState. The three members share one implicit table: the number paired
 * with a key, the view built for that number and the view cast for that key must all name the same
 * view class. For example, a GiftCardItem state key maps to 7, number 7 builds a GiftCardItemView,
 * and binding casts back to GiftCardItemView. @Keep marks the class for retention when code
 * shrinking runs.
 */
package ru.melvilor.dmbonus.basket.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItem
import ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItemView
import ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItem
import ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItemView
import ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem
import ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItemView
import ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem
import ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItemView
import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem
import ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView
import ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner
import ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBannerView
import ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem
import ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItemView
import ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItemView
import ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem
import ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItemView

/**
 * Связывает ключи состояний элементов списка с типами вью, создаёт эти вью и передаёт им состояния.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Each of the nine item kinds appears under two keys: the State class name followed by
     * #default, and the same name followed by # and its view class name. Both keys give the same
     * number, so either spelling yields one view type, and holders built for one spelling can
     * serve the other. Numbers run from 0 to 8 without gaps. A new item needs a fresh number here,
     * a matching branch in onCreateViewHolder and both keys in onBindViewHolder.
     */
    override val stateToIndexMap : HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItem.State#default" to 0,
        "ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItem.State#ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItemView" to 0,
        "ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItem.State#default" to 1,
        "ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItem.State#ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItemView" to 1,
        "ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem.State#default" to 2,
        "ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem.State#ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItemView" to 2,
        "ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem.State#default" to 3,
        "ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem.State#ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItemView" to 3,
        "ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem.State#default" to 4,
        "ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem.State#ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView" to 4,
        "ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner.State#default" to 5,
        "ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner.State#ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBannerView" to 5,
        "ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem.State#default" to 6,
        "ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem.State#ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItemView" to 6,
        "ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem.State#default" to 7,
        "ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem.State#ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItemView" to 7,
        "ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem.State#default" to 8,
        "ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem.State#ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItemView" to 8
    )

    /**
     * Lookup is an exact string match on the full key, so a class name spelled any other way
     * counts as an unknown key.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key gives -1 instead of throwing here. -1 is not a branch of
        // onCreateViewHolder, so the failure shows up later there as the generic exception, not at
        // this call.
        return (this.stateToIndexMap[recyclerItemState] ?: -1)
    }

    /**
     * The cast is chosen by the raw state string, not by the holder's view type. The holder passed
     * in must therefore hold the view that onCreateViewHolder built for the number this same
     * string maps to. If the holder's view doesn't match the key, or the item's runtime class
     * isn't the named State, the call ends in ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // The when has no else branch, so a state string outside the eighteen listed keys binds
        // nothing and returns silently. Branch order carries no meaning because every key is
        // distinct, and an item's #default and #view-class keys do the same cast and call.
        when(state){
            "ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem.State#default" -> {
                (holder.itemView as BasketOrderInfoFailedCardItemView).bindState((item as BasketOrderInfoFailedCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem.State#default" -> {
                (holder.itemView as GiftCardInfoItemView).bindState((item as GiftCardInfoItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem.State#default" -> {
                (holder.itemView as RemainingGoodsCardItemView).bindState((item as RemainingGoodsCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem.State#default" -> {
                (holder.itemView as GiftCardItemView).bindState((item as GiftCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItem.State#ru.melvilor.dmbonus.basket.ui.giftcardinfoitem.GiftCardInfoItemView" -> {
                (holder.itemView as GiftCardInfoItemView).bindState((item as GiftCardInfoItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItem.State#default" -> {
                (holder.itemView as BasketGiftItemView).bindState((item as BasketGiftItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItem.State#default" -> {
                (holder.itemView as Basket3AuthNotificationItemView).bindState((item as Basket3AuthNotificationItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItem.State#ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItemView" -> {
                (holder.itemView as BasketGiftItemView).bindState((item as BasketGiftItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem.State#ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItemView" -> {
                (holder.itemView as BasketOrderInfoFailedCardItemView).bindState((item as BasketOrderInfoFailedCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem.State#default" -> {
                (holder.itemView as CartPostponeAllItemView).bindState((item as CartPostponeAllItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem.State#ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItemView" -> {
                (holder.itemView as RemainingGoodsCardItemView).bindState((item as RemainingGoodsCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItem.State#ru.melvilor.dmbonus.basket.ui.basketauthnotification.Basket3AuthNotificationItemView" -> {
                (holder.itemView as Basket3AuthNotificationItemView).bindState((item as Basket3AuthNotificationItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem.State#ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItemView" -> {
                (holder.itemView as BasketOrderInfoCardItemView).bindState((item as BasketOrderInfoCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner.State#default" -> {
                (holder.itemView as DigitalChequesBannerView).bindState((item as DigitalChequesBanner.State))
            }
            "ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBanner.State#ru.melvilor.dmbonus.basket.ui.digitalchequesbanner.DigitalChequesBannerView" -> {
                (holder.itemView as DigitalChequesBannerView).bindState((item as DigitalChequesBanner.State))
            }
            "ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem.State#ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItemView" -> {
                (holder.itemView as GiftCardItemView).bindState((item as GiftCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem.State#default" -> {
                (holder.itemView as BasketOrderInfoCardItemView).bindState((item as BasketOrderInfoCardItem.State))
            }
            "ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItem.State#ru.melvilor.dmbonus.basket.ui.cartallselect.CartPostponeAllItemView" -> {
                (holder.itemView as CartPostponeAllItemView).bindState((item as CartPostponeAllItem.State))
            }
        }
    }

    /**
     * viewType must be one of the numbers stored in stateToIndexMap. Each call builds a brand-new
     * view from the parent's context, with no layout inflation and no layout params set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number here must match the one paired with that view's State keys in
        // stateToIndexMap, e.g. 3 for both BasketOrderInfoCardItem keys, or the cast in
        // onBindViewHolder fails on the built view. Any other number, including -1 from
        // getItemViewType, falls to the else branch and throws a plain Exception. A key missing
        // from the map therefore stops holder creation here.
        val view: View? = when(viewType) {
            0 -> Basket3AuthNotificationItemView(parent.context)
            1 -> BasketGiftItemView(parent.context)
            2 -> BasketOrderInfoFailedCardItemView(parent.context)
            3 -> BasketOrderInfoCardItemView(parent.context)
            4 -> CartPostponeAllItemView(parent.context)
            5 -> DigitalChequesBannerView(parent.context)
            6 -> GiftCardInfoItemView(parent.context)
            7 -> GiftCardItemView(parent.context)
            8 -> RemainingGoodsCardItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        if (view != null) {
            // The holder is an anonymous subclass with no extra members. All per-item data goes
            // into the view itself through bindState, so the holder only carries itemView.
            return object : RecyclerView.ViewHolder(view) {
            }
        } else {
            return object : RecyclerView.ViewHolder(View(parent.context)) {
            }
        }
    }
}
