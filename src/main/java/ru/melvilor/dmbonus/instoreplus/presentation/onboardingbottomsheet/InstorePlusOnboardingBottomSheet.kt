/*
 * Shows an onboarding bottom sheet whose list and confirm button are filled from two flows on a
 * fragment-scoped view model. View references are found in onViewCreated, bound by collectors that
 * run only while the view is at least STARTED, and cleared in onDestroyView. onStart starts the
 * view model, and onResume stores the shown flag in preferences.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class InstorePlusOnboardingBottomSheet : OnboardingBottomSheetDialogFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.InstorePlusOnboardingBottomsheet
    override val isDeepDiscountScreen get() = true
    override val isBrowserPageScreen get() = false

    override val extraLayoutRes get() = R.layout.fragment_instore_plus_onboarding_bottomsheet

    private val viewModel: OnboardingBottomSheetViewModel by viewModels()

    /**
     * These are nullable so onDestroyView can drop them, because the fragment outlives its view;
     * every use goes through a safe call.
     */
    private var okButton: ButtonItemView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun onDestroyView() {
        recyclerView = null
        adapter = null
        layoutManager = null
        okButton = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. The key is only ever set to true here, so repeat calls write
        // the same value.
        viewModel.dmPreferences.putBoolean("INSTORE_PLUS_ONBOARDING_WAS_SHOWN", true)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        // The onboarding supplies its own content, so the base sheet's chrome is hidden
        bottomContainer?.visibility = View.GONE
        bottomButton?.visibility = View.GONE
        dragger?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        titleView?.visibility = View.GONE
        titleBar?.visibility = View.GONE

        okButton = view.findViewById(R.id.instore_plus_onboarding_ok_button)
        recyclerView = view.findViewById(R.id.instore_plus_onboarding_recycler)

        val closeView = view.findViewById<ImageView?>(R.id.instore_plus_onboarding_close)
        // The close icon pops navigation directly, which is the same action
        // BackOnButtonClickHandler performs.
        closeView?.setOnClickListener { viewModel.nav.pop() }

        adapter = RecyclerAdapter()
        layoutManager = LinearLayoutManager(context)

        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
        }

        viewModel.items.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // The collection is cancelled when the view drops below STARTED and restarted when
                // it returns, and the launch is tied to the view's lifecycle rather than the
                // fragment's.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect(onCollect@{
                        // An empty list is skipped, so the adapter keeps whatever it last showed
                        // instead of being cleared.
                        if (it.isEmpty()) return@onCollect
                        adapter?.bindState(it)
                    })
                }
            }
        }

        viewModel.button.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect(onCollect@{
                        // A null button state leaves the button as it was last bound.
                        if (it == null) return@onCollect
                        okButton?.bindState(it)
                    })
                }
            }
        }
    }
}
