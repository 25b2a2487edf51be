/*
 * Shows a bottom sheet explaining the cumulative discount, with isExpanded reported as true and
 * two action buttons driven by the view model's state. In onViewCreated the fragment arguments go
 * to the view model first. The layout's views are then looked up and bound. Only after that does a
 * collector start, pushing each non-null UiState into the buttons' state and visibility. The
 * binding exists only between onViewCreated and onDestroyView, so the collector checks it before
 * every update.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cumulativediscount.databinding.AboutCumulativeDiscountBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class AboutCumulativeDiscountBottomSheetFragment : BaseBottomSheetFragment() {

    /**
     * Gives the base class the screen's view model as a plain BaseViewModel; it resolves to the
     * same instance as aboutViewModel.
     */
    override val viewModel: BaseViewModel get() {
        return aboutViewModel
    }

    /**
     * Created lazily by viewModels(), so the instance and the state it holds outlive configuration
     * changes while the fragment stays.
     */
    private val aboutViewModel by viewModels<AboutCumulativeDiscountViewModel>()

    override val isExpanded: Boolean
        get() = true
    override val layoutId: Int
        get() = R.layout.bottom_sheet_fragment_about_cumulative_discount

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the destroyed view
     * hierarchy is not kept reachable.
     */
    private var binding: AboutCumulativeDiscountBinding? = null
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.AboutCumulativeDiscount

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the view model's state from the fragment arguments, and requireArguments throws if
        // there are none. Until start runs, state holds null, which filterNotNull below skips.
        aboutViewModel.start(requireArguments())

        // Binds the layout's views and fails on the first required one that is missing
        val rootView = view.findViewById<View>(R.id.root_scroll_view)
        // missingId is advanced before each lookup, so when a lookup returns null it still names
        // the view that was not found, and the throw at the end reports that view.
        var missingId = R.id.button_all_brands_participating
        val buttonAllBrandsParticipating = ViewBindings.findChildViewById<ButtonItemView>(rootView, missingId)
        if (buttonAllBrandsParticipating != null) {
            missingId = R.id.button_all_goods_of_brand
            val buttonAllGoodsOfBrand = ViewBindings.findChildViewById<ButtonItemView>(rootView, missingId)
            if (buttonAllGoodsOfBrand != null) {
                missingId = R.id.image_view_condition1
                // The three condition images and the third condition text must exist, but they are
                // not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                    missingId = R.id.image_view_condition2
                    if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                        missingId = R.id.image_view_condition3
                        if (ViewBindings.findChildViewById<ImageView>(rootView, missingId) != null) {
                            // This cast throws ClassCastException if the root is not a ScrollView,
                            // separately from the missing-view error.
                            val rootScrollView = rootView as ScrollView
                            missingId = R.id.text_view_condition3
                            if (ViewBindings.findChildViewById<DmTextView>(rootView, missingId) != null) {
                                missingId = R.id.text_view_description
                                val textViewDescription = ViewBindings.findChildViewById<DmTextView>(rootView, missingId)
                                if (textViewDescription != null) {
                                    binding = AboutCumulativeDiscountBinding(
                                        rootScrollView,
                                        buttonAllBrandsParticipating,
                                        buttonAllGoodsOfBrand,
                                        textViewDescription,
                                    )

                                    // Drops the initial null the view model holds before start has
                                    // published a UiState.
                                    val stateFlow = aboutViewModel.state.filterNotNull()
                                    val lifecycleOwner = viewLifecycleOwner
                                    lifecycleOwner.lifecycleScope.launch {
                                        // Collection is cancelled when the view lifecycle falls
                                        // below STARTED and restarted on the next start, and the
                                        // backing StateFlow then replays its latest UiState.
                                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                            stateFlow.collect { uiState ->
                                                val currentBinding = binding ?: return@collect
                                                // For each button, its state is applied first and
                                                // then its visibility flag; if onDestroyView has
                                                // cleared the binding, the update is skipped.
                                                currentBinding.buttonAllGoodsOfBrand.bindState(uiState.buttonStateAllGoodsOfBrand)
                                                currentBinding.buttonAllGoodsOfBrand.isVisible =
                                                    uiState.isButtonStateAllGoodsOfBrandVisible
                                                currentBinding.buttonAllBrandsParticipating.bindState(uiState.buttonStateAllBrandsParticipating)
                                                currentBinding.buttonAllBrandsParticipating.isVisible =
                                                    uiState.isButtonStateAllBrandsParticipatingVisible
                                            }
                                        }
                                    }

                                    // These base-class views are hidden only once binding has
                                    // succeeded; the return then skips the throw below.
                                    bottomContainer.visibility = View.GONE
                                    dragger.visibility = View.GONE
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the
        // view's resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
