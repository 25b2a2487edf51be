/*
 * Renders a screen from three flows of BirthdaySecondCelebrationViewModel: list items go to a
 * RecyclerView, request states go to a paged progress view, and toolbar states go to the toolbar.
 * onViewCreated binds the views and sets up the recycler. It then passes the fragment arguments to
 * the view model and starts collecting. Every collector is tied to the view lifecycle and runs
 * only while it is at least STARTED. A confetti animation is scaled and triggered for the first
 * non-empty item list after each resume, tracked by confettiPending.
 */
package ru.melvilor.dmbonus.legacy.presentation.birthdaysecond

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.CallbackFactory
import ru.melvilor.dmbonus.zoo.R

class BirthdaySecondCelebrationFragment : BaseViewModelFragment(), RecyclerViewProvider {

    override fun getLayoutId() = R.layout.birthday_second_celebration_fragment

    private lateinit var clRoot: ConstraintLayout
    private lateinit var recycler: RecyclerView
    private lateinit var progressError: BigProgressErrorView

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: RecyclerAdapter

    private val viewModel by viewModels<BirthdaySecondCelebrationViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getScreenName() = Analytics.ScreenName.BirthdaySecondCelebrationFragment

    override fun getDefaultWindowBackground() = R.color.baselight5

    private lateinit var confetti: LottieAnimationView
    /**
     * Stays true until a non-empty item list has been handled, and onResume sets it back to true,
     * so an emission after a later resume can run the confetti step again.
     */
    private var confettiPending = true

    override fun onResume() {
        super.onResume()
        confettiPending = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clRoot = view.findViewById(R.id.birthday_second_cl_root)
        confetti = view.findViewById(R.id.birthday_second_catalog_lav_confetti)
        recycler = view.findViewById(R.id.birthday_second_catalog_root_catalog_recycler)
        progressError = view.findViewById(R.id.birthday_second_catalog_progress_error)
        val toolbar = view.findViewById<DmToolbarView>(R.id.birthday_second_catalog_toolbar)

        viewModel.toolbarState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(toolbar::bindState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(RecyclerItemDecoration())
        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // Couples recycler and progressError so that one request state drives both; it is used
        // only by the request state collector below.
        val progress = RecyclerPagedProgress(recycler = recycler, progressError = progressError)

        // The view model is started only when arguments exist, so with null arguments start is
        // never called.
        arguments?.let(viewModel::start)

        val requestStateFlow = viewModel.requestStateFlow
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED, and the flow is collected
            // again on the next start.
            requestStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestStateFlow.collect { progress.bindState(it) }
            }
        }

        val itemsFlow = viewModel.itemsFlow
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect { items ->
                    adapter.setAttachListeners(items.filterIsInstance<GoodsRecommendationsListItem.State>().associate {
                        val callback = RecommendationAttachCallback(it)
                        it.provideId() to CallbackFactory.create(callback)
                    })
                    adapter.bindState(items)
                    if (items.isNotEmpty() && confettiPending) {
                        // Scale the confetti animation to the root height
                        val scale = clRoot.height / 800F
                        confetti.scaleX = scale
                        confetti.scaleY = scale
                        confetti.r()
                        confettiPending = false
                    }
                }
            }
        }
    }

    /**
     * Returns the recycler set in onViewCreated. Calling this earlier throws, because recycler is
     * lateinit.
     */
    override fun provideRecyclerView(): RecyclerView {
        return recycler
    }
}
