/*
 * Shows the status of the user's queue ticket and a leave-queue button. The fragment forwards
 * onStart, onResume and onStop to its view model. In onViewCreated it wires a RecyclerAdapter with
 * a vertical list and subscribes to five view model streams. Companion helpers bind each stream to
 * its view. The recycler binding also changes the list's gravity and height and the button's
 * elevation according to the shape of the item list.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn
import ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtnView
import ru.melvilor.dmbonus.ui.electroqueuestatus.ElectroQueueStatus
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.ext.setHeight
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class ElectroQueueStatusFragment: Hilt_ElectroQueueStatusFragment() {

    override val layoutId: Int?
        get() = R.layout.electro_queue_status_fragment

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * The view model is scoped to this fragment, so it outlives view recreation and keeps
     * receiving the forwarded lifecycle calls.
     */
    override val viewModel: ElectroQueueStatusViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * onStart and onStop are forwarded after the super call, so the view model sees a paired start
     * and stop for each visible period.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ElectroQueueStatus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<DmToolbarView>(R.id.electro_queue_status_toolbar)
        val recycler = view.findViewById<RecyclerView>(R.id.electro_queue_status_recycler)
        val leaveQueueButton =
            view.findViewById<ElectroQueueLeaveBtnView>(R.id.electro_queue_status_leave_queue)
        val progressBig = view.findViewById<BigProgressErrorView>(R.id.electro_queue_status_progress)

        val adapter = RecyclerAdapter()

        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        // requestState drives this helper, which wraps progressBig, while ordersRequestState binds
        // progressBig directly. Both streams can therefore change the same view.
        val recyclerProgress = RecyclerPagedProgress(recyclerView = recycler, progressError = progressBig)

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are re-added on recreation. Inside with, this refers to the view model, which is why the
        // recycler observer passes this@ElectroQueueStatusFragment.
        with(viewModel) {
            toolbarState.observe(viewLifecycleOwner) { state ->
                bindToolbarState(
                    toolbar,
                    state
                )
            }

            recyclerStateLiveData.observe(viewLifecycleOwner) { list ->
                bindRecyclerState(
                    this@ElectroQueueStatusFragment,
                    recycler,
                    leaveQueueButton,
                    adapter,
                    list)
            }
            requestState.observe(viewLifecycleOwner) { state ->
                bindProgressState(
                    recyclerProgress,
                    state
                )
            }

            ordersRequestState.observe(viewLifecycleOwner) { state ->
                bindErrorState(
                    progressBig,
                    state
                )
            }

            leaveQueueBtnState.observe(viewLifecycleOwner) { state ->
                bindLeaveButtonState(
                    leaveQueueButton,
                    state
                )
            }
        }

    }

    private fun setLayoutGravity(recycler: RecyclerView, gravity: Int) {
        // The cast requires the recycler's parent to be a CoordinatorLayout, otherwise it throws
        // ClassCastException. Reassigning layoutParams makes the new gravity take effect.
        val lp = recycler.layoutParams as CoordinatorLayout.LayoutParams
        lp.gravity = gravity
        recycler.layoutParams = lp
    }

    companion object {
        private fun bindToolbarState(view: DmToolbarView, state: DmToolbar.ToolbarState) {
            view.bindState(state)
        }

        private fun bindLeaveButtonState(view: ElectroQueueLeaveBtnView, state: ElectroQueueLeaveBtn.State?) {
            // A null state is ignored, so the button keeps whatever it last showed.
            state?.let { view.bindState(it) }
        }

        private fun bindProgressState(progress: RecyclerPagedProgress, state: RequestState?) {
            progress.bindState(state)
        }

        private fun bindErrorState(view: BigProgressErrorView, state: RequestState) {
            view.bindState(state)
        }

        /**
         * A null list changes nothing. Exactly two items with the second a status state center the
         * list at 120dp with a flat button. Any other list has no gravity and a 72dp height. The
         * button gets elevation 12 only above three items, so four items give 12 and three give 0.
         * Layout is adjusted before the adapter receives the items.
         */
        private fun bindRecyclerState(thisObject: ElectroQueueStatusFragment, recycler: RecyclerView, leaveQueueButton: ElectroQueueLeaveBtnView, adapter: RecyclerAdapter, viewModels: List<RecyclerItem>?) {
            if (viewModels != null) {
                if(viewModels.size == 2 && viewModels[1] is ElectroQueueStatus.State) {
                    thisObject.setLayoutGravity(recycler, Gravity.CENTER)
                    recycler.setHeight(ViewUtils.dpToPx(120))
                    leaveQueueButton.elevation = 0f
                } else {
                    thisObject.setLayoutGravity(recycler, 0)
                    recycler.setHeight(ViewUtils.dpToPx(72))
                    if(viewModels.size > 3) {
                        leaveQueueButton.elevation = 12f
                    } else {
                        leaveQueueButton.elevation = 0f
                    }
                }
                adapter.bindState(viewModels)
            }
        }
    }
}
