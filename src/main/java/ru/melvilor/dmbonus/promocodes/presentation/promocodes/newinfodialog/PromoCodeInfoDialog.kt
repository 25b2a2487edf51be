/*
 * A bottom-sheet dialog that shows promo code information as a list. It hides the base dialog's
 * built-in chrome and binds its own views by hand. It then wires the list adapter and collects
 * three view-model flows while the view is at least STARTED. Items fill the adapter, the request
 * state drives the loading view, and any event closes the dialog. The binding lives only between
 * onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.newinfodialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodeInfoBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.zoo.R

class PromoCodeInfoDialog : BaseBottomSheetDialog() {

    /**
     * Set only after every required view is found, and reset to null in onDestroyView, so later
     * readers use safe calls.
     */
    var binding: PromoCodeInfoBinding? = null

    private val viewModel by viewModels<PromoCodeInfoViewModel>()

    /**
     * Fixed peek height of 350 dp, handed to the base class through getInitPeekHeight.
     */
    private val peekHeight: Int = ViewDimension.Dp(350).value

    /**
     * Created once per dialog instance, so it outlives a destroyed view and is attached again to
     * each new RecyclerView.
     */
    private val adapter by lazy {
        RecyclerAdapter()
    }

    override fun getLayoutId(): Int = R.layout.dialog_promocode_info

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.PromocodeInfo

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun getInitPeekHeight(): Int = peekHeight

    override fun isFullHeight(): Boolean = false

    override fun isExpanded(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so the dialog does not hold a dead view
        // tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base sheet's bottom container, close button, title, title bar and dragger are
        // hidden; this layout supplies its own dismiss icon instead.
        bottomContainer.visibility = View.GONE
        close.visibility = View.GONE
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        dragger.visibility = View.GONE

        // Child views are looked up under the root container; a missing one fails with its resource name.
        val root = view.findViewById<View>(R.id.promocode_info_root)
        // missingId is advanced before each lookup, so the exception below names the first view
        // that was absent.
        var missingId = R.id.promocode_info_box
        val box = ViewBindings.findChildViewById<FrameLayout>(root, R.id.promocode_info_box)
        if (box != null) {
            missingId = R.id.promocode_info_iv_dismiss
            val ivDismiss = ViewBindings.findChildViewById<ImageView>(root, R.id.promocode_info_iv_dismiss)
            if (ivDismiss != null) {
                missingId = R.id.promocode_info_loading
                val loading = ViewBindings.findChildViewById<BigProgressErrorView>(root, R.id.promocode_info_loading)
                if (loading != null) {
                    // Assumes the layout root is a CoordinatorLayout; any other root type fails
                    // here with a ClassCastException.
                    val coordinator = root as CoordinatorLayout
                    missingId = R.id.promocode_info_rv
                    val rvInfo = ViewBindings.findChildViewById<RecyclerView>(root, R.id.promocode_info_rv)
                    if (rvInfo != null) {
                        binding = PromoCodeInfoBinding(coordinator, box, ivDismiss, loading, rvInfo)

                        rvInfo.adapter = adapter

                        binding!!.ivDismiss.setOnClickListener { dismiss() }

                        viewModel.apply {
                            val state = Lifecycle.State.STARTED
                            val itemsOwner = viewLifecycleOwner
                            // Each collector runs in the view lifecycle scope, is cancelled when
                            // the view drops below STARTED and restarts when it returns.
                            itemsOwner.lifecycleScope.launch {
                                itemsOwner.repeatOnLifecycle(state) {
                                    items.collect { adapter.bindState(it) }
                                }
                            }
                            val eventsOwner = viewLifecycleOwner
                            eventsOwner.lifecycleScope.launch {
                                eventsOwner.repeatOnLifecycle(state) {
                                    // The event value is ignored; every emission dismisses the
                                    // dialog.
                                    events.collect { this@PromoCodeInfoDialog.dismiss() }
                                }
                            }
                            val requestStateOwner = viewLifecycleOwner
                            requestStateOwner.lifecycleScope.launch {
                                requestStateOwner.repeatOnLifecycle(state) {
                                    requestState.collect { binding?.loading?.bindState(it) }
                                }
                            }
                        }
                        // Returning here skips the throw, which runs only when a lookup failed.
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
