/*
 * Shows the screen where the user picks a location and keeps its views in step with
 * SelectLocationViewModel. onViewCreated starts the view model from the fragment arguments, looks
 * up the views and wires their clicks back to the view model. It then collects two view-model
 * flows while the view is at least STARTED: one sets the region text and the arrow button, the
 * other sets the save button. The system back button either closes the activity or pops the
 * navigation stack, depending on whether the screen was opened as root.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class SelectLocationFragment : HiltSelectLocationFragment() {

    override val viewModel: SelectLocationViewModel by viewModels()

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so they are
     * null while no view exists, and every use goes through ?. because of that.
     */
    private var toolbar: DmToolbarView? = null
    private var planetImage: ImageView? = null
    private var selectedRegionText: TextView? = null
    private var regionContainer: LinearLayout? = null
    private var selectRegionButton: ButtonIconItemView? = null
    private var saveLocationButton: MainButtonContainerView? = null

    override val layoutRes: Int? get() = R.layout.select_location_fragment

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.SelectLocation

    override val defaultBackgroundColor: Int? get() = ru.melvilor.dmbonus.zoo.R.color.base_light4

    /**
     * The fragment can outlive its view, for example on the back stack, so dropping the references
     * stops it holding destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        planetImage = null
        selectedRegionText = null
        regionContainer = null
        selectRegionButton = null
        saveLocationButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments the view model is not started here at all.
        arguments?.let {
            viewModel.start(
                arguments = it,
                savedInstanceState = savedInstanceState
            )
        }
        toolbar = view.findViewById(R.id.select_location_toolbar)
        planetImage = view.findViewById(R.id.select_location_planet_image)
        selectedRegionText = view.findViewById(R.id.select_location_selected_region_text)
        view.findViewById<LinearLayout>(R.id.select_location_region_and_city_container)
        regionContainer = view.findViewById(R.id.select_location_selected_region_container)
        selectRegionButton = view.findViewById(R.id.select_location_select_region)
        saveLocationButton = view.findViewById(R.id.select_location_save_location_button)

        // The toolbar's back arrow goes to viewModel.onBackPressed, apart from the system back
        // callback registered below.
        toolbar?.bindState(DmToolbar.asJustBack {
            viewModel.onBackPressed()
        })

        // Tapping the region row does the same as tapping the arrow button bound in the state
        // collector.
        regionContainer?.setOnDebouncedClickListener {
            viewModel.onAdditionalLocationButtonClick()
        }

        val viewStateFlow = viewModel.viewStateSharedFlow
        val viewStateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on each return. The scope belongs to the view lifecycle, so collection ends with the
        // view.
        viewStateOwner.lifecycleScope.launch {
            viewStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStateFlow.collect { state ->
                    val regionText = state.selectedRegion.region
                    val isLoadingRegion = state.isLoadingRegion
                    selectedRegionText?.text = regionText
                    // While the region is loading, the text is hidden and the arrow button shows
                    // its loading state instead.
                    selectedRegionText?.isVisible = !isLoadingRegion
                    selectRegionButton?.bindState(
                        ButtonIconItem.State(
                            id = "select_location_select_region",
                            shape = ButtonIconItem.Shape.SQUARE,
                            fill = ButtonIconItem.Fill.NONE,
                            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_bottom),
                            isLoading = isLoadingRegion,
                            onClick = {
                                viewModel.onAdditionalLocationButtonClick()
                            }
                        )
                    )

                    // isInvisible keeps the toolbar's layout space, which setting isVisible to
                    // false would not.
                    toolbar?.isInvisible = state.isOpeningAsRoot
                    planetImage?.isVisible = true
                    saveLocationButton?.isVisible = true
                }
            }
        }

        val progressFlow = viewModel.progressSharedFlow
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null emissions are skipped, so the save button keeps the last state bound to it.
                progressFlow.collect { progressState ->
                    progressState?.let { saveLocationButton?.bindState(it) }
                }
            }
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so each
        // onViewCreated adds it again without piling up duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * The callback is enabled from creation. For example, with isOpeningAsRoot() true, back
     * finishes the whole activity; otherwise it pops one entry from nav.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isOpeningAsRoot()) {
                requireActivity().finish()
            } else {
                viewModel.nav.pop()
            }
        }
    }
}
