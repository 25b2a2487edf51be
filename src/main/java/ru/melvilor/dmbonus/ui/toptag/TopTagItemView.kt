/*
 * Draws TopTagItem.State as a wrapping flexbox of tag TextViews and reuses child views left from
 * earlier binds. Each bind gathers the tagged children into two queues, hides them all, then takes
 * views from the queue that matches the state's type. New views are created only when that queue
 * runs dry, and views not reused stay hidden.
 */
package ru.melvilor.dmbonus.ui.toptag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import java.util.LinkedList
import java.util.Queue
import ru.melvilor.dmbonus.ui.TagDelegate

class TopTagItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FlexboxLayout(context, attrs, defStyleAttr), TopTagItem.View {

    /**
     * The queues are rebuilt on every bind and drained by poll, so each existing view is handed
     * out at most once per bind.
     */
    private val smallTextViewsQueue: Queue<TextView> = LinkedList()
    private val bigTextViewsQueue: Queue<TextView> = LinkedList()

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        alignItems = AlignItems.STRETCH
        alignContent = AlignContent.STRETCH
        flexWrap = FlexWrap.WRAP
    }

    /**
     * Children are matched by the view tag "big" or "small"; other children never enter a queue
     * and are never hidden.
     */
    private fun fillTagTextViewQueues() {
        bigTextViewsQueue.clear()
        smallTextViewsQueue.clear()
        children.forEach {
            if (it is TextView && it.tag == "big") {
                bigTextViewsQueue.add(it)
            } else if (it is TextView && it.tag == "small") {
                smallTextViewsQueue.add(it)
            }
        }
    }

    private fun hideCreatedTextViewsIfNeeded() {
        (bigTextViewsQueue + smallTextViewsQueue).forEach { it.visibility = View.GONE }
    }

    override fun bindState(state: TopTagItem.State) {
        fillTagTextViewQueues()
        hideCreatedTextViewsIfNeeded()

        // A label is kept if its name differs from CUMULATIVE_DISCOUNT, or if the cumulative flag
        // is true, with onCumulativeDiscountProgress used when it is non-null. With
        // onCumulativeDiscountProgress = false and isCumulativeDiscountEnabled = true, a
        // "cumulative" label is dropped.
        state.tagLabels.filter { tag ->
            // The outcome of this check does not affect filtering.
            if (state.onDeepDiscountProgress ?: state.isDeepDiscount) {
                tag.name == BOX
            } else {
                tag.name == ADVERTISING
            }
            (state.onCumulativeDiscountProgress ?: state.isCumulativeDiscountEnabled) || tag.name != CUMULATIVE_DISCOUNT
        }.forEach { tag ->
            val view = when (state.type) {
                TopTagItem.Type.BIG -> {
                    bigTextViewsQueue.poll()
                        ?: TagDelegate.createTagViewBig(context, state.getNewListingEnabled, false)
                            .also { addView(it) }
                }
                TopTagItem.Type.SMALL -> {
                    smallTextViewsQueue.poll()
                        ?: TagDelegate.createTagViewSmall(context, state.getNewListingEnabled, false)
                            .also { addView(it) }
                }
            }
            // Reused views were hidden at the start of the bind, so each tag that is shown must be
            // made visible again.
            view.visibility = View.VISIBLE
            TagDelegate.bind(
                view,
                tag,
                if (state.allowClick) state.clickAction else null,
                tag.standard,
                state.getNewListingEnabled,
                false,
                state.isFromProductCard,
            )
        }
    }

    private companion object {
        @Deprecated("")
        const val ADVERTISING = "advertising"
        @Deprecated("")
        const val BOX = "box"
        @Deprecated("")
        const val CUMULATIVE_DISCOUNT = "cumulative"
    }
}
