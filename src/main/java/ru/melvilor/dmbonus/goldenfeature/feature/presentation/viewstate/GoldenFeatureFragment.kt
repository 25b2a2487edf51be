/*
 * Shows the golden feature screen as one vertical RecyclerView whose items come from the view
 * model's UI state. On view creation it sets up the list, observes uiState as LiveData tied to the
 * view lifecycle, then calls start on the view model. On API 29 only, it switches the activity
 * window to adjust-pan and keeps the earlier mode in a field, which onDestroyView restores and
 * clears.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import androidx.lifecycle.asLiveData
import ru.melvilor.dmbonus.zoo.R

internal class GoldenFeatureFragment : BaseViewStateFragment() {

    override val screenName get() = Analytics.ScreenName.GoldenFeature

    override val viewModel: GoldenFeatureViewModel by viewModels()

    override val defaultBackgroundColor get() =
        R.color.surface_secondary

    override val layoutRes: Int? get() = R.layout.golden_feature_fragment

    /**
     * Stays null unless the API 29 branch ran, so onDestroyView restores nothing on other
     * versions.
     */
    private var previousSoftInputMode: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On Android 10 the window pans when the keyboard opens
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // This sets the mode on the whole activity window while this view exists. It does
            // nothing when the fragment has no activity or window.
            activity?.window?.let { window ->
                previousSoftInputMode = window.attributes.softInputMode
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.golden_feature_content)
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = RecyclerAdapter()
        // The cast holds because the adapter was just set on the line above.
        val recyclerAdapter = recyclerView.adapter as RecyclerAdapter
        // Each emission is cast to UiState, and its recyclerItems are given to the adapter;
        // observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            recyclerAdapter.bindState((it as GoldenFeatureViewModel.UiState).recyclerItems)
        }
        // Runs on every view creation, so a recreated view starts the view model again.
        viewModel.start()
    }

    override fun onDestroyView() {
        previousSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
        // Cleared so a later destroy without a new save does not restore a stale mode.
        previousSoftInputMode = null
        super.onDestroyView()
    }
}
