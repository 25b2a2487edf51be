/*
 * Shows a frameless, non-cancelable onboarding dialog that dims the screen and fades in a tooltip
 * placed next to a highlighted rectangle. The view model is started from the fragment arguments in
 * onCreate. Once the view exists, two observers follow the view model: the background stream fades
 * the background in and then the tooltip, or fades it out and then dismisses; the dialog-state
 * stream waits for layout, picks the tooltip side, sets constraint margins and runs the same
 * fade-in. Both observers reach the views through the nullable background and tooltip fields
 * filled in onCreateView. When the view is destroyed, an event is sent through the view model's
 * exchanger.
 */
package ru.melvilor.dmbonus.legacy.presentation.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.statusBarHeight
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.onboarding.OnboardingBackgroundItemView
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState
import ru.melvilor.dmbonus.ui.onboarding.OnboardingDialogState.TooltipLayout
import ru.melvilor.dmbonus.ui.onboarding.OnboardingTooltipItemView
import ru.melvilor.dmbonus.zoo.R as ZooR

class OnboardingDialogFragment : OnboardingBaseDialogFragment() {

    private companion object {
        /**
         * Resets the tooltip's bottom margin when it is placed below the rectangle.
         */
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: OnboardingViewModel by viewModels()
    private var background: OnboardingBackgroundItemView? = null
    private var tooltip: OnboardingTooltipItemView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the view model is never started, so its streams get no data from this
        // fragment.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog so the dialog is built with this theme.
        // Turning cancel off means back presses and outside taps do not close it; dismissal
        // happens only at the end of the background fade-out.
        setStyle(STYLE_NO_FRAME, R.style.OnboardingDialogTheme)
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view =
            inflater.inflate(
                ZooR.layout.fragment_onboarding_dialog,
                container,
                false
            )

        // The observers read these fields later, so they must be set before onViewCreated
        // registers the observers.
        background = view?.findViewById(ZooR.id.background)
        tooltip = view?.findViewById(ZooR.id.tooltip_view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.backgroundState, BackgroundStateObserver(this))
        observe(viewModel.dialogState, DialogStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.exchanger.send("EVENT_BOTTOM_NAVIGATION_UPDATED")
    }

    private class BackgroundStateObserver(val parent: OnboardingDialogFragment)
        :
        Observer<Boolean> {

        /**
         * A null value is handled like false. In that case dismiss runs only after the 200 ms
         * fade-out ends.
         */
        override fun onChanged(value: Boolean?) {
            if (value == true) {
                parent.background?.animate()?.alpha(1f)?.setDuration(200)?.withEndAction {
                    parent.tooltip?.animate()?.alpha(1f)?.setDuration(200)?.start()
                }
                    ?.start()
            } else {
                parent.background?.animate()?.alpha(0f)?.setDuration(200)?.withEndAction {
                    parent.dismiss()
                }
                    ?.start()
            }
        }
    }

    private class DialogStateObserver(val parent: OnboardingDialogFragment) :
        Observer<OnboardingDialogState> {

        override fun onChanged(value: OnboardingDialogState?) {

            value?.let {
                val view = parent.view

                if (view != null) {
                    // Postpones the work until the view has been measured, because the placement
                    // math needs view.height.
                    view.doOnLayout {
                        val tooltipLayout = computeTooltipLayout(parent, view, value)

                        applyTooltipLayout(parent, view, tooltipLayout, value)
                    }
                }
            }
        }

        companion object {
            private fun computeTooltipLayout(
                parent: OnboardingDialogFragment,
                view: View,
                onboardingDialogState: OnboardingDialogState
            ): TooltipLayout {

                // Free space above is the rectangle top minus the status bar height. For example,
                // y1 = 500 with a 60 px status bar gives 440. Free space below is the view height
                // minus the rectangle bottom: 2000 - 700 = 1300.
                val tooltipAboveHeight = onboardingDialogState.rectangle.y1 -
                    (parent.context?.let { context ->
                        context.statusBarHeight()
                    } ?: 0)

                val tooltipBelowHeight = view.height - onboardingDialogState.rectangle.y2

                // Keeps the preferred side when it has at least as much room as the other side, so
                // a tie keeps it. Otherwise the side is flipped. With 440 above and 1300 below, a
                // preference for ABOVE becomes BELOW. Any other enum value is passed through
                // unchanged.
                return if (onboardingDialogState.prefferedTooltipLayout == TooltipLayout.BELOW_RECTANGLE
                    && tooltipBelowHeight >= tooltipAboveHeight) {
                    TooltipLayout.BELOW_RECTANGLE
                } else if (onboardingDialogState.prefferedTooltipLayout == TooltipLayout.BELOW_RECTANGLE) {
                    TooltipLayout.ABOVE_RECTANGLE
                } else if (onboardingDialogState.prefferedTooltipLayout == TooltipLayout.ABOVE_RECTANGLE
                    && tooltipAboveHeight >= tooltipBelowHeight) {
                    TooltipLayout.ABOVE_RECTANGLE
                } else if (onboardingDialogState.prefferedTooltipLayout == TooltipLayout.ABOVE_RECTANGLE) {
                    TooltipLayout.BELOW_RECTANGLE
                } else onboardingDialogState.prefferedTooltipLayout
            }

            private fun applyTooltipLayout(
                parent: OnboardingDialogFragment,
                view: View,
                tooltipLayout: TooltipLayout,
                onboardingDialogState: OnboardingDialogState
            ) {
                val statusBarSize =
                    parent.context?.let { context ->
                        context.statusBarHeight()
                    } ?: 0
                val layoutParams = parent.tooltip?.layoutParams

                // If the params are not ConstraintLayout params, positioning is skipped but the
                // fade-in still runs.
                if (layoutParams is ConstraintLayout.LayoutParams) {

                    when (tooltipLayout) {
                        TooltipLayout.BELOW_RECTANGLE -> {
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            layoutParams.bottomMargin = DEFAULT_VALUE
                            // Places the tooltip 3 dp below the rectangle bottom, measured from
                            // the top of the parent and shifted by the status bar height. With y2
                            // = 700, 3 dp resolving to 9 px and a 60 px status bar, the margin is
                            // 649.
                            layoutParams.topMargin =
                                    onboardingDialogState.rectangle.y2 +
                                    3f.dpToPx() -
                                    statusBarSize
                        }

                        TooltipLayout.ABOVE_RECTANGLE -> {
                            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                            // Places the tooltip 3 dp above the rectangle top, as a distance from
                            // the parent bottom. Using the same numbers, 2000 - 500 + 9 + 60 gives
                            // 1569.
                            layoutParams.bottomMargin = view.height -
                                    onboardingDialogState.rectangle.y1 +
                                     3f.dpToPx() +
                                    statusBarSize
                        }

                        else -> Unit
                    }

                    // Setting the params again makes the view request a new layout with the new
                    // constraints.
                    parent.tooltip?.layoutParams = layoutParams
                }

                // Repeats the background observer's sequence, so the tooltip fades in only after
                // the background fade has ended.
                parent.background
                    ?.animate()
                    ?.alpha(1f)
                    ?.setDuration(200)
                    ?.withEndAction {
                        parent.tooltip?.animate()
                            ?.alpha(1f)
                            ?.setDuration(200)
                            ?.start()
                    }
                    ?.start()
            }
        }
    }
}
