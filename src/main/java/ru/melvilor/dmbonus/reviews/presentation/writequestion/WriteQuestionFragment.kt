/*
 * Shows a screen for writing a product question or answer: it sets up a list, a toolbar and a send
 * button, then mirrors the view model's flows onto them. Each time the view is created, it
 * registers the back callback and then starts the view model. Five collectors each run in their
 * own coroutine tied to the view lifecycle, so they pause below STARTED and end with the view.
 * Back presses go to the view model only while the fragment is resumed, and the adapter exists
 * only while there is a view.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.newreviews.databinding.WriteProductQuestionFragmentBinding
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.zoo.R

class WriteQuestionFragment : WriteQuestionBaseFragment(), ScreenMarker {

    /**
     * Scoped to the fragment, so it outlives view recreation; it is exposed to the base class
     * through the viewModel override.
     */
    private val viewModelDelegate by viewModels<WriteProductQuestionViewModel>()
    override val viewModel: DelegatingViewModel
        get() = viewModelDelegate

    override val layoutRes = R.layout.write_product_question_fragment

    internal val binding by viewBindingLazy(WriteProductQuestionFragmentBinding::bind)

    override val defaultBackgroundColor = R.color.base_light4

    /**
     * Nullable because it is created in onViewCreated and cleared in onDestroyView.
     */
    internal var adapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()
        with(binding) {
            writeQuestionContent.layoutManager = LinearLayoutManager(writeQuestionContent.context)
            writeQuestionContent.adapter = adapter
            // Without an item animator, list updates from bindState are applied without
            // animations.
            writeQuestionContent.itemAnimator = null

            BackPressUtils.addBackCallback(this@WriteQuestionFragment, backCallback)

            viewModelDelegate.start()

            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the UI is only touched while visible.
            val state = Lifecycle.State.STARTED
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // Null states are skipped, leaving the toolbar as last bound.
                        viewModelDelegate.toolbarStateFlow.collect { it?.let(writeQuestionToolbar::bindState) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        viewModelDelegate.buttonStateFlow.collect { it?.let(writeQuestionSendButton::bindState) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        viewModelDelegate.itemsStateFlow.collect { adapter?.bindState(it) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // The event's value is ignored; each send event only hides the keyboard.
                        viewModelDelegate.sendEventsFlow.collect { this@WriteQuestionFragment.hideKeyboard() }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // A null position means nothing to show; otherwise the list scrolls to
                        // that adapter position.
                        viewModelDelegate.errorPositionFlow.collect { it?.let(writeQuestionContent::smoothScrollToPosition) }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // While the fragment is paused, back presses are left to other callbacks or default
        // handling; onResume turns this callback back on.
        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no adapter once its view is gone.
        adapter = null
        super.onDestroyView()
    }

    override val screenName: Analytics.ScreenName
        get() = arguments?.let {
            // An Answer type gives the answer screen name; missing arguments, a missing parcel or
            // any other type fall back to the question screen name.
            val args = BundleCompat.getParcelable(it, "KEY_ARGS", WriteProductQuestionArgs::class.java)
            when (args?.type) {
                is WriteProductQuestionArgs.Type.Question -> Analytics.ScreenName.WriteProductQuestionFragment
                is WriteProductQuestionArgs.Type.Answer -> Analytics.ScreenName.WriteProductAnswerFragment
                else -> Analytics.ScreenName.WriteProductQuestionFragment
            }
        } ?: Analytics.ScreenName.WriteProductQuestionFragment

    /**
     * It is created with the fragment instance, so it already exists when onViewCreated registers
     * it.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModelDelegate.onBackPressed()
        }
    }
}
