/*
 * Shows a bottom sheet about the bonus card, filled from two view model flows. On view creation it
 * starts the view model, hides the base sheet's dragger and bottom button, shows its close
 * control, looks up its own views and attaches a list adapter. Two coroutines then collect the
 * flows while the view is at least STARTED: uiState drives the title, description with image,
 * action button and list items, and requestState drives the progress view. The view references are
 * cleared in onDestroyView so the fragment does not keep them after its view is gone.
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

internal class AboutBonusCardBottomSheetFragment : BaseBottomSheetFragment() {

    override val viewModel: AboutBonusCardBottomSheetViewModel by viewModels()
    override val layoutId = R.layout.about_bonus_card_bottom_sheet_fragment
    override val isExpanded = true
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AboutBonusCard

    /**
     * These are nullable because they are set only between onViewCreated and onDestroyView.
     */
    private var recyclerView: RecyclerView? = null
    private var description: TextView? = null
    private var actionButton: ButtonItemView? = null
    private var progressView: BigProgressErrorView? = null
    private var imageView: ImageView? = null

    private var adapter: RecyclerAdapter? = null

    /**
     * The fragment can outlive its view, so every view reference and the adapter are dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        recyclerView = null
        actionButton = null
        description = null
        adapter = null
        progressView = null
        imageView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs each time the view is created, and before either flow is collected.
        viewModel.start()

        dragger.visibility = View.GONE
        close.visibility = View.VISIBLE
        bottomButton.visibility = View.GONE

        recyclerView = view.findViewById(R.id.about_bonus_card_recycler)
        actionButton = view.findViewById(R.id.about_bonus_card_button)
        description = view.findViewById(R.id.about_bonus_card_tv)
        progressView = view.findViewById(R.id.about_bonus_card_progress)
        imageView = view.findViewById(R.id.about_bonus_card_iv)

        // A new adapter is made for each view, so it is never tied to a RecyclerView from an
        // earlier view.
        val recyclerAdapter = RecyclerAdapter()
        adapter = recyclerAdapter
        recyclerView?.adapter = recyclerAdapter

        val uiStateFlow = viewModel.uiState
        val uiStateOwner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, and the view lifecycle scope ends the job when the view is destroyed.
        uiStateOwner.lifecycleScope.launch {
            uiStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStateFlow.collect {
                    // A null state is skipped, leaving the views as they were.
                    it?.let { aboutBonusCardUiState ->
                        if (aboutBonusCardUiState.title.isEmpty()) {
                            title.visibility = View.GONE
                        } else {
                            title.apply {
                                visibility = View.VISIBLE
                                text = aboutBonusCardUiState.title
                            }
                        }
                        // The image follows the description, so an empty description hides both,
                        // and the image is shown only if the description view was found.
                        if (aboutBonusCardUiState.description.isEmpty()) {
                            description?.visibility = View.GONE
                            imageView?.visibility = View.GONE
                        } else {
                            description?.let { descriptionView ->
                                imageView?.visibility = View.VISIBLE
                                descriptionView.visibility = View.VISIBLE
                                descriptionView.text = aboutBonusCardUiState.description
                            }
                        }
                        actionButton?.bindStateOptional(aboutBonusCardUiState.buttonState)

                        // A null recyclerState leaves the list's current items in place rather
                        // than clearing them.
                        aboutBonusCardUiState.recyclerState?.let { items -> adapter?.bindState(items) }
                    }
                }
            }
        }

        val requestStateFlow = viewModel.requestState
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            requestStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestStateFlow.collect {
                    // Unlike uiState, each value here goes to the progress view with no null
                    // check.
                    progressView?.bindState(it)
                }
            }
        }
    }
}
