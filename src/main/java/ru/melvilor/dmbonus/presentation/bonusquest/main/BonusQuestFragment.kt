/*
 * Shows a bonus quest screen: it binds views in onViewCreated, subscribes to view-model streams
 * that drive the title, loading/error state, list items, status bar mode and flying stars, and
 * drops every view reference in onDestroyView. The order in onViewCreated matters, because
 * initView must bind views and create the adapter before the observers in observeData write to
 * them. User input (back button, system back, share) goes straight to the view model. Two pieces
 * of state outlive a single callback: the back-press callback, whose enabled flag follows
 * resume/pause, and an endlessly repeating star rotation animator that must be cancelled when the
 * view goes away.
 */
package ru.melvilor.dmbonus.presentation.bonusquest.main

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ru.melvilor.dmbonus.analytics.Analytics
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.utils.dpToPx
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.onClick
import kotlin.math.abs
import kotlin.math.min
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.fly.doFlyingItems
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class BonusQuestFragment : Hilt_BonusQuestFragment() {

    override val viewModel: BonusQuestViewModel by viewModels()

    /**
     * View references are nullable because they exist only between initView and onDestroyView, and
     * every access uses safe calls so late callbacks become no-ops.
     */
    private var coordinator: CoordinatorLayout? = null
    private var title: TextView? = null
    private var back: ImageView? = null
    private var share: ImageView? = null
    private var toolbar: Toolbar? = null
    private var appBar: AppBarLayout? = null
    private var progressError: BigProgressErrorView? = null
    private var list: RecyclerView? = null
    private var star: ImageView? = null

    private var adapter: RecyclerAdapter? = null

    private var collapsingContainer: ViewGroup? = null

    /**
     * Linear timing keeps the angular speed constant, so the jump from 360 back to 0 on each
     * repeat is invisible.
     */
    private val starAnimationInterpolator = LinearInterpolator()

    /**
     * Held so onDestroyView can cancel the infinite animation, which would otherwise keep running
     * and keep updating the star.
     */
    private var starAnimator: ValueAnimator? = null

    override val screenName get() = Analytics.ScreenName.BonusQuest

    override val defaultWindowBackground get() = UiR.color.colorNavy

    @get:LayoutRes
    override val layoutId: Int? get() = R.layout.fragment_bonus_quest

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Requested before observers are attached, so the first value seen by the
        // isStatusBarTransparent observer can already be the transparent one.
        viewModel.setStatusBarTransparent(true)
        initOnBackPressedListener()
        initView(view)
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coordinator = null
        title = null
        back = null
        share = null
        toolbar = null
        appBar = null
        progressError = null
        list = null
        adapter = null
        // Cancelled before being dropped, because a ValueAnimator with INFINITE repeats never ends
        // on its own.
        starAnimator?.cancel()
        starAnimator = null
        star = null
        collapsingContainer = null
    }

    override fun onPause() {
        super.onPause()
        // Disabled while paused so a back press is not turned into viewModel.pop for a screen that
        // is not in front.
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
        // Runs on every resume, including returning from another screen, so the list is rebuilt
        // with fresh state.
        viewModel.updateListState()
    }

    /**
     * Created enabled; because it is registered with viewLifecycleOwner, the dispatcher removes it
     * when the view is destroyed.
     */
    private val onBackPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() =
                viewModel.pop()
        }

    private fun initOnBackPressedListener() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressCallback
        )
    }

    /**
     * Transparent mode gives the toolbar 68dp with 24dp of top padding, leaving the same 44dp of
     * content as the opaque mode below the status bar area. The collapsing container's minimum
     * height follows the toolbar so the app bar collapses exactly down to it.
     */
    private fun changeStatusBar(makeTransparent: Boolean) {
        if (makeTransparent) {
            toolbar?.updateLayoutParams { height = dpToPx(68) }
            toolbar?.setPadding(0, dpToPx(24), 0, 0)

            collapsingContainer?.minimumHeight = dpToPx(68)

            activity?.changeStatusBarColor(R.color.colorTransparent, lightStatusBar = true, systemUi = true)
        } else {
            toolbar?.updateLayoutParams { height = dpToPx(44) }
            toolbar?.setPadding(0, 0, 0, 0)

            collapsingContainer?.minimumHeight = dpToPx(44)

            activity?.changeStatusBarColor()
        }
    }

    private fun handleToolbar(verticalOffset: Int) {
        // The offset is 0 when fully expanded and grows negative while collapsing; fading
        // completes over three toolbar heights. For example, if 44dp is 132px, the limit is 396px,
        // an offset of -198 gives 0.5 and alpha 127, and anything beyond -396 is clamped to 1
        // (alpha 255).
        val toolbarAlpha = min(abs(verticalOffset.toFloat()) / (dpToPx(44) * 3), 1.0f)
        toolbar?.background?.alpha = (255 * toolbarAlpha).toInt()
    }

    private fun initView(view: View) {

        coordinator = view.findViewById(R.id.bonus_quest_coordinator)
        title = view.findViewById(R.id.bonus_quest_title)
        back = view.findViewById(R.id.bonus_quest_back_button)
        share = view.findViewById(R.id.bonus_quest_share_button)
        toolbar = view.findViewById(R.id.bonus_quest_toolbar)
        appBar = view.findViewById(R.id.bonus_quest_appbar_layout)
        progressError = view.findViewById(R.id.bonus_quest_big_error)
        list = view.findViewById(R.id.bonus_quest_list)
        star = view.findViewById(R.id.bonus_quest_star)
        collapsingContainer = view.findViewById(R.id.bonus_quest_collapsing_container)

        // The star view is bound just above, so the first update frame already has a target.
        playStarRotationAnimation()

        progressError?.apply {
            setProgressColor(R.color.colorWhite)
        }

        appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            handleToolbar(verticalOffset)
        })

        initRecycler()

        back?.onClick {
            viewModel.pop()
        }

        share?.onClick {
            viewModel.share()
        }
    }

    private fun initRecycler() {
        list?.apply {
            val layoutManager = LinearLayoutManager(context)
            this.layoutManager = layoutManager
            addItemDecoration(BonusQuestRecyclerDecoration(requireContext()))
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
            val adapter = RecyclerAdapter()
            // Also stored in the field so the recyclerState observer can push new items into it.
            this@BonusQuestFragment.adapter = adapter
            this.adapter = adapter
        }
    }

    private fun observeData() {
        observe(viewModel.userQuestState) { state ->
            title?.setOptional(state?.quest?.title)
        }

        observe(viewModel.requestState) { state ->
            state?.let {
                progressError?.bindState(it)
                // The list is shown only in the idle state; in every other request state it is
                // hidden and progressError presents that state instead.
                list?.visibility = if (it.isIdle()) View.VISIBLE else View.GONE
            }
        }

        observe(viewModel.recyclerState) { recyclerItems ->
            recyclerItems?.let {
                adapter?.bindState(it)
            }
        }

        observe(viewModel.isStatusBarTransparent) { makeTransparent ->
            changeStatusBar(makeTransparent ?: false)
        }

        observe(viewModel.starsState) { view ->
            if (view != null && coordinator != null) {
                coordinator?.doFlyingItems(
                    view,
                    UiR.drawable.ic_white_star_40,
                )
            }
        }
    }

    private fun playStarRotationAnimation() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 360f)
        valueAnimator.interpolator = starAnimationInterpolator
        valueAnimator.duration = ROTATION_ANIMATION_DURATION
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            star?.rotation = (it.animatedValue as Float)
        }
        valueAnimator.start()
        starAnimator = valueAnimator
    }

    companion object {
        /**
         * One full 360-degree turn takes 8 seconds.
         */
        private const val ROTATION_ANIMATION_DURATION = 8_000L
    }
}
