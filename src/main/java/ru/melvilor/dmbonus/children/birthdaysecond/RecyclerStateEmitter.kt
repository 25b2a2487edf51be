/*
 * Applies each new item list to the birthday screen: it queues the confetti animation for after
 * drawing, then rebuilds attach listeners and binds the list.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basepresentation.apm.whenDrawn
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory

class RecyclerStateEmitter(
    private val fragment: BirthdaySecondFragment
) : FlowCollector<List<RecyclerItem>> {

    override suspend fun emit(value: List<RecyclerItem>) {
        // If the recycler view is null, the animation is not queued for this list.
        fragment.recyclerView?.let { recyclerView ->
            recyclerView.whenDrawn(ScaleAnimationAction(value, fragment))
        }

        // Keys are recommendation item ids; with duplicate ids associateBy keeps the last item's
        // callback.
        val attachListener = value
            .filterIsInstance<GoodsRecommendationsListItem.State>()
            .associateBy(
                { it.provideId() },
                {
                    AttachCallbacksFactory.create { BirthdaySecondActionRunner(it, 0).invoke() }
                }
            )
        // The adapter's attach listeners are replaced before the new items are bound.
        fragment.adapter?.setAttachListeners(attachListener)
        fragment.adapter?.bindState(value)
    }
}
