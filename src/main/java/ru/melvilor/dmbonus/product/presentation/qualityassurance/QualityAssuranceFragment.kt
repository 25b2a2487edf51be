/*
 * Fills a quality assurance dialog by binding four nullable state flows from
 * QualityAssuranceViewModel to the header, title, description and button views. The same view
 * model instance is exposed to the base dialog through the viewModel override. Each flow gets its
 * own coroutine in the view lifecycle scope, so the four views update independently of one
 * another.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.FragmentViewBindingLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.product.databinding.QualityAssuranceFragmentBinding
import ru.melvilor.dmbonus.zoo.R

/**
 * The base dialog supplies screenName, contentLayoutId and viewModel through the overrides below.
 */
class QualityAssuranceFragment : QualityAssuranceDialog() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.QualityAssuranceProductPage
    override val contentLayoutId: Int = R.layout.quality_assurance_fragment
    /**
     * Binds to the view built from contentLayoutId, and is read only after super.onViewCreated.
     */
    private val binding: FragmentViewBindingLazy<QualityAssuranceFragmentBinding> =
        viewBindingLazy(QualityAssuranceFragmentBinding::bind)

    private val qualityAssuranceViewModel by viewModels<QualityAssuranceViewModel>()

    /**
     * Returns the same instance that this fragment collects from, so the base dialog and this
     * fragment share one view model.
     */
    override val viewModel: DelegatingViewModel
        get() = qualityAssuranceViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = qualityAssuranceViewModel
        // Collection stops when the view is stopped and restarts when it is started again, which
        // re-reads the current state.
        val state = Lifecycle.State.STARTED

        // Each state flow is collected only while the view lifecycle is at least STARTED
        val headerState = viewModel.headerState.filterNotNull()
        val header = binding.value.qualityAssuranceHeader
        val headerOwner = viewLifecycleOwner
        // Because the scope belongs to the view lifecycle, the coroutine is cancelled when the
        // view is destroyed, even if the fragment lives on.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                headerState.collect { header.bindState(it) }
            }
        }

        // filterNotNull skips null values, so the view keeps its layout defaults until the first
        // non-null state arrives.
        val descriptionState = viewModel.descriptionState.filterNotNull()
        val title = binding.value.qualityAssuranceTitle
        val titleOwner = viewLifecycleOwner
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(state) {
                // Binds descriptionState to the title view.
                descriptionState.collect { title.bindState(it) }
            }
        }

        val bulletsState = viewModel.bulletsState.filterNotNull()
        val description = binding.value.qualityAssuranceDescription
        val descriptionOwner = viewLifecycleOwner
        descriptionOwner.lifecycleScope.launch {
            descriptionOwner.repeatOnLifecycle(state) {
                // Binds bulletsState to the description view.
                bulletsState.collect { description.bindState(it) }
            }
        }

        val buttonState = viewModel.buttonState.filterNotNull()
        val button = binding.value.qualityAssuranceBtn
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(state) {
                buttonState.collect { button.bindState(it) }
            }
        }
    }
}
