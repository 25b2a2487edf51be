/*
 * Turns battle pass list item states into RecyclerView view types, builds the view for each type
 * and binds each item's state into that view, as the adapter binder for the recycli library. A
 * state key such as "BattlePassImageItem.State#default" goes through getItemViewType to an
 * integer. onCreateViewHolder turns that integer into a concrete view. onBindViewHolder switches
 * on the same key string to cast the holder's view and the item and fill the view. The key map,
 * the create switch and the bind switch must agree: an unknown key yields type -1 and a thrown
 * exception at creation, and a key missing from the bind switch is silently left unbound.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    /**
     * Holds no state of its own; binding reads holder.itemView directly and casts it to the
     * expected view class.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Wraps a blank View, and is returned only when the created element is null.
     */
    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Keys have the form "<State class>#<variant>", where the variant is "default" or the view
     * class name; both variants of one item map to the same index. For example, both
     * BattlePassImageItem keys give 3, and onCreateViewHolder turns 3 into a
     * BattlePassImageItemView. The button item uses 0, and the indices run from 0 to 9 without
     * gaps.
     */
    override val stateToIndexMap = hashMapOf<String, Int>(
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItem.State#default" to 1,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItemView" to 1,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItem.State#default" to 2,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItemView" to 2,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItem.State#default" to 3,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItemView" to 3,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItem.State#default" to 4,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItemView" to 4,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItem.State#default" to 5,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItemView" to 5,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItem.State#default" to 6,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItemView" to 6,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItem.State#default" to 7,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItemView" to 7,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItem.State#default" to 0,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItemView" to 0,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItem.State#default" to 8,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItemView" to 8,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItem.State#default" to 9,
        "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItemView" to 9,
    )

    /**
     * Unknown keys give -1, which matches no branch in onCreateViewHolder and so reaches its
     * throwing else.
     */
    override fun getItemViewType(recyclerItemState: String) = stateToIndexMap[recyclerItemState] ?: (-1)


    /**
     * The state key must be the one whose index created this holder; otherwise the cast of
     * holder.itemView or of item throws ClassCastException. A key with no branch here binds
     * nothing and raises no error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // Most views expose bind, the status and widget cards expose bindState, and the Lottie
        // card has no bind call; its binding is written out inline here.
        when (state) {
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItem.State#default" -> (holder.itemView as BattlePassFaqItemView).bind(item as BattlePassFaqItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassFaqItemView" -> (holder.itemView as BattlePassFaqItemView).bind(item as BattlePassFaqItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItem.State#default" -> (holder.itemView as BattlePassHtmlTextItemView).bind(item as BattlePassHtmlTextItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassHtmlTextItemView" -> (holder.itemView as BattlePassHtmlTextItemView).bind(item as BattlePassHtmlTextItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItem.State#default" -> (holder.itemView as BattlePassImageItemView).bind(item as BattlePassImageItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassImageItemView" -> (holder.itemView as BattlePassImageItemView).bind(item as BattlePassImageItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItem.State#default" -> (holder.itemView as BattlePassLottieCardItemView).also { view ->
                item as BattlePassLottieCardItem.State
                // If the view has no animationView, or the item's animation is null, nothing is
                // set, so a recycled view keeps whatever composition it showed before.
                view.animationView?.let {
                    item.animation?.let { animation ->
                        it.setComposition(animation)
                        // Starting is posted to the animation view's message queue rather than
                        // done inline, and LottieStartRunnable receives the view and 0.
                        it.post(LottieStartRunnable(it, 0))
                    }
                }
            }
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassLottieCardItemView" -> (holder.itemView as BattlePassLottieCardItemView).also { view ->
                item as BattlePassLottieCardItem.State
                // Repeats the default-variant Lottie branch exactly, because both keys share index
                // 4.
                view.animationView?.let {
                    item.animation?.let { animation ->
                        it.setComposition(animation)
                        it.post(LottieStartRunnable(it, 0))
                    }
                }
            }
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItem.State#default" -> (holder.itemView as BattlePassOperationItemView).bind(item as BattlePassOperationItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassOperationItemView" -> (holder.itemView as BattlePassOperationItemView).bind(item as BattlePassOperationItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItem.State#default" -> (holder.itemView as BattlePassPrizeCardItemView).bind(item as BattlePassPrizeCardItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPrizeCardItemView" -> (holder.itemView as BattlePassPrizeCardItemView).bind(item as BattlePassPrizeCardItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItem.State#default" -> (holder.itemView as BattlePassPromocodeItemView).bind(item as BattlePassPromocodeItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassPromocodeItemView" -> (holder.itemView as BattlePassPromocodeItemView).bind(item as BattlePassPromocodeItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItem.State#default" -> (holder.itemView as BattlePassButtonItemView).bind(item as BattlePassButtonItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassButtonItemView" -> (holder.itemView as BattlePassButtonItemView).bind(item as BattlePassButtonItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItem.State#default" -> (holder.itemView as BattlePassStatusCardItemView).bindState(item as BattlePassStatusCardItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItemView" -> (holder.itemView as BattlePassStatusCardItemView).bindState(item as BattlePassStatusCardItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItem.State#default" -> (holder.itemView as BattlePassWidgetCardItemView).bindState(item as BattlePassWidgetCardItem.State)
            "ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItem.State#ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItemView" -> (holder.itemView as BattlePassWidgetCardItemView).bindState(item as BattlePassWidgetCardItem.State)
        }
    }

    /**
     * viewType is the value from getItemViewType, so only 0 to 9 lead to a view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must build the same view class that the matching onBindViewHolder branch
        // casts to.
        val element = when (viewType) {
            1 -> BattlePassFaqItemView(parent.context, null, 0)
            2 -> BattlePassHtmlTextItemView(parent.context)
            3 -> BattlePassImageItemView(parent.context)
            // Built entirely in code: the card fills the parent's width and wraps its height, and
            // it holds one animation view that fills the card.
            4 -> BattlePassLottieCardItemView(parent.context, null, 0).also { customView ->
                customView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                val animView = LottieAnimationView(customView.context).also { animView ->
                    animView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    // The failure listener is attached before any composition is set, so it is
                    // already in place for every bind.
                    animView.setFailureListener(LottieFailureListener())
                    // adjustViewBounds, an ImageView property, lets the view resize to keep its
                    // drawable's aspect ratio, so the height follows the animation's proportions.
                    animView.adjustViewBounds = true
                    // Loop the animation indefinitely
                    animView.repeatCount = -1
                }
                // onBindViewHolder finds the animation only through this field; if it stayed null,
                // binding would skip the animation.
                customView.animationView = animView
                customView.addView(animView)
            }
            // Created with a null attribute set and a zero default style attribute.
            5 -> BattlePassOperationItemView(parent.context, null, 0)
            6 -> BattlePassPrizeCardItemView(parent.context)
            // Builds a vertical LinearLayout centred horizontally, with the icon text row above
            // the plain text row.
            7 -> BattlePassPromocodeItemView(parent.context, null, 0).also { customView ->
                customView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                customView.orientation = LinearLayout.VERTICAL
                customView.gravity = Gravity.CENTER_HORIZONTAL
                // The field is assigned before addView because the next line adds the view it
                // holds; calling addView first would pass whatever the field held before.
                customView.iconTextView = CompoundIconTextItemView(customView.context).also { childView ->
                    childView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
                // The order of the addView calls sets the vertical order, so iconTextView is drawn
                // above textView.
                customView.addView(customView.iconTextView)
                // Each child fills the width and wraps its own height.
                customView.textView = DmTextItemView(customView.context).also { childView ->
                    childView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
                customView.addView(customView.textView)
            }
            0 -> BattlePassButtonItemView(parent.context)
            8 -> BattlePassStatusCardItemView(parent.context)
            9 -> BattlePassWidgetCardItemView(parent.context)
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        // The created view becomes the holder's itemView, which onBindViewHolder later casts back
        // to the concrete view class.
        return if (element != null) ItemViewHolder(element) else PlaceholderViewHolder(View(parent.context))
    }
}
