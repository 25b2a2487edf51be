/*
 * Turns string keys for catalog list item states into numeric view types, creates the custom view
 * for each type, and pushes a state object into that view. A key has the form "<state class>#<view
 * class>" or "<state class>#default", and both forms of one state lead to the same view. The
 * number from getItemViewType is what onCreateViewHolder switches on, and onBindViewHolder later
 * receives the key itself, so one pairing of key, index, view class and state class is written out
 * in all three members. No mutable state is shared; a key listed in one place but not the others
 * fails at creation or binding time.
 */
package ru.melvilor.dmbonus.catalog.ui

import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemFullView
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemView
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItemView
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItemView
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItemView
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItemView
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItem
import ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem
import ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountView
import ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem
import ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItemView
import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem
import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItemView
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariantView
import ru.melvilor.dmbonus.catalog.ui.sortitem.SortItem
import ru.melvilor.dmbonus.catalog.ui.sortitem.SortItemView

/**
 * Keep stops code shrinking tools such as R8 from removing or renaming this class and its members.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Each index from 0 to 13 has exactly two keys, the "#default" form and the form naming the
     * view class explicitly, so either spelling yields the same view. For example
     * "...catalogitem.CatalogItem.State#default" and "...CatalogItem.State#...CatalogItemView"
     * both give 3. AdsGoodItem is the one source with two state classes: StateFull maps to 0 and
     * State maps to 1, so they get different views. A new item type needs a fresh index here plus
     * matching branches in both methods below.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.StateFull#default" to 0,
        "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.StateFull#ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemFullView" to 0,
        "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.State#default" to 1,
        "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.State#ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemView" to 1,
        "ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem.State#default" to 2,
        "ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem.State#ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItemView" to 2,
        "ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem.State#default" to 3,
        "ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem.State#ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView" to 3,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem.State#default" to 4,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItemView" to 4,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem.State#default" to 5,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItemView" to 5,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem.State#default" to 6,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItemView" to 6,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItem.State#default" to 7,
        "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItemView" to 7,
        "ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem.State#default" to 8,
        "ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem.State#ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountView" to 8,
        "ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem.State#default" to 9,
        "ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem.State#ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItemView" to 9,
        "ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem.State#default" to 10,
        "ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem.State#ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItemView" to 10,
        "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector.State#default" to 11,
        "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector.State#ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView" to 11,
        "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant.State#default" to 12,
        "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant.State#ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariantView" to 12,
        "ru.melvilor.dmbonus.catalog.ui.sortitem.SortItem.State#default" to 13,
        "ru.melvilor.dmbonus.catalog.ui.sortitem.SortItem.State#ru.melvilor.dmbonus.catalog.ui.sortitem.SortItemView" to 13
    )

    /**
     * Looks the key up by exact string match; any key not in the map, including a misspelled one,
     * gives -1, which onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(recyclerItemState: String): Int =
        stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Builds the view for a type number from getItemViewType. Every view is built from the
     * parent's context alone, with no inflation or layout params applied here, and the parent is
     * not attached as its owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Nullable because it is assigned inside the when branches rather than from the when
        // expression.
        var view: View? = null
        // These numbers must match the indices in stateToIndexMap. If they drift apart, the view
        // made here is not the class onBindViewHolder casts itemView to, and binding fails with a
        // ClassCastException.
        when (viewType) {
            // Index 0 belongs to AdsGoodItem.StateFull, so the full-size ads view is created here;
            // plain AdsGoodItem.State uses index 1 on the next line.
            0 -> view = AdsGoodItemFullView(parent.context)
            1 -> view = AdsGoodItemView(parent.context)
            2 -> view = CatalogTileRowItemView(parent.context)
            3 -> view = CatalogItemView(parent.context)
            4 -> view = CategoryGoodsExpanderItemView(parent.context)
            5 -> view = CategoryGoodsItemView(parent.context)
            6 -> view = CategoryGoodsNewItemView(parent.context)
            7 -> view = CategoryItemView(parent.context)
            // Index 8 belongs to DeepDiscountItem.State, whose view class is DeepDiscountView and
            // not a name ending in ItemView.
            8 -> view = DeepDiscountView(parent.context)
            9 -> view = MoreItemView(parent.context)
            10 -> view = SectionCatalogItemView(parent.context)
            11 -> view = SizeSelectorView(parent.context)
            12 -> view = SizeVariantView(parent.context)
            13 -> view = SortItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view. It
        // holds no references of its own, and binding reaches the concrete view only through
        // itemView.
        return object : RecyclerView.ViewHolder(view ?: View(parent.context)) {}
    }

    /**
     * Picks the branch by the full key string, casts itemView to the view class created for that
     * key's index, casts the item to the key's state class, and hands it to that view's bindState.
     * Trace for "...sortitem.SortItem.State#default": the map gives 13, onCreateViewHolder made a
     * SortItemView, and here that view receives the item as SortItem.State.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Because this when has no else branch, a key matching none of the listed strings binds
        // nothing and the view keeps whatever it last showed. An item whose runtime class is not
        // the state class in its key throws a ClassCastException on the item cast.
        when (state) {
            "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.State#default" -> (holder.itemView as AdsGoodItemView).bindState(item as AdsGoodItem.State)
            "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.StateFull#default" -> (holder.itemView as AdsGoodItemFullView).bindState(item as AdsGoodItem.StateFull)
            "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.State#ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemView" -> (holder.itemView as AdsGoodItemView).bindState(item as AdsGoodItem.State)
            "ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem.StateFull#ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemFullView" -> (holder.itemView as AdsGoodItemFullView).bindState(item as AdsGoodItem.StateFull)
            "ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem.State#default" -> (holder.itemView as CatalogTileRowItemView).bindState(item as CatalogTileRowItem.State)
            "ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem.State#ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItemView" -> (holder.itemView as CatalogTileRowItemView).bindState(item as CatalogTileRowItem.State)
            "ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem.State#default" -> (holder.itemView as CatalogItemView).bindState(item as CatalogItem.State)
            "ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem.State#ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView" -> (holder.itemView as CatalogItemView).bindState(item as CatalogItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem.State#default" -> (holder.itemView as CategoryGoodsExpanderItemView).bindState(item as CategoryGoodsExpanderItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsExpanderItemView" -> (holder.itemView as CategoryGoodsExpanderItemView).bindState(item as CategoryGoodsExpanderItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem.State#default" -> (holder.itemView as CategoryGoodsItemView).bindState(item as CategoryGoodsItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsItemView" -> (holder.itemView as CategoryGoodsItemView).bindState(item as CategoryGoodsItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem.State#default" -> (holder.itemView as CategoryGoodsNewItemView).bindState(item as CategoryGoodsNewItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryGoodsNewItemView" -> (holder.itemView as CategoryGoodsNewItemView).bindState(item as CategoryGoodsNewItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItem.State#default" -> (holder.itemView as CategoryItemView).bindState(item as CategoryItem.State)
            "ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItem.State#ru.melvilor.dmbonus.catalog.ui.categoryitem.CategoryItemView" -> (holder.itemView as CategoryItemView).bindState(item as CategoryItem.State)
            "ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem.State#default" -> (holder.itemView as DeepDiscountView).bindState(item as DeepDiscountItem.State)
            "ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountItem.State#ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountView" -> (holder.itemView as DeepDiscountView).bindState(item as DeepDiscountItem.State)
            "ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem.State#default" -> (holder.itemView as MoreItemView).bindState(item as MoreItem.State)
            "ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItem.State#ru.melvilor.dmbonus.catalog.ui.moreitem.MoreItemView" -> (holder.itemView as MoreItemView).bindState(item as MoreItem.State)
            "ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem.State#default" -> (holder.itemView as SectionCatalogItemView).bindState(item as SectionCatalogItem.State)
            "ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem.State#ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItemView" -> (holder.itemView as SectionCatalogItemView).bindState(item as SectionCatalogItem.State)
            "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector.State#default" -> (holder.itemView as SizeSelectorView).bindState(item as SizeSelector.State)
            "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector.State#ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView" -> (holder.itemView as SizeSelectorView).bindState(item as SizeSelector.State)
            "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant.State#default" -> (holder.itemView as SizeVariantView).bindState(item as SizeVariant.State)
            "ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant.State#ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariantView" -> (holder.itemView as SizeVariantView).bindState(item as SizeVariant.State)
            "ru.melvilor.dmbonus.catalog.ui.sortitem.SortItem.State#default" -> (holder.itemView as SortItemView).bindState(item as SortItem.State)
            "ru.melvilor.dmbonus.catalog.ui.sortitem.SortItem.State#ru.melvilor.dmbonus.catalog.ui.sortitem.SortItemView" -> (holder.itemView as SortItemView).bindState(item as SortItem.State)
        }
    }

}
