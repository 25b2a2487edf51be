/*
 * Shows a bottom sheet with a list fed by ServicesSupportViewModel for the service category id
 * passed in the fragment arguments. onViewCreated sets up the RecyclerView and looks up the
 * progress view and a Space, then collects two view model flows: listState is bound into the
 * adapter, and overallState drives a crossfade between the progress/error view and the list. When
 * loading finishes, the Space's height is animated to the list's measured height through a
 * one-shot layout listener and ResizeAnimation. The view references exist only between
 * onViewCreated and onDestroyView, and the `!!` accesses rely on that.
 */
package ru.melvilor.dmbonus.presentation.services.support

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportCategoryItem
import ru.melvilor.dmbonus.ui.services.support.ServiceSupportContactItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

@AndroidEntryPoint
class ServicesSupportBottomSheetFragment : Hilt_ServicesSupportBottomSheetFragment() {

    /**
     * Taken from the platform's short animation time and used as the ResizeAnimation duration;
     * lazy because requireContext only works once the fragment is attached.
     */
    internal val animationDurationInMs: Long by lazy {
        requireContext().resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    private val viewModelDelegate by viewModels<ServicesSupportViewModel>()
    override val viewModel: ServicesSupportViewModel
        get() = viewModelDelegate

    /**
     * Passed to viewModel.start; Bundle.getLong gives 0 if the key is missing.
     */
    private val serviceCategoryId by lazy {
        requireArguments().getLong("key_service_category_id")
    }

    /**
     * These view fields are assigned in onViewCreated and nulled in onDestroyView, so they are
     * non-null only while the view exists.
     */
    private var progressView: BigProgressErrorView? = null
    internal var recyclerView: RecyclerView? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    private var space: Space? = null

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.ServiceSupportBottomSheetFragment

    override fun getLayoutId(): Int = R.layout.bottom_sheet_fragment_services_support

    override fun isExpanded() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        // Adjusts the base sheet layout: the drag handle is shown, and the title bar and bottom
        // container are hidden.
        dragger.isVisible = true
        titleBar.isVisible = false
        bottomContainer.isVisible = false
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        progressView = null
        recyclerView = null
        recyclerAdapter = null
        space = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerAdapter = RecyclerAdapter()
        recyclerView = view.findViewById<RecyclerView>(R.id.services_support_bottom_sheet_recycler_view).apply {
            adapter = recyclerAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Gray dividers are drawn only under category and contact rows (see
            // SupportItemDecoration).
            addItemDecoration(SupportItemDecoration(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_gray_05))
            addItemDecoration(RecyclerItemDecoration())
        }
        progressView = view.findViewById<BigProgressErrorView>(R.id.services_support_bottom_sheet_progress_view)
        space = view.findViewById<Space>(R.id.services_support_bottom_sheet_space)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
        // collection when it returns there.
        viewModel.listState
            .flowWithLifecycle(lifecycle)
            .onEach { recyclerAdapter!!.bindState(it) }
            .launchIn(lifecycleScope)
        viewModel.overallState
            .flowWithLifecycle(lifecycle)
            .onEach { updateState(it) }
            .launchIn(lifecycleScope)
        // Starts loading only after both collectors are set up.
        viewModel.start(serviceCategoryId)
    }

    private fun updateState(state: RequestState) {
        // The progress view renders every state itself; the branches below only decide which view
        // is faded in.
        progressView!!.bindState(state)
        when (state) {
            is RequestState.Idle -> {
                // Idle means the content is ready: the Space grows to the list's height while the
                // list fades in and the progress view fades out.
                animateSpaceHeightToRecyclerViewHeight()
                fadeInRecyclerView()
                fadeOutProgressView()
            }
            is RequestState.Progress -> {
                fadeOutReyclerView()
                fadeInProgressView()
            }
            is RequestState.Error -> {
                fadeOutReyclerView()
                fadeInProgressView()
            }
            is RequestState.Empty -> {
                throw IllegalArgumentException("Empty state hasn't supported yet")
            }
        }
    }

    private fun fadeInRecyclerView() {
        recyclerView!!.apply {
            // Setting alpha first makes each fade start from fully transparent, even if an earlier
            // fade stopped part-way.
            alpha = 0f
            this
                .animate()
                .alpha(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    private fun fadeOutReyclerView() {
        recyclerView!!.apply {
            alpha = 1f
            this
                .animate()
                .alpha(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }

    private fun animateSpaceHeightToRecyclerViewHeight() {
        // Posting defers the read of recyclerView.height until after the pending layout, so it
        // reflects the newly bound items; the null checks cover a view destroyed before the
        // runnable runs.
        space!!.post {
            val recycler = recyclerView ?: return@post
            // Setting the height triggers a layout, and the listener then animates from the old
            // height to the new one, e.g. 0 to 600 px.
            space?.animateNextLayoutChange {
                it.layoutParams = it.layoutParams.apply { height = recycler.height }
                it.requestLayout()
            }
        }
    }

    private fun fadeInProgressView() {
        progressView!!.apply {
            alpha = 0f
            this
                .animate()
                .alpha(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Made visible at the start because fadeOutProgressView leaves it
                            // GONE; setListener replaces that fade-out listener on the view's
                            // animator.
                            visibility = View.VISIBLE
                        }
                    }
                )
                .start()
        }
    }

    private fun fadeOutProgressView() {
        progressView!!.apply {
            alpha = 1f
            this
                .animate()
                .alpha(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // GONE after the fade, so the hidden progress view takes no space in
                            // the layout.
                            visibility = View.GONE
                        }
                    }
                )
                .start()
        }
    }

    // Animates the view's height from its old value to the one of its next layout, then runs the action.
    private fun View.animateNextLayoutChange(
        action: ((view: View) -> Unit)? = null
    ) {
        // The listener is registered before the action runs so that it catches the layout the
        // action requests.
        this.doOnNextHeightChange { oldHeight, newHeight ->
            this.startAnimation(ResizeAnimation(this, oldHeight, newHeight, animationDurationInMs))
        }
        action?.invoke(this)
    }

    private inline fun View.doOnNextHeightChange(
        crossinline onHeightChange: (oldHeight: Int, newHeight: Int) -> Unit
    ) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Heights come from the old and new layout bounds passed to the listener.
                val oldHeight = oldBottom - oldTop
                val newHeight = bottom - top
                onHeightChange(oldHeight, newHeight)
                // One-shot: removing itself means the per-frame requestLayout calls from
                // ResizeAnimation don't start new animations; any layout, even one with an
                // unchanged height, fires it once.
                removeOnLayoutChangeListener(this)
            }
        })
    }

    class SupportItemDecoration(
        context: Context,
        dividerResource: Int
    ) :
        NoLastDividerItemDecoration(context, RecyclerView.VERTICAL) {
        /**
         * Insets each divider by 16dp converted to pixels.
         */
        override val dividerHorizontalPadding: Int = ViewUtils.dpToPx(16)

        init {
            // The `!!` throws if the drawable resource cannot be loaded.
            setDrawable(ContextCompat.getDrawable(context, dividerResource)!!)
        }

        override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
            // Rows whose view is neither a category item nor a contact item get no divider.
            return child is ServiceSupportCategoryItem.View || child is ServiceSupportContactItem.View
        }
    }

    class ResizeAnimation(
        private val view: View,
        private val fromHeight: Int,
        private val toHeight: Int,
        durationInMs: Long
    ) :
        Animation() {

        init {
            // The length comes from the caller, which passes animationDurationInMs.
            duration = durationInMs
        }

        public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Linear blend between the two heights: for fromHeight 0, toHeight 600 and
            // interpolatedTime 0.5, the height is 300.
            val height =
                (toHeight - fromHeight) * interpolatedTime + fromHeight
            val layoutParams = view.layoutParams

            layoutParams.height = height.toInt()
            layoutParams.width = layoutParams.width

            // A layout is requested on every frame so the new height takes effect immediately.
            view.requestLayout()
        }

        /**
         * Returning true tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
}
