/*
 * Hosts the review-writing screen. It builds a list adapter for the view and starts the view
 * model, then mirrors the view model's flows onto the toolbar, the send button, the list contents
 * and the scroll position. Back presses are routed to the view model through a callback that is
 * switched on in onResume and off in onPause. On save, the screen state and every SavedStateStore
 * delegate are written into the view model's savedStateHandle. The adapter exists only between
 * onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.newreviews.databinding.WriteReviewFragmentBinding
import ru.melvilor.dmbonus.reviews.delegates.state.SavedStateStore
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.zoo.R

class WriteReviewFragment : WriteReview3BaseFragment(), ScreenMarker {

    override val screenName: Analytics.ScreenName get() {
        return Analytics.ScreenName.WriteReviewFragment
    }

    override val defaultBackgroundColor: Int? get() {
        return R.color.base_light4
    }

    override val layoutRes: Int? get() {
        return R.layout.write_review_fragment
    }

    override val viewModel: WriteReviewViewModel by viewModels()

    /**
     * Nullable because it is tied to one view. Collectors reach it through a safe call, so an
     * emission that arrives after the view is destroyed does nothing.
     */
    private var adapter: RecyclerAdapter? = null
    private val binding by viewBindingLazy(WriteReviewFragmentBinding::bind)

    override fun onDestroyView() {
        // Dropping the adapter before the superclass call stops the fragment from holding a list
        // bound to a destroyed view.
        adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // While paused, this callback no longer takes back presses, so other registered handlers
        // can receive them.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(viewModel) {
            // The screen state goes under a fixed key in the view model's handle rather than into
            // outState, so it comes back through the view model.
            savedStateHandle.set("WRITE_REVIEW_SCREEN_STATE_KEY", savedScreenState)
            // Only delegates that implement SavedStateStore save anything; filterIsInstance skips
            // the rest.
            delegates.filterIsInstance<SavedStateStore>().forEach { it.saveState(savedStateHandle) }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()
        binding.writeReviewContent.layoutManager = LinearLayoutManager(binding.writeReviewContent.context)
        binding.writeReviewContent.adapter = adapter
        // With no item animator, each rebind of the list draws its changes without animations.
        binding.writeReviewContent.itemAnimator = null

        // This runs on every view creation, and each run registers the same callback object.
        BackPressUtils.addBackCallback(this, backPressedCallback)

        with(viewModel) {
            // start runs before any of the collectors below are launched.
            start()

            // Every flow below is collected only while the view lifecycle is at least STARTED
            val toolbarFlow = toolbarStateFlow
            val toolbarView = binding.writeReviewToolbar
            val toolbarOwner = viewLifecycleOwner
            toolbarOwner.lifecycleScope.launch {
                toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null state is ignored, so the toolbar keeps whatever it was last bound to.
                    toolbarFlow.collect { it?.let(toolbarView::bindState) }
                }
            }

            val buttonFlow = sendButtonStateFlow
            val buttonView = binding.writeReviewSendButton
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect { it?.let(buttonView::bindState) }
                }
            }

            val screenStateFlow = contentItemsFlow
            val screenStateOwner = viewLifecycleOwner
            screenStateOwner.lifecycleScope.launch {
                screenStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    screenStateFlow.collect { this@WriteReviewFragment.adapter?.bindState(it) }
                }
            }

            val scrollFlow = scrollToErrorFlow
            val scrollOwner = viewLifecycleOwner
            scrollOwner.lifecycleScope.launch {
                scrollOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollFlow.collect { position ->
                        position?.let { this@WriteReviewFragment.binding.writeReviewContent.scrollToPosition(it) }
                    }
                }
            }

            val eventsFlow = sendRequestFlow
            val eventsOwner = viewLifecycleOwner
            eventsOwner.lifecycleScope.launch {
                eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The emitted value is not used. Each send request only clears focus from the
                    // whole fragment view.
                    eventsFlow.collect { this@WriteReviewFragment.view?.clearFocus() }
                }
            }

            val popStackFlow = popEvents
            // The view model is captured explicitly because inside with(viewModel) the receiver
            // would otherwise be ambiguous.
            val popStackViewModel = this@WriteReviewFragment.viewModel
            val popStackOwner = viewLifecycleOwner
            popStackOwner.lifecycleScope.launch {
                // Every emission pops the stack; a sent review then opens the success screen.
                PopStackCollector(popStackOwner, Lifecycle.State.STARTED, popStackFlow, popStackViewModel).collect()
            }
        }
    }

    /**
     * The callback starts enabled, so it takes back presses as soon as it is registered; onPause
     * and onResume toggle it after that.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }
}
