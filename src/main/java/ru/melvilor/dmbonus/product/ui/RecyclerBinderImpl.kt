/*
 * Maps product-page item states to view types, builds the matching views, and passes each state
 * into its view. A state is named by a string key: the state's class name, a '#', then either a
 * view class name or "default". getItemViewType turns the key into an index through
 * stateToIndexMap. onCreateViewHolder turns that index into a new view, and onBindViewHolder uses
 * the same key to cast the holder's view and the item before calling bindState. All three must
 * agree: the map fixes the index for each key, the create branches fix the view built for each
 * index, and the bind branches fix the view and State class each key is cast to.
 */
package ru.melvilor.dmbonus.product.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem
import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView
import ru.melvilor.dmbonus.product.ui.attribute.AttributeItem
import ru.melvilor.dmbonus.product.ui.attribute.AttributeItemView
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem
import ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItemView
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem
import ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItemView
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView
import ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem
import ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItemView
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice
import ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPriceItemView
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem
import ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItemView
import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem
import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItemView
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem
import ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItemView
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView
import ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem
import ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItemView
import ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem
import ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItemView
import ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem
import ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItemView
import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem
import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItemView
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem
import ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem
import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItemView
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItem
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView
import ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem
import ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItemView
import ru.melvilor.dmbonus.product.ui.productitem.LocalProductItem
import ru.melvilor.dmbonus.product.ui.productitem.LocalProductItemView
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItem
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem
import ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItemView
import ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem
import ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItemView
import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer
import ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainerView
import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem
import ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItemView
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem
import ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItemView
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesProductPage21ItemView
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItemView
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItemView
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItem
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItemView
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem
import ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItemView
import ru.melvilor.dmbonus.product.ui.vendor.VendorBlock
import ru.melvilor.dmbonus.product.ui.vendor.VendorBlockView
import ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem
import ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each key is "<state class name>#<view class name>" or "<state class name>#default". Both
     * keys of one state map to the same index, so a state bound to its view by name and by default
     * shares one view type and one pool of recycled views. The indexes run 0 to 34 with no gaps,
     * one per view class, and each must equal the branch in onCreateViewHolder that builds that
     * view.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
        "ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem.State#default" to 0
        , "ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem.State#ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView" to 0
        , "ru.melvilor.dmbonus.product.ui.attribute.AttributeItem.State#default" to 1
        , "ru.melvilor.dmbonus.product.ui.attribute.AttributeItem.State#ru.melvilor.dmbonus.product.ui.attribute.AttributeItemView" to 1
        , "ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem.State#default" to 2
        , "ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem.State#ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItemView" to 2
        , "ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem.State#default" to 3
        , "ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem.State#ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItemView" to 3
        , "ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem.State#default" to 4
        , "ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem.State#ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView" to 4
        , "ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem.State#default" to 5
        , "ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem.State#ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItemView" to 5
        , "ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice.State#default" to 6
        , "ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice.State#ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPriceItemView" to 6
        , "ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem.State#default" to 7
        , "ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem.State#ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItemView" to 7
        , "ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem.State#default" to 8
        , "ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem.State#ru.melvilor.dmbonus.product.ui.documentitem.DocumentItemView" to 8
        , "ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem.State#default" to 9
        , "ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem.State#ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView" to 9
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem.State#default" to 10
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItemView" to 10
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#default" to 11
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView" to 11
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#default" to 12
        , "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView" to 12
        , "ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem.State#default" to 13
        , "ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem.State#ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItemView" to 13
        , "ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem.State#default" to 14
        , "ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem.State#ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItemView" to 14
        , "ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem.State#default" to 15
        , "ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem.State#ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItemView" to 15
        , "ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem.State#default" to 16
        , "ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem.State#ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView" to 16
        , "ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem.State#default" to 17
        , "ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem.State#ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItemView" to 17
        , "ru.melvilor.dmbonus.product.ui.priceitem.PriceItem.State#default" to 18
        , "ru.melvilor.dmbonus.product.ui.priceitem.PriceItem.State#ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView" to 18
        , "ru.melvilor.dmbonus.product.ui.productitem.LocalProductItem.State#default" to 19
        , "ru.melvilor.dmbonus.product.ui.productitem.LocalProductItem.State#ru.melvilor.dmbonus.product.ui.productitem.LocalProductItemView" to 19
        , "ru.melvilor.dmbonus.product.ui.promoitem.PromoItem.State#default" to 20
        , "ru.melvilor.dmbonus.product.ui.promoitem.PromoItem.State#ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView" to 20
        , "ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem.State#default" to 21
        , "ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem.State#ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItemView" to 21
        , "ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem.State#default" to 22
        , "ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem.State#ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItemView" to 22
        , "ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer.State#default" to 23
        , "ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer.State#ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainerView" to 23
        , "ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem.State#default" to 24
        , "ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem.State#ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItemView" to 24
        , "ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem.State#default" to 25
        , "ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem.State#ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItemView" to 25
        , "ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem.State#default" to 26
        , "ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem.State#ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesProductPage21ItemView" to 26
        , "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem.State#default" to 27
        , "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem.State#ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItemView" to 27
        , "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem.State#default" to 28
        , "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem.State#ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItemView" to 28
        , "ru.melvilor.dmbonus.product.ui.variationitem.VariationItem.State#default" to 29
        , "ru.melvilor.dmbonus.product.ui.variationitem.VariationItem.State#ru.melvilor.dmbonus.product.ui.variationitem.VariationItemView" to 29
        , "ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem.State#default" to 30
        , "ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem.State#ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItemView" to 30
        , "ru.melvilor.dmbonus.product.ui.vendor.VendorBlock.State#default" to 31
        , "ru.melvilor.dmbonus.product.ui.vendor.VendorBlock.State#ru.melvilor.dmbonus.product.ui.vendor.VendorBlockView" to 31
        , "ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem.State#default" to 32
        , "ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItemView" to 32
        // The product page's name and Dolyame blocks (NameAndRatingBlockDelegate, DolyameBlockDelegate) have views
        // in this package but were missing from the map; they take the next indexes.
        , "ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem.State#default" to 33
        , "ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem.State#ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItemView" to 33
        , "ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem.State#default" to 34
        , "ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem.State#ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItemView" to 34
    )

    /**
     * Looks up the whole key, so the class name and the "#default" or "#<view class>" suffix must
     * both match an entry. For example, "…PromoItem.State#default" and
     * "…PromoItem.State#…PromoItemView" both return 20, so items bound either way share one view
     * type and can reuse each other's recycled views.
     */
    override fun getItemViewType(recyclerItemState: String): Int {
        // Any key not in the map yields -1 here rather than an exception, including a misspelled
        // class name or a state from another package. The failure shows up only when a view is
        // requested for that type.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    /**
     * Binds one item. The key picks a branch, and that branch casts holder.itemView to the view
     * class and item to the State class, then calls bindState on the view. The key passed here
     * must be the one given to getItemViewType for the same item, because the holder's view was
     * built from that key's index.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        state: String,
        item: RecyclerItem
    ) {
        // Every one of the 70 keys in stateToIndexMap has a branch here, listed in no set order;
        // each string appears once, so branch order has no effect. There is no else branch, so an
        // unmatched key leaves the view showing whatever it last bound, with no error. The item
        // must be an instance of the State class named before '#', or its cast throws
        // ClassCastException.
        when(state) {
            "ru.melvilor.dmbonus.product.ui.variationitem.VariationItem.State#ru.melvilor.dmbonus.product.ui.variationitem.VariationItemView" ->
                (holder.itemView as VariationItemView).bindState(item as VariationItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItemView" ->
                (holder.itemView as FavoriteDeliveryMethodItemView).bindState(item as FavoriteDeliveryMethodItem.State)
            "ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem.State#default" ->
                (holder.itemView as RefundRulesItemView).bindState(item as RefundRulesItem.State)
            "ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem.State#ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItemView" ->
                (holder.itemView as ProductBoxItemView).bindState(item as ProductBoxItem.State)
            "ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem.State#default" ->
                (holder.itemView as VideoBlockItemView).bindState(item as VideoBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer.State#default" ->
                (holder.itemView as SelectableBoxContainerView).bindState(item as SelectableBoxContainer.State)
            "ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem.State#default" ->
                (holder.itemView as NameAndBrandWithBreadcrumbsItemView).bindState(item as NameAndBrandWithBreadcrumbsItem.State)
            "ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem.State#default" ->
                (holder.itemView as VendorInfoItemView).bindState(item as VendorInfoItem.State)
            "ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem.State#default" ->
                (holder.itemView as ProductSizesProductPage21ItemView).bindState(item as ProductSizesItem.State)
            "ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem.State#default" ->
                (holder.itemView as CombinedProductDescriptionItemView).bindState(item as CombinedProductDescriptionItem.State)
            "ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem.State#ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItemView" ->
                (holder.itemView as DeliveryInfoItemView).bindState(item as DeliveryInfoItem.State)
            "ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItem.State#ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItemView" ->
                (holder.itemView as CombinedProductDescriptionItemView).bindState(item as CombinedProductDescriptionItem.State)
            "ru.melvilor.dmbonus.product.ui.attribute.AttributeItem.State#ru.melvilor.dmbonus.product.ui.attribute.AttributeItemView" ->
                (holder.itemView as AttributeItemView).bindState(item as AttributeItem.State)
            "ru.melvilor.dmbonus.product.ui.promoitem.PromoItem.State#ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView" ->
                (holder.itemView as PromoItemView).bindState(item as PromoItem.State)
            "ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem.State#ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItemView" ->
                (holder.itemView as BrandsLinksBlockItemView).bindState(item as BrandsLinksBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem.State#ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItemView" ->
                (holder.itemView as NameAndBrandItemView).bindState(item as NameAndBrandItem.State)
            "ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem.State#ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesProductPage21ItemView" ->
                (holder.itemView as ProductSizesProductPage21ItemView).bindState(item as ProductSizesItem.State)
            "ru.melvilor.dmbonus.product.ui.nameandbranditem.NameAndBrandItem.State#default" ->
                (holder.itemView as NameAndBrandItemView).bindState(item as NameAndBrandItem.State)
            "ru.melvilor.dmbonus.product.ui.brandlinksblock.BrandsLinksBlockItem.State#default" ->
                (holder.itemView as BrandsLinksBlockItemView).bindState(item as BrandsLinksBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem.State#ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItemView" ->
                (holder.itemView as ProductSizeItemView).bindState(item as ProductSizeItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItemView" ->
                (holder.itemView as FavoriteDeliveryMethodAddItemView).bindState(item as FavoriteDeliveryMethodAddItem.State)
            "ru.melvilor.dmbonus.product.ui.vendor.VendorBlock.State#ru.melvilor.dmbonus.product.ui.vendor.VendorBlockView" ->
                (holder.itemView as VendorBlockView).bindState(item as VendorBlock.State)
            "ru.melvilor.dmbonus.product.ui.priceitem.PriceItem.State#default" ->
                (holder.itemView as PriceItemView).bindState(item as PriceItem.State)
            "ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem.State#ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItemView" ->
                (holder.itemView as DocumentsBlockItemView).bindState(item as DocumentsBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.productitem.LocalProductItem.State#default" ->
                (holder.itemView as LocalProductItemView).bindState(item as LocalProductItem.State)
            "ru.melvilor.dmbonus.product.ui.deliveryinfo.DeliveryInfoItem.State#default" ->
                (holder.itemView as DeliveryInfoItemView).bindState(item as DeliveryInfoItem.State)
            "ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice.State#ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPriceItemView" ->
                (holder.itemView as DeepDiscountPriceItemView).bindState(item as DeepDiscountPrice.State)
            "ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem.State#default" ->
                (holder.itemView as ProductReceivingMethodItemView).bindState(item as ProductReceivingMethodItem.State)
            "ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem.State#ru.melvilor.dmbonus.product.ui.documentitem.DocumentItemView" ->
                (holder.itemView as DocumentItemView).bindState(item as DocumentItem.State)
            "ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem.State#default" ->
                (holder.itemView as VariationsItemView).bindState(item as VariationsItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem.State#ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItemView" ->
                (holder.itemView as FavoriteDeliveryItemView).bindState(item as FavoriteDeliveryItem.State)
            "ru.melvilor.dmbonus.product.ui.documentitem.DocumentItem.State#default" ->
                (holder.itemView as DocumentItemView).bindState(item as DocumentItem.State)
            "ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItem.State#ru.melvilor.dmbonus.product.ui.requiredaddress.ProductReceivingMethodItemView" ->
                (holder.itemView as ProductReceivingMethodItemView).bindState(item as ProductReceivingMethodItem.State)
            "ru.melvilor.dmbonus.product.ui.vendor.VendorBlock.State#default" ->
                (holder.itemView as VendorBlockView).bindState(item as VendorBlock.State)
            "ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem.State#default" ->
                (holder.itemView as PaymentsShimmerItemView).bindState(item as PaymentsShimmerItem.State)
            "ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem.State#default" ->
                (holder.itemView as SelectSizeItemView).bindState(item as SelectSizeItem.State)
            "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem.State#default" ->
                (holder.itemView as UpdatedVariationsItemView).bindState(item as UpdatedVariationsItem.State)
            "ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem.State#ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView" ->
                (holder.itemView as CharacteristicsNewItemView).bindState(item as CharacteristicsNewItem.State)
            "ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItem.State#ru.melvilor.dmbonus.product.ui.variationsitem.VariationsItemView" ->
                (holder.itemView as VariationsItemView).bindState(item as VariationsItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem.State#default" ->
                (holder.itemView as FavoriteDeliveryMethodAddItemView).bindState(item as FavoriteDeliveryMethodAddItem.State)
            "ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItem.State#ru.melvilor.dmbonus.product.ui.selectsize.SelectSizeItemView" ->
                (holder.itemView as SelectSizeItemView).bindState(item as SelectSizeItem.State)
            "ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem.State#ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItemView" ->
                (holder.itemView as ProductPersonalPriceItemView).bindState(item as ProductPersonalPriceItem.State)
            "ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainer.State#ru.melvilor.dmbonus.product.ui.selectablebox.SelectableBoxContainerView" ->
                (holder.itemView as SelectableBoxContainerView).bindState(item as SelectableBoxContainer.State)
            "ru.melvilor.dmbonus.product.ui.documentsblock.DocumentsBlockItem.State#default" ->
                (holder.itemView as DocumentsBlockItemView).bindState(item as DocumentsBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.productitem.LocalProductItem.State#ru.melvilor.dmbonus.product.ui.productitem.LocalProductItemView" ->
                (holder.itemView as LocalProductItemView).bindState(item as LocalProductItem.State)
            "ru.melvilor.dmbonus.product.ui.boxitem.ProductBoxItem.State#default" ->
                (holder.itemView as ProductBoxItemView).bindState(item as ProductBoxItem.State)
            "ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem.State#ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView" ->
                (holder.itemView as AboutGoodNewItemView).bindState(item as AboutGoodNewItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItem.State#default" ->
                (holder.itemView as FavoriteDeliveryItemView).bindState(item as FavoriteDeliveryItem.State)
            "ru.melvilor.dmbonus.product.ui.sizeitem.ProductSizeItem.State#default" ->
                (holder.itemView as ProductSizeItemView).bindState(item as ProductSizeItem.State)
            "ru.melvilor.dmbonus.product.ui.variationitem.VariationItem.State#default" ->
                (holder.itemView as VariationItemView).bindState(item as VariationItem.State)
            "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem.State#ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItemView" ->
                (holder.itemView as UpdatedVariationsItemView).bindState(item as UpdatedVariationsItem.State)
            "ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItem.State#ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItemView" ->
                (holder.itemView as VideoBlockItemView).bindState(item as VideoBlockItem.State)
            "ru.melvilor.dmbonus.product.ui.attribute.AttributeItem.State#default" ->
                (holder.itemView as AttributeItemView).bindState(item as AttributeItem.State)
            "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem.State#ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItemView" ->
                (holder.itemView as VariationsWithImagesItemView).bindState(item as VariationsWithImagesItem.State)
            "ru.melvilor.dmbonus.product.ui.deepdiscountprice.DeepDiscountPrice.State#default" ->
                (holder.itemView as DeepDiscountPriceItemView).bindState(item as DeepDiscountPrice.State)
            "ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItem.State#ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItemView" ->
                (holder.itemView as PaymentsShimmerItemView).bindState(item as PaymentsShimmerItem.State)
            "ru.melvilor.dmbonus.product.ui.promoitem.PromoItem.State#default" ->
                (holder.itemView as PromoItemView).bindState(item as PromoItem.State)
            "ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItem.State#ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs.NameAndBrandWithBreadcrumbsItemView" ->
                (holder.itemView as NameAndBrandWithBreadcrumbsItemView).bindState(item as NameAndBrandWithBreadcrumbsItem.State)
            "ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem.State#ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItemView" ->
                (holder.itemView as VendorInfoItemView).bindState(item as VendorInfoItem.State)
            "ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItem.State#default" ->
                (holder.itemView as CharacteristicsNewItemView).bindState(item as CharacteristicsNewItem.State)
            "ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItem.State#default" ->
                (holder.itemView as AboutGoodNewItemView).bindState(item as AboutGoodNewItem.State)
            "ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem.State#default" ->
                (holder.itemView as FavoriteDeliveryMethodItemView).bindState(item as FavoriteDeliveryMethodItem.State)
            "ru.melvilor.dmbonus.product.ui.priceitem.PriceItem.State#ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView" ->
                (holder.itemView as PriceItemView).bindState(item as PriceItem.State)
            "ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItem.State#ru.melvilor.dmbonus.product.ui.refundrulesitem.RefundRulesItemView" ->
                (holder.itemView as RefundRulesItemView).bindState(item as RefundRulesItem.State)
            "ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem.State#default" ->
                (holder.itemView as VariationsWithImagesItemView).bindState(item as VariationsWithImagesItem.State)
            "ru.melvilor.dmbonus.product.ui.personalpriceitem.ProductPersonalPriceItem.State#default" ->
                (holder.itemView as ProductPersonalPriceItemView).bindState(item as ProductPersonalPriceItem.State)
            "ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem.State#default", "ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItem.State#ru.melvilor.dmbonus.product.ui.nameandratingitem.NameAndRatingItemView" ->
                (holder.itemView as NameAndRatingItemView).bindState(item as NameAndRatingItem.State)
            "ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem.State#default", "ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItem.State#ru.melvilor.dmbonus.product.ui.productdolyamepayment.ProductDolyamePaymentItemView" ->
                (holder.itemView as ProductDolyamePaymentItemView).bindState(item as ProductDolyamePaymentItem.State)
        }
    }

    /**
     * Builds a new view for an index returned by getItemViewType and wraps it in a holder. Each
     * view gets only parent.context; no LayoutParams are set here, so sizing is left to the view
     * class and the layout manager. A view built here is reused for later items with the same
     * index, so its bindState runs again with other instances of that State class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each numbered branch yields a newly built view. Any other index throws before a holder
        // is built, so no holder is ever made for an unknown type.
        val view: View? = when (viewType) {
            // 0 to 34 below must follow the same mapping as stateToIndexMap. Renumbering one side
            // alone pairs a state with the wrong view, and binding then throws ClassCastException.
            0 -> {
                // Index 0 builds AboutGoodNewItemView, which both AboutGoodNewItem.State keys
                // resolve to. The package is written adoutitem in the keys and the imports alike,
                // and a key written any other way would miss the map.
                AboutGoodNewItemView(parent.context)
            }

            // Index 1 builds AttributeItemView. Both "…AttributeItem.State#default" and
            // "…AttributeItem.State#…AttributeItemView" land here, and both of their bind branches
            // cast to this class.
            1 -> {
                AttributeItemView(parent.context)
            }

            // Index 2 builds ProductBoxItemView for ProductBoxItem.State, and both classes come
            // from package boxitem. That package path must open both keys exactly as written.
            2 -> {
                ProductBoxItemView(parent.context)
            }

            // Index 3 builds BrandsLinksBlockItemView. The class names read "Brands" while the
            // package is brandlinksblock, and both are written in the keys just as they stand.
            3 -> {
                BrandsLinksBlockItemView(parent.context)
            }

            // Index 4 builds CharacteristicsNewItemView for CharacteristicsNewItem.State, reached
            // from either of its two keys.
            4 -> {
                CharacteristicsNewItemView(parent.context)
            }

            // Index 5 builds CombinedProductDescriptionItemView. Package combineddescriptionblock
            // holds both it and its State class.
            5 -> {
                CombinedProductDescriptionItemView(parent.context)
            }

            // Index 6 builds DeepDiscountPriceItemView, but its state class is
            // DeepDiscountPrice.State without "Item". So when adding keys, the view name can't be
            // formed by appending to the state name.
            6 -> {
                DeepDiscountPriceItemView(parent.context)
            }

            // Index 7 builds DeliveryInfoItemView for DeliveryInfoItem.State, from either of its
            // two keys.
            7 -> {
                DeliveryInfoItemView(parent.context)
            }

            // Index 8 builds DocumentItemView for DocumentItem.State. Index 9 is
            // DocumentsBlockItem, whose name differs only by an "s" and "Block", so the two are
            // easy to swap by mistake.
            8 -> {
                DocumentItemView(parent.context)
            }

            // Index 9 builds DocumentsBlockItemView for DocumentsBlockItem.State.
            9 -> {
                DocumentsBlockItemView(parent.context)
            }

            // Indexes 10 to 12 belong to favoritedeliveryitem and its two subpackages. Index 10
            // builds FavoriteDeliveryItemView, which comes from the parent package itself.
            10 -> {
                FavoriteDeliveryItemView(parent.context)
            }

            // Index 11 builds FavoriteDeliveryMethodAddItemView from subpackage
            // favoritedeliverymethodadditem. That full nested path appears in both of its keys.
            11 -> {
                FavoriteDeliveryMethodAddItemView(parent.context)
            }

            // Index 12 builds FavoriteDeliveryMethodItemView from subpackage
            // favoritedeliverymethoditem. Its keys differ from those of index 11 only by "Add", so
            // each must be copied exactly.
            12 -> {
                FavoriteDeliveryMethodItemView(parent.context)
            }

            // Index 13 builds NameAndBrandItemView. NameAndBrandWithBreadcrumbsItem at 14 is a
            // separate State class with its own index, and a key for one never reaches the other's
            // view.
            13 -> {
                NameAndBrandItemView(parent.context)
            }

            // Index 14 builds NameAndBrandWithBreadcrumbsItemView for
            // NameAndBrandWithBreadcrumbsItem.State.
            14 -> {
                NameAndBrandWithBreadcrumbsItemView(parent.context)
            }

            // Index 15 builds PaymentsShimmerItemView for PaymentsShimmerItem.State. As with every
            // view here, this binder only passes the State to bindState and reads nothing from it.
            15 -> {
                PaymentsShimmerItemView(parent.context)
            }

            // Index 16 builds ProductPersonalPriceItemView for ProductPersonalPriceItem.State. It
            // is kept apart from PriceItem at 18 and DeepDiscountPrice at 6, each with its own
            // view.
            16 -> {
                ProductPersonalPriceItemView(parent.context)
            }

            // Index 17 builds VideoBlockItemView. Its package is playeritem, so both keys begin
            // with "…playeritem.VideoBlockItem.State".
            17 -> {
                VideoBlockItemView(parent.context)
            }

            // Index 18 builds PriceItemView for PriceItem.State, the index reached in the
            // PriceItem example traced above the class.
            18 -> {
                PriceItemView(parent.context)
            }

            // Index 19 builds LocalProductItemView. Its package is productitem while the class is
            // LocalProductItem, and both keys carry that exact pairing.
            19 -> {
                LocalProductItemView(parent.context)
            }

            // Index 20 builds PromoItemView for PromoItem.State, whether it is bound by default or
            // by view name.
            20 -> {
                PromoItemView(parent.context)
            }

            // Index 21 builds RefundRulesItemView for RefundRulesItem.State, from either of its
            // two keys.
            21 -> {
                RefundRulesItemView(parent.context)
            }

            // Index 22 builds ProductReceivingMethodItemView from package requiredaddress. Both
            // keys carry that package path ahead of the ProductReceivingMethodItem.State class
            // name.
            22 -> {
                ProductReceivingMethodItemView(parent.context)
            }

            // Index 23 builds SelectableBoxContainerView for SelectableBoxContainer.State. Unlike
            // most pairs here, neither name contains "Item".
            23 -> {
                SelectableBoxContainerView(parent.context)
            }

            // Index 24 builds SelectSizeItemView for SelectSizeItem.State, from either of its two
            // keys.
            24 -> {
                SelectSizeItemView(parent.context)
            }

            // Index 25 builds ProductSizeItemView for ProductSizeItem.State. Index 26 is
            // ProductSizesItem, one letter apart, so check the "s" when editing either.
            25 -> {
                ProductSizeItemView(parent.context)
            }

            // Index 26 builds ProductSizesProductPage21ItemView for ProductSizesItem.State. The
            // view's name is not the state's name plus "View", so both the "#…" key and its bind
            // branch spell it out in full.
            26 -> {
                ProductSizesProductPage21ItemView(parent.context)
            }

            // Index 27 builds UpdatedVariationsItemView. It shares package updatedvariasionsitem
            // with index 28 but has a separate State class and view.
            27 -> {
                UpdatedVariationsItemView(parent.context)
            }

            // Index 28 builds VariationsWithImagesItemView for VariationsWithImagesItem.State,
            // from the same package as index 27.
            28 -> {
                VariationsWithImagesItemView(parent.context)
            }

            // Index 29 builds VariationItemView, singular, for VariationItem.State. Index 30 is
            // the plural VariationsItem from a different package.
            29 -> {
                VariationItemView(parent.context)
            }

            // Index 30 builds VariationsItemView for VariationsItem.State, from either of its two
            // keys.
            30 -> {
                VariationsItemView(parent.context)
            }

            // Index 31 builds VendorBlockView for VendorBlock.State. Like index 23, this pair has
            // no "Item" in either name.
            31 -> {
                VendorBlockView(parent.context)
            }

            // Index 32 builds VendorInfoItemView, the second state class in package vendor. It has
            // its own index, apart from VendorBlock at 31.
            32 -> {
                VendorInfoItemView(parent.context)
            }

            // Indexes 0 to 32 follow the alphabetical order of the full state class names, and 33
            // and 34 come after them. Moving these two into that order would shift every later
            // index, which would then have to change in the map and here together. Index 33 builds
            // NameAndRatingItemView.
            33 -> {
                NameAndRatingItemView(parent.context)
            }

            // Index 34 builds ProductDolyamePaymentItemView. As with index 33, both of its keys
            // share a single bind branch rather than one branch each.
            34 -> {
                ProductDolyamePaymentItemView(parent.context)
            }

            else -> {
                // Reached for -1 from getItemViewType and for any index above 34.
                throw Exception("Recyclii can't find view for a RecyclerItem")
            }
        }
        return if (view != null) {
            // The holder is an empty anonymous subclass that only carries the view.
            // onBindViewHolder reads everything back through holder.itemView, so the holder needs
            // no fields of its own.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            object : RecyclerView.ViewHolder(
                View(
                    parent.context
                )
            ) {}
        }
    }
}
