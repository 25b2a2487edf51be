package ru.melvilor.dmbonus.basket.presentation.promocode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.databinding.HeaderForDialogBinding
import ru.melvilor.dmbonus.zoo.R

/**
 * Asks whether to apply a promo code that the server says does not combine with the codes in the
 * cart. BasketNavigator.openUrl opens it with the promo-code block's exchanger key, under which
 * the view model hands back the answer.
 */
class PromoCodeNotCompatibleBottomSheet : PromoCodeBaseDialog() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromoCodeNotCompatibleBottomSheet

    override val contentLayoutId: Int get() = R.layout.header_for_dialog

    override val viewModel: PromoCodeNotCompatibleViewModel by viewModels()

    private var binding: HeaderForDialogBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PromocodeBindingFactory()(view).also { binding = it }
        viewModel.start(requireArguments(), savedInstanceState)
        viewModel.headerState.observe { binding.header.bindState(it) }
        viewModel.mainButtonState.observe { binding.buttonContainer.bindState(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
