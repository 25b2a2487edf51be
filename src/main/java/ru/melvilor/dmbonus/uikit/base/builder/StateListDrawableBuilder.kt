/*
 * Maps single states to drawables and turns them into a StateListDrawable. Each public lambda is
 * called at once, and the private overloads store the drawable under a state attribute, negated
 * when the state must be absent. build() then adds one single-state entry per key in insertion
 * order.
 */
package ru.melvilor.dmbonus.uikit.base.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder {
    
    /**
     * The map is keyed by state, so repeating a call replaces that drawable but keeps its first
     * position. StateListDrawable takes the first matching entry, so call order decides which
     * drawable wins: calling disabled before selected shows the disabled drawable for a disabled,
     * selected view.
     */
    private val setStateMap = linkedMapOf<Int, Drawable>()

    fun disabled(getDrawable: () -> Drawable) = disabled(getDrawable())

    fun enabled(getDrawable: () -> Drawable) = enabled(getDrawable())

    fun selected(getDrawable: () -> Drawable?) { getDrawable()?.let { selected(it) } }

    fun unselected(getDrawable: () -> Drawable?) { getDrawable()?.let { unselected(it) } }

    /** A null drawable (a resource that could not be loaded) leaves that state unset. */
    fun checked(getDrawable: () -> Drawable?) { getDrawable()?.let { checked(it) } }

    fun unchecked(getDrawable: () -> Drawable?) { getDrawable()?.let { unchecked(it) } }

    private fun disabled(drawable: Drawable) = putDrawableStateSetIntoMap(-android.R.attr.state_enabled, drawable)

    private fun enabled(drawable: Drawable) = putDrawableStateSetIntoMap(android.R.attr.state_enabled, drawable)

    private fun selected(drawable: Drawable) = putDrawableStateSetIntoMap(android.R.attr.state_selected, drawable)

    private fun unselected(drawable: Drawable) = putDrawableStateSetIntoMap(-android.R.attr.state_selected, drawable)

    private fun checked(drawable: Drawable) = putDrawableStateSetIntoMap(android.R.attr.state_checked, drawable)

    private fun unchecked(drawable: Drawable) = putDrawableStateSetIntoMap(-android.R.attr.state_checked, drawable)

    private fun putDrawableStateSetIntoMap(stateSetRes: Int, drawable: Drawable) {
        setStateMap[stateSetRes] = drawable
    }

    fun build(): Drawable = StateListDrawable().also { stateList ->
        setStateMap.forEach { (state, drawable) -> stateList.addState(intArrayOf(state), drawable) }
    }
}

public fun stateListDrawable(init: StateListDrawableBuilder.() -> Unit): Drawable = StateListDrawableBuilder().apply(init).build()
