/*
 * Turns receipt-screen list items into RecyclerView rows: it maps each item's state key to a view
 * type number, builds the matching custom view for that number, and hands the item's State to that
 * view. A key has the form "<State class>#<view class or default>". getItemViewType looks the key
 * up in stateToIndexMap, and RecyclerView passes the resulting number to onCreateViewHolder, which
 * creates one of eleven views. onBindViewHolder later receives the same key string and casts the
 * holder's view and the item to the pair that key names before calling bindState. The map, the
 * create branches and the bind branches must all agree on which view class goes with each number
 * and key. Adding an item type therefore means adding two map keys, a new number, a create branch
 * and two bind branches.
 */
package ru.melvilor.dmbonus.receipts.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem
import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem
import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ProductItemView
import ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem
import ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItemView
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView

/**
 * Keep tells the code shrinker to retain this class and its name. stateToIndexMap gives each State
 * two keys, the "default" form and the form that names the view class explicitly. Both keys map to
 * the same number, so either spelling produces the same view type and the same view. The numbers
 * run from 0 to 10 with no gaps, one per view class.
 */
@Keep
class RecyclerBinderImpl: RecyclerBinder {

    // Keys are "<State class>#<view class or default>", values are view types
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
    "ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem.State#default" to 0,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItemView" to 0,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem.State#default" to 1,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItemView" to 1,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem.State#default" to 2,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView" to 2,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem.State#default" to 3,
    "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItemView" to 3,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem.State#default" to 4,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView" to 4,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem.State#default" to 5,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView" to 5,
    "ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem.State#default" to 6,
    "ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView" to 6,
    "ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem.State#default" to 7,
    "ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItemView" to 7,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem.State#default" to 8,
    "ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ProductItemView" to 8,
    "ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem.State#default" to 9,
    "ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItemView" to 9,
    "ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem.State#default" to 10,
    "ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem.State#ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView" to 10
    )

    /**
     * An unknown key gives -1, which no create branch accepts. If that number reaches
     * onCreateViewHolder, the else branch throws. For example,
     * "ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem.State#default" gives 8, so a
     * ProductItemView is created for it.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * The state argument is the same key string that was given to getItemViewType, not the view
     * type number. Each branch assumes the holder was built for that key's number. If
     * holder.itemView is a different view class, or item is not the named State class, the cast
     * throws ClassCastException. For example, a recycled holder of type 8 must hold a
     * ProductItemView for the ProductItem key to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
    // Every branch is an exact string match on a different key, so branch order does not change
    // the result. The default key and the explicit key of one type run identical bodies. The when
    // has no else branch, so a key missing here binds nothing and leaves the view with whatever it
    // showed before.
    when(state) {
            "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItemView" -> (holder.itemView as ChequeInfoBlockCashboxItemView).bindState(item as ChequeInfoBlockCashboxItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItemView" -> (holder.itemView as PromoInformationItemView).bindState(item as PromoInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView" -> (holder.itemView as GiftPurchaseItemView).bindState(item as GiftPurchaseItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItemView" -> (holder.itemView as PcPsInformationItemView).bindState(item as PcPsInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItemView" -> (holder.itemView as BasementCashboxItemView).bindState(item as BasementCashboxItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem.State#default" -> (holder.itemView as GiftPurchaseItemView).bindState(item as GiftPurchaseItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem.State#default" -> (holder.itemView as BasementCashboxItemView).bindState(item as BasementCashboxItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem.State#default" -> (holder.itemView as PromoInformationItemView).bindState(item as PromoInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem.State#default" -> (holder.itemView as BasementPrepaidItemView).bindState(item as BasementPrepaidItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItemView" -> (holder.itemView as BonusCardPromotionItemView).bindState(item as BonusCardPromotionItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem.State#default" -> (holder.itemView as BonusCardPromotionItemView).bindState(item as BonusCardPromotionItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItemView" -> (holder.itemView as BasementPrepaidItemView).bindState(item as BasementPrepaidItem.State)

            "ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem.State#ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItemView" -> (holder.itemView as ReceiptItemView).bindState(item as ReceiptItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ProductItemView" -> (holder.itemView as ProductItemView).bindState(item as ProductItem.State)

            "ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem.State#default" -> (holder.itemView as ReceiptItemView).bindState(item as ReceiptItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItemView" -> (holder.itemView as BonusCardInformationItemView).bindState(item as BonusCardInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem.State#ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItemView" -> (holder.itemView as ChequeInfoBlockPrepaidItemView).bindState(item as ChequeInfoBlockPrepaidItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem.State#default" -> (holder.itemView as ChequeInfoBlockCashboxItemView).bindState(item as ChequeInfoBlockCashboxItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem.State#default" -> (holder.itemView as PcPsInformationItemView).bindState(item as PcPsInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem.State#default" -> (holder.itemView as BonusCardInformationItemView).bindState(item as BonusCardInformationItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem.State#default" -> (holder.itemView as ChequeInfoBlockPrepaidItemView).bindState(item as ChequeInfoBlockPrepaidItem.State)

            "ru.melvilor.dmbonus.receipts.ui.blocks.ProductItem.State#default" -> (holder.itemView as ProductItemView).bindState(item as ProductItem.State)
        }
    }

    /**
     * viewType is a number produced by getItemViewType from stateToIndexMap. Each view gets only
     * the parent's context, and no layout params are set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number outside 0 to 10 reaches the else branch and throws instead of returning a
        // holder. This includes the -1 that getItemViewType returns for an unknown key.
        val itemView: View? = when(viewType) {
            // Each number here must create the view class that its keys in stateToIndexMap name.
            // onBindViewHolder casts to that class, so a mismatch in this table shows up only when
            // a row is bound.
            0 -> BasementCashboxItemView(parent.context)
            1 -> BasementPrepaidItemView(parent.context)
            2 -> BonusCardInformationItemView(parent.context)
            3 -> BonusCardPromotionItemView(parent.context)
            4 -> ChequeInfoBlockCashboxItemView(parent.context)
            5 -> ChequeInfoBlockPrepaidItemView(parent.context)
            6 -> GiftPurchaseItemView(parent.context)
            7 -> PcPsInformationItemView(parent.context)
            8 -> ProductItemView(parent.context)
            9 -> PromoInformationItemView(parent.context)
            // 10 is the highest number in the map. ReceiptItemView is the only view here from the
            // receiptbanner package; the others are from blocks.
            10 -> ReceiptItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the view. It stores no references of its own, which is why onBindViewHolder reaches the
        // view only through holder.itemView and a cast.
        return if (itemView != null) {
            object : RecyclerView.ViewHolder(itemView) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
