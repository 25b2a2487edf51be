/*
 * Shows a screen for writing a product question or answer: it hosts a RecyclerAdapter list and
 * mirrors five view model flows into the views. Those flows carry the toolbar state, the send
 * button's state and visibility, the list items and scroll positions. onViewCreated sets up the
 * binding, the adapter and the back handler, calls viewModel.start(), then launches one collector
 * per flow tied to the view lifecycle. Back presses go to the view model only while the fragment
 * is resumed, and the adapter and callback are released when the view is destroyed.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.melvilor.recycli.adapters.RecyclerAdapter

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.ext.applySystemInsets
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.newreviews.databinding.WriteProductQuestionFragmentBinding
import ru.melvilor.dmbonus.utils.addCallback
import ru.melvilor.dmbonus.zoo.R

class WriteProductQuestionFragment : BaseWriteFragment() {

    override val layoutId: Int
        get() = R.layout.write_product_question_fragment

    private val viewModelLazy = viewModels<WriteProductQuestionViewModel>()
    private val bindingLazy = viewBinding(WriteProductQuestionFragmentBinding::bind)

    /**
     * Resolves the lazy on first access, so the base class and this fragment share one view model
     * instance.
     */
    override val viewModel get() = viewModelLazy.value

    /**
     * Held only between onViewCreated and onDestroyView, which is why it is nullable and read with
     * a safe call.
     */
    private var adapter: RecyclerAdapter? = null

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * Reads WriteProductQuestionArgs from the "KEY_ARGS" entry, using the typed getParcelable on
     * SDK 33+ and the untyped one with a safe cast below that. Missing arguments, a missing entry
     * or a failed cast all fall back to the question screen name, while Type.Answer reports
     * WriteProductAnswerFragment.
     */
    override val screenName: Analytics.ScreenName
        get() {
            val arguments = arguments
            val args: WriteProductQuestionArgs? = if (arguments != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("KEY_ARGS", WriteProductQuestionArgs::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("KEY_ARGS") as? WriteProductQuestionArgs
                }
            } else {
                null
            }
            val type = args?.type
            return when (type) {
                is WriteProductQuestionArgs.Type.Question -> Analytics.ScreenName.WriteProductQuestionFragment
                is WriteProductQuestionArgs.Type.Answer -> Analytics.ScreenName.WriteProductAnswerFragment
                else -> Analytics.ScreenName.WriteProductQuestionFragment
            }
        }

    /**
     * Created enabled; onPause and onResume toggle it so only a resumed fragment intercepts back.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModelLazy.value.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = bindingLazy.value
        viewBinding.root.applySystemInsets()

        adapter = RecyclerAdapter()
        viewBinding.writeQuestionContent.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply the bare name would refer to the
            // RecyclerView's own adapter property.
            adapter = this@WriteProductQuestionFragment.adapter
            // With no item animator, list changes are applied without animation.
            itemAnimator = null
        }

        addCallback(this, backPressedCallback)

        val viewModel = viewModelLazy.value
        // Called before the collectors launch; since those flows are StateFlows, whatever start
        // sets is still delivered as their current value.
        viewModel.start()

        // Each flow is collected only while the view lifecycle is at least STARTED
        val state = Lifecycle.State.STARTED

        val toolbarState = viewModel.toolbarState.asStateFlow()
        val toolbar = viewBinding.writeQuestionToolbar
        // Running in the view lifecycle's scope cancels the collector with the view, and
        // repeatOnLifecycle restarts it on each return to STARTED, when the StateFlow redelivers
        // its latest value.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    toolbarState.collect { toolbar.bindState(it) }
                }
            }
        }

        val sendButtonState = viewModel.sendButtonState.asStateFlow()
        val sendButton = viewBinding.writeQuestionSendButton
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    sendButtonState.collect { sendButton.bindState(it) }
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    viewModel.scrollEvents.collect {
                        // The binding is read per event rather than captured beforehand.
                        bindingLazy.value.writeQuestionContent.scrollToPosition(it)
                    }
                }
            }
        }

        val itemsFlow = viewModel.itemsFlow.asStateFlow()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    itemsFlow.collect { adapter?.bindItems(it) }
                }
            }
        }

        val sendButtonVisible = viewModel.sendButtonVisible.asStateFlow()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    sendButtonVisible.collect {
                        bindingLazy.value.writeQuestionSendButton.isVisible = it
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabled so a paused fragment does not consume back presses.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onDestroyView() {
        // Clearing the field lets the adapter be released with the view, and remove detaches the
        // callback from the dispatcher before the base teardown runs.
        adapter = null
        backPressedCallback.remove()
        super.onDestroyView()
    }
}
