/*
 * Shows the chat onboarding screen, where the view model feeds messages one at a time and each
 * message is revealed in one of three text views. When the view is created, the fragment starts
 * the view model, sends back presses to the view model's navigation, and sizes the text and the
 * animation's top margin from the screen dimensions. While the view is at least started, it
 * collects two flows. The message flow sends each text to the view chosen by its index, and a
 * non-null restart event tells the hosting activity that onboarding has finished. onStart and
 * onStop switch the bar appearance, navigation bar colour and edge-to-edge mode to this screen's
 * settings and back again, and onStart also records a warm-start time.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm_api.StartupTimings
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment.Companion.applyBarsAppearance
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment.Companion.setEdgeToEdge
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.chatonboarding.databinding.ChatOnboardingLayoutBinding
import ru.melvilor.dmbonus.ext.RunIfStartedTask
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class OnboardingChatFragment : HiltInjectableFragment(), ViewMarker {

    private val binding by viewBinding(ChatOnboardingLayoutBinding::bind)

    /**
     * Enabled from construction, but it only takes effect once onViewCreated registers it against
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.nav.pop()
        }
    }

    override val viewModel by viewModels<ChatOnboardingViewModel>()

    @Inject
    lateinit var buildConfig: BuildConfigProvider

    @Inject
    lateinit var apmStartupEventHandler: StartupTimings

    override val screenName = Analytics.ScreenName.OnboardingChat

    @ColorRes
    override val defaultBackgroundColor: Int = R.color.primary

    override val layoutRes = R.layout.fragment_chat_onboarding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        analytics.trackFragmentView(requireActivity(), Analytics.ScreenName.OnboardingChat.value)
        setReportScreenView()
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onStop undoes each of these three calls, so these bar and edge-to-edge settings hold
        // only while this screen is started.
        applyBarsAppearance(false, false)
        applyNavigationBarColor(android.R.color.transparent, true)
        setEdgeToEdge(false)
        // Uses wall-clock milliseconds and runs on every start, so coming back from the background
        // records another warm start.
        apmStartupEventHandler.recordWarmStart(System.currentTimeMillis())
    }

    override fun onStop() {
        super.onStop()
        applyBarsAppearance(true, true)
        applyNavigationBarColor(null, false)
        setEdgeToEdge(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, including when the view is recreated from the back stack.
        viewModel.start()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Smaller text on narrow screens
        if (ScreenMetrics.widthDp() <= 640) {
            // Applies at widths up to and including 640 dp, so a 600 dp wide screen gets 16 sp in
            // all three views.
            binding.hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // 35% of the screen height, converted to pixels and truncated; for example, a height of 800 gives 280 dp.
        val newTopMargin = (ScreenMetrics.heightDp() * 0.35f).dp.toPx().toInt()
        val params = binding.animationView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = newTopMargin
        // Reassigning the params is what makes the view lay out again with the new margin.
        binding.animationView.layoutParams = params

        // Nulls are dropped, so nothing is routed until the view model has a message.
        val chatState = viewModel.currentMessageFlow.filterNotNull()
        val chatStateOwner = viewLifecycleOwner
        chatStateOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start. If a message arrives again
            // after a restart, animateText's alpha check keeps a view that is already shown from
            // animating a second time.
            chatStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each message carries its text and the index of the view that shows it
                chatState.collect { (text, index) ->
                    when (index) {
                        0 -> animateText(binding.hintText, text)
                        1 -> animateText(binding.titleText, text)
                        // Indices other than 0, 1 and 2 are ignored.
                        2 -> animateText(binding.subtitleText, text)
                    }
                }
            }
        }

        val finishEvent = viewModel.restartEvents
        val finishEventOwner = viewLifecycleOwner
        finishEventOwner.lifecycleScope.launch {
            finishEventOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                finishEvent.collect {
                    // Null events are skipped, and if the activity does not implement
                    // ChatOnboardingListener, the finish has no effect.
                    if (it != null) {
                        (activity as? ChatOnboardingListener)?.onFinished()
                    }
                }
            }
        }
    }

    // Only views that are still hidden get the text and the animation
    private fun animateText(view: DmTextView, text: String) {
        // Any alpha other than exactly 0, including a view partly faded in, leaves the view
        // untouched.
        if (view.alpha != 0f) return
        view.setText(text)
        // Posting queues the animation on the view's message queue instead of running it inline,
        // so it starts after the text is set.
        view.post(RunIfStartedTask(this, OnboardingTranslateRunnable(this, view)))
    }

    companion object {
        /** How far each text rises as it appears. */
        @JvmField
        internal val animationOffset = 64.dp.toPx()
    }
}
