/*
 * Shows a non-cancelable onboarding dialog that highlights a target rectangle with a background
 * view and places a tooltip above or below it. The fragment passes its arguments to
 * OnboardingViewModel in onCreate, then observes two LiveData streams from onViewCreated.
 * Background states are bound as soon as they arrive. Each dialog state waits until the root view
 * has a measured size. Then the tooltip side is chosen from the free space, the view model builds
 * the tooltip state, the tooltip is constrained with margins, and both views are animated in.
 */
package ru.melvilor.dmbonus.presentation.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState.TooltipLayout
import ru.melvilor.dmbonus.ui.onboarding.OnboardingTooltipItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ext.getStatusBarHeight

@AndroidEntryPoint
public class OnboardingDialogFragment : Hilt_OnboardingDialogFragment() {

    /**
     * Set in onCreateView from the inflated layout and read only through safe calls, so binding
     * and animation are skipped while it is null.
     */
    private var backgroundView: OnboardingBackgroundItemView? = null
    private var tooltipView: OnboardingTooltipItemView? = null

    /**
     * Scoped to this fragment by viewModels(), so it and its LiveData survive configuration
     * changes.
     */
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the view model is never started, so neither LiveData gets a value.
        arguments?.let(viewModel::start)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applied before super.onCreateDialog so the dialog it builds uses this frameless style
        // and theme.
        setStyle(STYLE_NO_FRAME, ru.melvilor.dmbonus.ui.R.style.OnboardingDialogTheme)
        // Back presses and outside touches don't dismiss the dialog; closing goes through the pop
        // callbacks handed to the background and tooltip states.
        isCancelable = false

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_dialog, container, false).apply {
            backgroundView = findViewById(R.id.background)
            this@OnboardingDialogFragment.tooltipView = findViewById(R.id.tooltip_view)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeStates()
    }

    private fun observeStates() {
        observe(viewModel.backgroundState) { state ->
            state?.let { backgroundView?.bindState(it) }
        }
        observe(viewModel.dialogState) { state ->
            if (state == null) return@observe

            // Without a root view the state is ignored.
            val view = view ?: return@observe
            // Works right away only when the root is laid out and has no pending layout request,
            // since the placement reads its height; otherwise it waits for the next layout pass.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                val tooltipState = viewModel.generateTooltipState(
                    state,
                    calculateTooltipLayout(parent = view, state = state)
                )

                tooltipView?.bindState(tooltipState)
                layoutTooltip(view, tooltipState.layout, state)
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so it runs once; later passes, including the one caused by
                        // layoutTooltip changing layout params, don't place or animate the tooltip
                        // again.
                        view.removeOnLayoutChangeListener(this)

                        val tooltipState = viewModel.generateTooltipState(
                            state,
                            calculateTooltipLayout(parent = view, state = state)
                        )

                        tooltipView?.bindState(tooltipState)
                        layoutTooltip(view, tooltipState.layout, state)
                    }
                })
            }
        }
    }

    /**
     * In most cases tooltip should be layouted below of target rectangle, but if there is
     * not enough free space under of target element (like button in the bottom of the screen) —
     * we must layout tooltip above of target element.
     */
    private fun calculateTooltipLayout(
        parent: View,
        state: OnboardingDialogState,
    ): TooltipLayout {
        // Space above the rectangle minus the status bar. For example, with a 2000 px parent, y1 =
        // 1700, y2 = 1800 and an 80 px status bar, topSpace = 1620 and bottomSpace = 200, so a
        // preferred BELOW_RECTANGLE becomes ABOVE_RECTANGLE.
        val topSpace = state.rectangle.y1 - (context?.getStatusBarHeight() ?: 0)
        val bottomSpace = parent.height - state.rectangle.y2

        // Ties keep the preferred side because both comparisons use >=; a preferred value that is
        // neither of the two layouts is returned unchanged.
        return when {
            // check, is there enough space under of target element;
            // if yes — place tooltip under target element
            state.prefferedTooltipLayout == TooltipLayout.BELOW_RECTANGLE && bottomSpace >= topSpace -> TooltipLayout.BELOW_RECTANGLE

            // otherwise, check is there enough space above of target element;
            // if yes — place the tooltip above of target element
            state.prefferedTooltipLayout == TooltipLayout.BELOW_RECTANGLE -> TooltipLayout.ABOVE_RECTANGLE
            state.prefferedTooltipLayout == TooltipLayout.ABOVE_RECTANGLE && topSpace >= bottomSpace -> TooltipLayout.ABOVE_RECTANGLE

            // otherwise follow the preffered layout
            state.prefferedTooltipLayout != TooltipLayout.ABOVE_RECTANGLE -> state.prefferedTooltipLayout

            // not enough space above of target element — place tooltip under it
            else -> TooltipLayout.BELOW_RECTANGLE
        }
    }

    private fun layoutTooltip(
        containerView: View,
        layout: TooltipLayout,
        state: OnboardingDialogState,
    ) {
        // The rectangle coordinates are corrected by the status bar height in both branches;
        // without a context it counts as 0.
        val statusBarHeight: Int = context?.getStatusBarHeight() ?: 0
        (tooltipView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            when (layout) {
                TooltipLayout.BELOW_RECTANGLE -> {
                    // Each branch constrains one edge to the parent and clears the opposite
                    // constraint and margin, so values left from an earlier placement don't pull
                    // the tooltip the other way.
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.bottomMargin = 0
                    // Example: y2 = 400, ARROW_MARGIN_DP converting to 6 px and an 80 px status
                    // bar give topMargin 400 + 6 - 80 = 326.
                    layoutParams.topMargin = state.rectangle.y2 + ARROW_MARGIN_DP.dpToPx() - statusBarHeight
                }
                TooltipLayout.ABOVE_RECTANGLE -> {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    // Distance from the rectangle's top edge to the container's bottom: height
                    // 2000 and y1 1700 give 300, and with a 6 px arrow margin and an 80 px status
                    // bar bottomMargin becomes 386.
                    val bottomMargin = containerView.height - state.rectangle.y1
                    layoutParams.bottomMargin = bottomMargin + ARROW_MARGIN_DP.dpToPx() + statusBarHeight
                }
                else -> Unit
            }
            // Setting the params again makes the view request a layout so the new constraints and
            // margins apply; for other layout values they are set back unchanged.
            tooltipView?.layoutParams = layoutParams
        }

        // Runs on every call, even when the tooltip has no ConstraintLayout params.
        showTooltipWithAnimation()
    }

    private fun showTooltipWithAnimation() {
        // fade in background, then pop the tooltip up and scale it back
        backgroundView?.animate()
            ?.alpha(1f)
            ?.setDuration(BACKGROUND_ANIMATION_DURATION)
            ?.withEndAction {
                // Starts only after the 200 ms background fade ends. show() is called when the
                // tooltip's own animation begins, it grows to 1.08 in 200 ms and then returns to 1
                // in 100 ms, for 500 ms in total.
                tooltipView?.run {
                    animate()
                        ?.withStartAction { this@OnboardingDialogFragment.tooltipView?.show() }
                        ?.scaleX(TOOLTIP_MAX_SCALE)
                        ?.scaleY(TOOLTIP_MAX_SCALE)
                        ?.setDuration(TOOLTIP_FIRST_STEP_ANIMATION_DURATION)
                        ?.withEndAction {
                            // Chained from the first step's end action, so the scale-back starts
                            // only once the pop-up has finished.
                            animate()
                                ?.scaleX(1f)
                                ?.scaleY(1f)
                                ?.setDuration(TOOLTIP_SECOND_STEP_ANIMATION_DURATION)
                                ?.start()
                        }
                        ?.start()
                }
            }
            ?.start()
    }

    companion object {
        /**
         * Gap in dp between the rectangle edge and the tooltip, converted with dpToPx on each
         * placement; the durations below are milliseconds passed to setDuration.
         */
        private const val ARROW_MARGIN_DP = 3f
        const val BACKGROUND_ANIMATION_DURATION = 200L

        const val TOOLTIP_MAX_SCALE = 1.08f
        const val TOOLTIP_FIRST_STEP_ANIMATION_DURATION = 200L
        const val TOOLTIP_SECOND_STEP_ANIMATION_DURATION = 100L
    }
}
