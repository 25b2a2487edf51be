/*
 * Shows a bonus card info bottom sheet. On view creation it starts the view model, finds its views
 * in the layout, and collects two flows while the view is at least STARTED. The uiState flow
 * drives the title, the description with its icon, the action button and the list, and
 * requestState drives the progress/error view. View references are cleared in onDestroyView so
 * they don't outlive the view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class AboutBonusCardFragment : HiltAboutBottomSheet() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AboutBonusCard

    override val extraLayoutRes: Int = R.layout.about_bonus_card_bottom_sheet_fragment
    override val isDeepDiscountScreen = true

    /**
     * Scoped to the fragment, not its view, so it outlives view recreation.
     */
    private val viewModel by viewModels<AboutBonusCardBottomSheetViewModel>()

    /**
     * Set only between onViewCreated and onDestroyView and null otherwise, which is why every use
     * below is a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var actionButton: ButtonItemView? = null
    private var adapter: RecyclerAdapter? = null
    private var progressErrorView: BigProgressErrorView? = null

    /**
     * Clears every view reference, including the description and icon views inherited from the
     * base sheet, so the destroyed view hierarchy is not kept alive by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        actionButton = null
        descriptionView = null
        progressErrorView = null
        adapter = null
        iconView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation, so start is called again whenever the view is recreated.
        viewModel.start()
        dragger?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        bottomButton?.visibility = View.GONE

        recyclerView = view.findViewById(R.id.about_bonus_card_recycler)
        actionButton = view.findViewById(R.id.about_bonus_card_button)
        descriptionView = view.findViewById(R.id.about_bonus_card_tv)
        progressErrorView = view.findViewById(R.id.about_bonus_card_progress)
        iconView = view.findViewById(R.id.about_bonus_card_iv)
        // A new adapter is made for each view, because the previous one was dropped in
        // onDestroyView.
        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter

        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, so the views are not updated while stopped.
        val contentLifecycleOwner = viewLifecycleOwner
        contentLifecycleOwner.lifecycleScope.launch {
            contentLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    state ?: return@collect
                    val text = state.description
                    val title = state.title

                    // An empty title hides the view instead of leaving a blank line.
                    if (title.isEmpty()) {
                        titleView?.visibility = View.GONE
                    } else {
                        titleView?.visibility = View.VISIBLE
                        titleView?.text = title
                    }

                    // Description and icon are hidden together, but the icon is shown only if the
                    // description view was found.
                    if (text.isEmpty()) {
                        descriptionView?.visibility = View.GONE
                        iconView?.visibility = View.GONE
                    } else {
                        descriptionView?.let { tv ->
                            iconView?.visibility = View.VISIBLE
                            tv.visibility = View.VISIBLE
                            tv.text = text
                        }
                    }
                    actionButton?.bindStateOptional(state.buttonState)
                    // A null list leaves the adapter's current items unchanged.
                    state.recyclerState?.let { newList ->
                        adapter?.bindState(newList)
                    }
                }
            }
        }

        // Progress and error are collected in their own coroutine, so they update independently of
        // the content flow.
        val progressLifecycleOwner = viewLifecycleOwner
        progressLifecycleOwner.lifecycleScope.launch {
            progressLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestState.collect { progressErrorView?.bindState(it) }
            }
        }
    }
}
