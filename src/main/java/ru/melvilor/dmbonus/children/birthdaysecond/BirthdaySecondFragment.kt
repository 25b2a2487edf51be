/*
 * Shows the second birthday celebration screen: a toolbar, a confetti animation view and a list of
 * recommendations, with a progress/error view during loading. onViewCreated looks up the views,
 * attaches a LinearLayoutManager, an item decoration and an empty RecyclerAdapter, then hands the
 * fragment arguments to the view model so it can start. Three view-model flows then drive the UI:
 * request state feeds the progress view, non-null toolbar states feed the toolbar, and
 * recommendation lists go to RecyclerStateEmitter together with this fragment.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

class BirthdaySecondFragment : BirthdaySecondBaseFragment(), RecyclerViewProvider {

    override val viewModel: BirthdaySecondViewModel by viewModels()
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BirthdaySecondCelebrationFragment

    override val layoutRes get() = R.layout.birthday_second_celebration_fragment
    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    /**
     * These views are internal, so other code in the module can reach them; each stays null until
     * onViewCreated has run.
     */
    internal var rootLayout: ConstraintLayout? = null
    public override var recyclerView: RecyclerView? = null
    private var progressErrorView: BigProgressErrorView? = null

    internal var adapter: RecyclerAdapter? = null

    internal var confettiView: LottieAnimationView? = null
    internal var toolbar: DmToolbarView? = null

    /**
     * Reset to true on every onResume.
     */
    var shouldReload: Boolean = true


    override fun onResume() {
        super.onResume()
        shouldReload = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLayout = view.findViewById(R.id.birthday_second_cl_root)
        confettiView = view.findViewById(R.id.birthday_second_catalog_lav_confetti)
        recyclerView = view.findViewById(R.id.birthday_second_catalog_root_catalog_recycler)
        progressErrorView = view.findViewById(R.id.birthday_second_catalog_progress_error)
        toolbar = view.findViewById(R.id.birthday_second_catalog_toolbar)

        var layoutManager = LinearLayoutManager(context)
        this.recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(RecyclerItemDecoration())

        // The adapter starts empty; rows arrive later through the recommendations collector below.
        this.adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter
        // The view model is started only when arguments are present, so a fragment without
        // arguments never calls start.
        this.arguments?.let { viewModel.start(it) }

        // Combines the recycler and the progress/error view, so each request state can show
        // loading or error over the list.
        val progress = RecyclerPagedProgress(recyclerView = recyclerView, progressError = progressErrorView)
        val state = Lifecycle.State.STARTED

        // Each flow is collected only while the view lifecycle is at least STARTED
        val requestStateFlow = viewModel.requestStateFlow
        // The view lifecycle owner is used rather than the fragment itself, so collection stops
        // when the view is destroyed even if the fragment lives on.
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(state) {
                requestStateFlow.collect { progress.bindState(it) }
            }
        }

        // Null toolbar states are dropped, so the toolbar keeps its last bound state until a
        // non-null one arrives.
        val toolbarState = viewModel.toolbarState.filterNotNull()
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                toolbarState.collect { this@BirthdaySecondFragment.toolbar?.bindState(it) }
            }
        }

        val recommendationsFlow = viewModel.recommendationsFlow
        val recommendationsOwner = viewLifecycleOwner
        recommendationsOwner.lifecycleScope.launch {
            recommendationsOwner.repeatOnLifecycle(state) {
                // Each emitted recommendations value is handled by an emitter that holds this
                // fragment, giving it access to the adapter and views.
                recommendationsFlow.collect(RecyclerStateEmitter(this@BirthdaySecondFragment))
            }
        }
    }

    /**
     * Returns null before onViewCreated has set the recycler view.
     */
    override fun provideRecyclerView(): RecyclerView? {
        return recyclerView
    }
}
