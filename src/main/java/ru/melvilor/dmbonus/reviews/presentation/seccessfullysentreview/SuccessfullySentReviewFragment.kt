/*
 * Shows the screen that follows a sent review: a toolbar, a vertically scrolling paged list, a
 * bottom button container and a progress/error view. onViewCreated finds the views, builds an
 * adapter that uses the view model for its infinite-scroll callbacks, and starts four collectors
 * on the view model's flows. Each collector runs only while the view lifecycle is at least
 * STARTED. onStart asks the view model to start, and onDestroyView clears all six view fields.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class SuccessfullySentReviewFragment : SuccessfullySentReviewBaseFragment() {

    override val screenName = Analytics.ScreenName.SuccessfullySentReviewFragment

    override val layoutRes: Int? = R.layout.fragment_successfully_sent_review

    override val defaultBackgroundColor: Int? = R.color.baselight5

    override val viewModel: SuccessfullySentReviewViewModel by viewModels()

    private var toolbar: DmToolbarView? = null
    private var list: RecyclerView? = null
    private var pagedProgress: RecyclerPagedProgress? = null
    private var adapter: RecyclerAdapter? = null
    private var buttonContainer: MainButtonContainerView? = null
    private var errorView: BigProgressErrorView? = null

    /**
     * Clearing these fields lets the old view hierarchy be freed while the fragment instance
     * itself stays alive, for example on the back stack.
     */
    override fun onDestroyView() {
        toolbar = null
        list = null
        adapter = null
        buttonContainer = null
        errorView = null
        pagedProgress = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from the background calls start again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.successfully_sent_review_toolbar)
        list = view.findViewById(R.id.successfully_sent_review_recycler)
        buttonContainer = view.findViewById(R.id.successfully_sent_review_button_container)
        errorView = view.findViewById(R.id.successfully_sent_review_progress)
        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
        // The list and the error view are handed over here so that the requestState collector
        // below can drive them through bindState.
        pagedProgress = RecyclerPagedProgress(
            null,
            list,
            errorView
        )
        (list as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The label is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property, not the fragment field.
            adapter = this@SuccessfullySentReviewFragment.adapter
        }

        // With this state, each collector stops when the view drops below STARTED and collects
        // again from the flow once it returns.
        val state = Lifecycle.State.STARTED

        val toolbarStateFlow = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                toolbarStateFlow.collect {
                    toolbar?.bindState(it)
                }
            }
        }

        val loadedFlow = viewModel.loaded
        val loadedOwner = viewLifecycleOwner
        loadedOwner.lifecycleScope.launch {
            loadedOwner.repeatOnLifecycle(state) {
                loadedFlow.collect {
                    // A null value hides the container without binding it. A non-null value is
                    // bound first and then shown.
                    it?.run { buttonContainer?.bindState(it) }
                    buttonContainer?.isVisible = it != null
                }
            }
        }

        val errorFlow = viewModel.error
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(state) {
                errorFlow.collect {
                    // A null error is skipped, so the adapter keeps whatever state it already has.
                    it?.run { adapter?.bindState(it) }
                }
            }
        }

        val requestStateFlow = viewModel.requestState
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            requestStateOwner.repeatOnLifecycle(state) {
                requestStateFlow.collect {
                    pagedProgress?.bindState(it)
                }
            }
        }
    }
}
