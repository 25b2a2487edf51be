/*
 * Shows the screen that follows a sent review: a toolbar, a paged list and an optional button
 * container, each drawn from the view model's flows. Views are looked up in onViewCreated and
 * released in onDestroyView. Each flow is collected only while the view lifecycle is at least
 * STARTED. The view model is started on every onStart.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

@AndroidEntryPoint
class SuccessfullySentReviewFragment : Hilt_SuccessfullySentReviewFragment() {

    override val viewModel: SuccessfullySentReviewViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SuccessfullySentReviewFragment

    override val layoutId: Int
        get() = R.layout.fragment_successfully_sent_review

    override val defaultWindowBackground: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.baselight5

    private var toolbar: DmToolbarView? = null
    private var recycler: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var buttonContainer: MainButtonContainerView? = null
    private var bigProgress: BigProgressErrorView? = null
    private var recyclerPagedProgress: RecyclerPagedProgress? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.successfully_sent_review_toolbar)
        recycler = view.findViewById(R.id.successfully_sent_review_recycler)
        buttonContainer = view.findViewById(R.id.successfully_sent_review_button_container)
        bigProgress = view.findViewById(R.id.successfully_sent_review_progress)

        // The view model is passed to the adapter's infinity callbacks and a bottom loading item
        // is set before the adapter is attached to the list.
        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }

        // This must run after the findViewById calls so the helper gets the real views, not null.
        recyclerPagedProgress = RecyclerPagedProgress(
            pagedContentContainer = recycler,
            bigProgress = bigProgress,
        )

        (recycler as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The label is needed because a bare adapter inside apply would name the
            // RecyclerView's own property.
            adapter = this@SuccessfullySentReviewFragment.adapter
        }

        viewModel.toolbarState.collectWithLifecycle(viewLifecycleOwner) { state ->
            toolbar?.bindState(state)
        }

        // A null state hides the container and leaves its last bound content; a non-null state is
        // bound first and then shown.
        viewModel.buttonContainerState.collectWithLifecycle(viewLifecycleOwner) { state ->
            state?.let { buttonContainer?.bindState(it) }
            buttonContainer?.isVisible = (state != null)
        }

        // A null state is ignored, so the adapter keeps whatever it showed before.
        viewModel.recyclerState.collectWithLifecycle(viewLifecycleOwner) { state ->
            state?.let { adapter?.bindState(it) }
        }

        viewModel.requestState.collectWithLifecycle(viewLifecycleOwner) { state ->
            recyclerPagedProgress?.bindState(state)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning to the screen calls start again.
        viewModel.start()
    }

    /**
     * References are cleared so the fragment does not hold views once its view is gone; the
     * adapter and progress helper are cleared too.
     */
    override fun onDestroyView() {
        toolbar = null
        recycler = null
        adapter = null
        buttonContainer = null
        bigProgress = null
        recyclerPagedProgress = null

        super.onDestroyView()
    }

    // Collects the flow in the owner's lifecycle scope while the owner is at least STARTED.
    private inline fun <T> Flow<T>.collectWithLifecycle(
        owner: LifecycleOwner,
        crossinline action: (T) -> Unit
    ) {
        // Each call launches its own coroutine; repeatOnLifecycle cancels collect below STARTED
        // and starts it again on return.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { action(it) }
            }
        }
    }
}
