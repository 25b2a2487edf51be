/*
 * Shows a row of PIN dots whose count and optional factory class come from styled attributes. The
 * constructor builds every dot through the factory, all Idle. stepForward and stepBack move
 * currentIndex by one and call setProgress, which repaints each dot as Filled below that index and
 * Idle from it on. showError paints every dot Error but leaves currentIndex and states untouched,
 * so the next step or reset repaints the row normally.
 */
package com.vk.pin.views.dots

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import im.BasketRepository
import im.Dot
import qu.PinDotsStyleable

public class PinDotsView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Read from attribute index 0 with a default of 4, and used as the length of both dots and
     * states.
     */
    private var dotsCount: Int = 0
    private lateinit var dots: List<Dot>
    private lateinit var states: MutableList<DotState>

    private var dotsFactory: BasketRepository = BasketRepository()
    /**
     * Number of filled dots; stepForward and stepBack keep it within 0..dotsCount.
     */
    private var currentIndex = 0

    public enum class DotState {
        Idle,
        Filled,
        Error,
        Success
    }

    init {
        val attributes = context?.obtainStyledAttributes(attrs, PinDotsStyleable.PinDotsView, 0, 0)

        if (context != null && attributes != null) {
            dotsCount = attributes.getInt(0, 4)

            val factoryClassName = attributes.getString(1).orEmpty()
            if (factoryClassName.isNotEmpty()) {
                // The factory is loaded by class name and needs a public no-argument constructor;
                // loading errors propagate out of the view constructor, and require throws
                // IllegalArgumentException if the instance is not a BasketRepository.
                val factoryClass = context.classLoader.loadClass(factoryClassName)
                val factoryInstance = factoryClass.newInstance()
                require(factoryInstance is BasketRepository) { "Factory should" +
                    " extend DotsFactory"
                }
                dotsFactory = factoryInstance
            }
        }

        with(dotsFactory) {
            val defaultDotState = DotState.Idle
            // With dotsCount 0 the range 0..-1 is empty, so no dots are created or added.
            dots = (0.rangeTo(dotsCount - 1)).mapIndexed { _, _ -> createDot(this@PinDotsView.context) }.also { dots ->
                dots.forEach {
                    it.setState(defaultDotState)
                    addView(it)
                }
            }
            states = (0 until dotsCount).map { defaultDotState }.toMutableList()
        }

        attributes?.recycle()
    }

    public fun setProgress(progress: Int) {
        // An out-of-range value only paints every dot Error; states keeps its previous values.
        if (progress > dotsCount || progress < 0) {
            showError()
        } else {
            if (dotsCount > 0) {
                repeat(dotsCount) {
                    // For example, with 4 dots and progress 2, dots 0 and 1 become Filled and dots
                    // 2 and 3 Idle.
                    states[it] = if (it < progress) DotState.Filled else DotState.Idle
                    dots[it].setState(states[it])
                }
            }
        }
    }

    public fun reset() {
        currentIndex = 0
        setProgress(0)
    }

    public fun stepBack() {
        // At zero this still goes through reset, so an Error display is repainted as Idle.
        if (currentIndex - 1 < 0) {
            reset()
            return
        }
        currentIndex -= 1
        setProgress(currentIndex)
    }

    public fun stepForward() {
        // Stops at dotsCount, so stepping forward never reaches the error branch of setProgress.
        if (currentIndex + 1 > dotsCount) {
            return
        }

        currentIndex += 1

        setProgress(currentIndex)
    }

    public fun showError() {
        dots.forEach { dot ->
            dot.setState(DotState.Error)
        }
    }
}
