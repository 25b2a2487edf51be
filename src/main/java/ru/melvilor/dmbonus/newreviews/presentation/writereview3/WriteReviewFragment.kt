/*
 * Hosts the write-review screen as a Hilt-injected MVI fragment that renders view-model state into
 * a toolbar, a send button and a recycler list. On view creation it sets up the list and back
 * handling, then subscribes to the view model's flows, collecting each only while the view
 * lifecycle is at least STARTED. Back presses go to the view model only while the fragment is
 * resumed, and tearing down the view drops the adapter and has the view model delete its files for
 * compression.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.hideKeyboardOnTouch
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.newreviews.databinding.WriteReviewFragmentBinding
import ru.melvilor.dmbonus.utils.addBackPressCallback
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.newreviews.R

@AndroidEntryPoint
internal class WriteReviewFragment : BaseMviFragment<WriteReviewViewModel>() {

    override val layoutId: Int = R.layout.write_review_fragment
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WriteReviewFragment

    override val viewModel: WriteReviewViewModel by viewModels()
    override val defaultWindowBackground: Int = ZooR.color.baselight5

    /**
     * Starts enabled; onPause and onResume toggle it, so back presses reach the view model only
     * while the fragment is resumed.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    private val binding by viewBinding(WriteReviewFragmentBinding::bind)
    /**
     * Nullable so onDestroyView can release it; listState values arriving with no adapter are
     * skipped by the safe call.
     */
    private var recyclerAdapter: RecyclerAdapter? = null

    private fun initUi() {
        hideKeyboardOnTouch(binding.root)
        recyclerAdapter = RecyclerAdapter()
        binding.writeReviewContent.run {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
            // With no item animator, each listState rebind updates rows without change animations.
            itemAnimator = null
        }
        addBackPressCallback(onBackPressCallback)
    }

    /**
     * start() runs before any collection begins; the returned Job is only the last launch
     * (hideKeyboardChannel), and onViewCreated ignores it.
     */
    private fun observeViewModel(): Job = viewModel.run {
        start()
        toolbarState.filterNotNull().launchOnStarted { binding.writeReviewToolbar.bindState(it) }
        sendButton.filterNotNull().launchOnStarted { binding.writeReviewSendButton.bindState(it) }
        // Unlike the other state flows, listState is not filtered for nulls.
        listState.launchOnStarted { recyclerAdapter?.bindState(it) }
        scrollToPosition.filterNotNull().launchOnStarted { scrollContent(it) }
        hideKeyboardChannel.launchOnStarted { hideKeyboard() }
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> Flow<T>.launchOnStarted(crossinline action: suspend (T) -> Unit): Job {
        val lifecycleOwner = viewLifecycleOwner
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }

    fun scrollContent(position: Int) {
        with(binding.writeReviewContent) {
            // Posting defers the scroll until queued layout work has run, so a position in a
            // freshly bound list can be reached.
            post {
                smoothScrollToPosition(position)
            }
        }
    }

    override fun onDestroyView() {
        recyclerAdapter = null
        viewModel.deleteAllFilesForCompression()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi must come first: listState collection binds into recyclerAdapter, which initUi
        // creates.
        initUi()
        observeViewModel()
    }
}
