/*
 * Shows the end-of-promo screen. When its view is created, it asks the view model to build the
 * button state. It then collects that state while the view is at least started and binds each
 * non-null value to the button view. The screen name, background color and layout resource are
 * given to the base fragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.databinding.CatalogButtonBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class EndPromoFragment : PromoEndHiltFragment() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.EndPromo

    override val viewModel: EndPromoViewModel by viewModels()

    private val binding: CatalogButtonBinding by viewBindingLazy(EndPromoViewBinder())

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.end_promo_fragment

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This runs on every view creation, so a recreated view gets a rebuilt state from start.
        viewModel.start()
        val buttonState = viewModel.buttonState
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Collection stops when the view falls below STARTED and restarts when it returns,
                // and it gets the flow's current value again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.collect {
                        // The flow starts as null before start runs, and null values are skipped.
                        it?.let { binding.buttonView.bindState(it) }
                    }
                }
            }
        }
    }
}
