/*
 * Hides a floating button while any accrued prize card is fully on screen, and shows it again
 * otherwise. Two paths lead to handleVisibleChild: scroll-state changes from the sibling
 * RecyclerView, and CoordinatorLayout's dependency-change callbacks. It acts only when the list is
 * idle. It collects the fully visible accrued cards, compares their global bounds with a
 * screen-sized rectangle and animates the button's alpha. targetAlpha remembers the last requested
 * value, so the same fade is not restarted.
 */
package ru.melvilor.dmbonus.battlepass.ui.behavior

import android.graphics.Rect
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItem
import ru.melvilor.dmbonus.battlepass.utils.VisibilityAnimatorListener
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.runDebounced
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class BattlePassPrizeButtonBehavior : CoordinatorLayout.Behavior<ButtonItemView>() {

    /**
     * The rectangle is sized from ScreenMetrics once, at construction. A card counts only when its
     * global rect lies entirely inside it.
     */
    private val rootBounds = Rect(0, 0, ScreenMetrics.screenWidth(), ScreenMetrics.screenHeight())

    private var listener: InnerScrollListener? = null

    /**
     * Null until the first fade. After that it holds the last alpha requested, which can differ
     * from the live alpha while an animation runs.
     */
    private var targetAlpha: Float? = null

    private fun handleVisibleChild(stateScroll: Int, recyclerView: RecyclerView, buttonView: View) {
        // Dragging and settling states are skipped, so the check runs after the list comes to
        // rest.
        if (stateScroll != RecyclerView.SCROLL_STATE_IDLE) return

        /**
         * Спрашиваем у списка его полностью видимые элементы, оставляем начисленные призы, получаем вью этих призов
         * и скрываем кнопку, если хотя бы один из них целиком виден на экране.
         */
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        val adapter = recyclerView.adapter as? RecyclerAdapter
        // If the layout manager is not a GridLayoutManager, both ends become 0, so only position 0
        // is looked at. A NO_POSITION (-1) result is dropped by the filter below.
        val first = layoutManager?.findFirstCompletelyVisibleItemPosition().orZeroInt()
        val last = layoutManager?.findLastCompletelyVisibleItemPosition().orZeroInt()

        val itemsBounds = (first..last)
            .asSequence()
            .filter { it != RecyclerView.NO_POSITION }
            .filter { position ->
                val state = adapter?.getItemOrNull(position) as? BattlePassPrizeCardItem.State
                state?.type == BattlePassPrizeCardItem.Type.Accrued
            }
            .mapNotNull { layoutManager?.findViewByPosition(it) }
            .map { view -> Rect().also { view.getGlobalVisibleRect(it) } }

        val alpha = if (itemsBounds.any { rootBounds.contains(it) }) 0f else 1f

        // The pending target is compared before the live alpha. Example: if the button is fading
        // to 0 and currently sits at 0.4, a new result of 0 returns here and leaves that fade
        // running.
        if (alpha == (targetAlpha ?: buttonView.alpha)) return
        targetAlpha = alpha
        // Cancelling first stops an opposite fade that is in progress from finishing after the new
        // one.
        buttonView.animate().cancel()
        buttonView.animate().alpha(alpha).setListener(VisibilityAnimatorListener(alpha, buttonView)).start()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ButtonItemView, dependency: View): Boolean {
        if (dependency !is RecyclerView) return false

        listener?.let {
            dependency.removeOnScrollListener(it)
        }
        // The same listener is reused and removed before it is added, so it is never registered
        // twice on the list.
        val current = listener ?: InnerScrollListener(child)
        listener = current
        dependency.addOnScrollListener(current)
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ButtonItemView, target: View): Boolean {
        if (target !is RecyclerView) return false
        // scrollState is read inside the lambda when it runs, so a change that arrives mid-scroll
        // fails the idle check.
        runDebounced {
            handleVisibleChild(target.scrollState, target, child)
        }
        return true
    }

    inner class InnerScrollListener(
        val view: View
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(target: RecyclerView, newState: Int) {
            handleVisibleChild(newState, target, view)
        }
    }

}
