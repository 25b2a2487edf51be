/*
 * Connects item state keys to RecyclerView view types, view creation and binding for six page
 * constructor item kinds. A state key string is turned into an integer view type by
 * stateToIndexMap, onCreateViewHolder builds the matching view for that integer, and
 * onBindViewHolder uses the same key again to cast the holder's view and item before calling
 * bindState. The three members depend on the same indices 0 to 5, so they must be edited together.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItemView

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Each item state has two keys, one ending in "#default" and one ending in the view class
     * name, and both map to the same index. Each index must match its branch in
     * onCreateViewHolder; for example "...PageConstructorTextItem.State#default" maps to 3, which
     * creates a PageConstructorTextItemView.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem.State#default" to 0,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItemView" to 0,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItem.State#default" to 1,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItemView" to 1,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State#default" to 2,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItemView" to 2,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem.State#default" to 3,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItemView" to 3,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem.State#default" to 4,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView" to 4,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem.State#default" to 5,
        "ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItemView" to 5
    )

    /**
     * A key missing from the map gives -1, which has no branch in onCreateViewHolder and so ends
     * in the "can't find view" exception there.
     */
    override fun getItemViewType(recyclerItemState: String): Int = stateToIndexMap[recyclerItemState] ?: -1

    /**
     * Binding switches on the state string rather than the view type, so every key here should
     * also be in stateToIndexMap with the index whose view matches the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Both key forms of an item bind in the same way. The casts rely on the holder having been
        // created for that key's index; a mismatched view or item type throws ClassCastException.
        // A state with no branch matches nothing, so the view is left unbound and no error is
        // raised.
        when (state) {
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem.State#default" ->
                (holder.itemView as PageConstructorMenuItemView).bindState(item as PageConstructorMenuItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItemView" ->
                (holder.itemView as PageConstructorMenuItemView).bindState(item as PageConstructorMenuItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItem.State#default" ->
                (holder.itemView as PageConstructorSocialItemView).bindState(item as PageConstructorSocialItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItemView" ->
                (holder.itemView as PageConstructorSocialItemView).bindState(item as PageConstructorSocialItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State#default" ->
                (holder.itemView as PageConstructorSocialsItemView).bindState(item as PageConstructorSocialsItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItemView" ->
                (holder.itemView as PageConstructorSocialsItemView).bindState(item as PageConstructorSocialsItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem.State#default" ->
                (holder.itemView as PageConstructorTextItemView).bindState(item as PageConstructorTextItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItemView" ->
                (holder.itemView as PageConstructorTextItemView).bindState(item as PageConstructorTextItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem.State#default" ->
                (holder.itemView as PageConstructorYuotubeItemView).bindState(item as PageConstructorYoutubeItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYuotubeItemView" ->
                (holder.itemView as PageConstructorYuotubeItemView).bindState(item as PageConstructorYoutubeItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem.State#default" ->
                (holder.itemView as LottieItemView).bindState(item as LottieItem.State)
            "ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem.State#ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItemView" ->
                (holder.itemView as LottieItemView).bindState(item as LottieItem.State)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType is the value returned by getItemViewType. Each branch builds its view in code
        // from the parent's context, with no layout inflation.
        val itemView: View? = when (viewType) {
            0 -> PageConstructorMenuItemView(parent.context)
            1 -> PageConstructorSocialItemView(parent.context)
            2 -> PageConstructorSocialsItemView(parent.context)
            3 -> PageConstructorTextItemView(parent.context)
            4 -> PageConstructorYuotubeItemView(parent.context)
            5 -> LottieItemView(parent.context)
            else -> throw (Exception("Recyclii can't find view for a RecyclerItem"))
        }

        if (itemView != null) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // created view.
            return object : RecyclerView.ViewHolder(itemView) {}
        } else {
            return object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }
}
