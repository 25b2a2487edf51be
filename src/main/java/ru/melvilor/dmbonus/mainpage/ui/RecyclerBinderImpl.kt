/*
 * Maps item-state key strings to view-type indices, then uses those indices to create and bind the
 * matching item views for a RecyclerView. A key has the form "<State class>#default" or "<State
 * class>#<View class>", and both keys of one State class share one index. The index from
 * getItemViewType is the one onCreateViewHolder expects, and onBindViewHolder expects the same key
 * that produced it, so it can cast the view and pass it its State. The three members must stay in
 * step: adding an item type needs a pair of map entries, a create branch and two bind branches.
 */
package ru.melvilor.dmbonus.mainpage.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem
import ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItemView
import ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem
import ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView
import ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItem
import ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItemView
import ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem
import ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItemView
import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2
import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItemView2
import ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem
import ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoView
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem
import ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItemView
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItemView
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Indices 0 to 8 follow the packages in alphabetical order and must equal the branch numbers
     * in onCreateViewHolder. For example, the PhotoItem.State key gives 5 with either suffix, and
     * 5 builds a PhotoView, which is the type onBindViewHolder casts to for both of those keys.
     * Keys are compared as exact strings, so a class that is renamed or moved no longer matches
     * its entry.
     */
    override val stateToIndexMap: HashMap<String, Int> = hashMapOf(
            "ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem.State#default" to 0,
            "ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem.State#ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItemView" to 0,
            "ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#default" to 1,
            "ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView" to 1,
            "ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItem.State#default" to 2,
            "ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItem.State#ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItemView" to 2,
            "ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem.State#default" to 3,
            "ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem.State#ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItemView" to 3,
            "ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2.State#default" to 4,
            "ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2.State#ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItemView2" to 4,
            "ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem.State#default" to 5,
            "ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem.State#ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoView" to 5,
            "ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem.State#default" to 6,
            "ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem.State#ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItemView" to 6,
            "ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem.State#default" to 7,
            "ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem.State#ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItemView" to 7,
            "ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem.State#default" to 8,
            "ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem.State#ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView" to 8
    )

    /**
     * Returns -1 for any key not in the map, including a misspelled one. That value reaches the
     * else branch of onCreateViewHolder and throws, so an unregistered item fails when its view is
     * created, not here.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Binds by the full key rather than by view type, so the key passed here must be one of the
     * eighteen map keys, each of which has a branch below. A key with no branch falls through the
     * when and leaves the view unchanged, with no error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {

        // Neither cast is checked at compile time. If the holder was created for another view
        // type, or item is not the State class named in the key, a ClassCastException is thrown at
        // bind time. The order of the branches does not matter because every key is distinct.
        when(state) {
            "ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItem.State#default" -> {
                (holder.itemView as OfferOrDiscountItemView).bindState(item as OfferOrDiscountItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItemView" -> {
                (holder.itemView as HorizontalPhotoRecyclerItemView).bindState(item as HorizontalPhotoRecyclerItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2.State#default" -> {
                (holder.itemView as OrderMiniItemView2).bindState(item as OrderMiniItem2.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem.State#default" -> {
                (holder.itemView as PhotoView).bindState(item as PhotoItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem.State#default" -> {
                (holder.itemView as OffersCategoryItemView).bindState(item as OffersCategoryItem.State)
            }

            "ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem.State#default" -> {
                (holder.itemView as DiscountItemView).bindState(item as DiscountItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItem.State#ru.melvilor.dmbonus.mainpage.ui.discount.DiscountItemView" -> {
                (holder.itemView as DiscountItemView).bindState(item as DiscountItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem.State#ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoView" -> {
                (holder.itemView as PhotoView).bindState(item as PhotoItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem.State#default" -> {
                (holder.itemView as HorizontalPhotoRecyclerItemView).bindState(item as HorizontalPhotoRecyclerItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem.State#default" -> {
                (holder.itemView as SelectionCategoryItemView).bindState(item as SelectionCategoryItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem.State#ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItemView" -> {
                (holder.itemView as MainPageStoryItemView).bindState(item as MainPageStoryItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItem.State#ru.melvilor.dmbonus.mainpage.ui.selectioncategory.SelectionCategoryItemView" -> {
                (holder.itemView as SelectionCategoryItemView).bindState(item as SelectionCategoryItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItem.State#ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItemView" -> {
                (holder.itemView as OffersCategoryItemView).bindState(item as OffersCategoryItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2.State#ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItemView2" -> {
                (holder.itemView as OrderMiniItemView2).bindState(item as OrderMiniItem2.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem.State#default" -> {
                (holder.itemView as StandardBlockItemView).bindState(item as StandardBlockItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem.State#ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItemView" -> {
                (holder.itemView as StandardBlockItemView).bindState(item as StandardBlockItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem.State#default" -> {
                (holder.itemView as MainPageStoryItemView).bindState(item as MainPageStoryItem.State)
            }
            "ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItem.State#ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts.OfferOrDiscountItemView" -> {
                (holder.itemView as OfferOrDiscountItemView).bindState(item as OfferOrDiscountItem.State)
            }
        }
    }

    /**
     * Builds a fresh view from the parent's context for the index produced by getItemViewType. No
     * layout params are set on the view here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View? = null
        // Any index outside 0 to 8, including the -1 returned for an unknown key, throws instead
        // of producing a view.
        when (viewType) {
            // Each view type is constructed from a Context alone, so a new item view added here
            // needs a constructor that takes only a Context.
            0 -> view = DiscountItemView(parent.context)
            1 -> view = HorizontalPhotoRecyclerItemView(parent.context)
            2 -> view = OfferOrDiscountItemView(parent.context)
            3 -> view = OffersCategoryItemView(parent.context)
            4 -> view = OrderMiniItemView2(parent.context)
            5 -> view = PhotoView(parent.context)
            6 -> view = SelectionCategoryItemView(parent.context)
            7 -> view = StandardBlockItemView(parent.context)
            8 -> view = MainPageStoryItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // Fall back to an empty view when no item view was created
        return if (view != null) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. It only
            // holds the view, and onBindViewHolder reaches that view again through itemView.
            object : RecyclerView.ViewHolder(view) {}
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
