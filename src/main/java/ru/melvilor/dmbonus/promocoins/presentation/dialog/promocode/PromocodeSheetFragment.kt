/*
 * Shows a bottom sheet that displays a promocode, with a header, a scrollable content list and one
 * action button. After the base setup, it launches three launchers on the view lifecycle scope.
 * They carry the header, button and content flows from PromocodeViewModel into the sheet's
 * binding. It then calls start(), which fills those flows.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class PromocodeSheetFragment : PromocodeDialogBase() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PromocoinsPromocodeBottomSheet

    override val contentLayoutId: Int
        get() = R.layout.fragment_promocoins_promocode_sheet

    private val binding by viewBindingLazy(PromocodeBottomSheetBinder())

    override val viewModel: PromocodeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is read once here, and the same instance goes to all three launchers.
        val sheetBinding = binding
        viewModel.run {
            // Each flow is collected only while the view is at least started.
            val state = Lifecycle.State.STARTED
            val owner = viewLifecycleOwner
            // A null header or button state hides that view until the view model publishes one.
            owner.lifecycleScope.launch { HeaderStateLauncher(owner, state, headerFlow, sheetBinding).run() }
            owner.lifecycleScope.launch { ButtonsStateLauncher(owner, state, buttonFlow, sheetBinding).run() }
            owner.lifecycleScope.launch {
                // The items launcher also gets the fragment itself, unlike the header and button
                // launchers.
                ItemsStateLauncher(owner, state, contentFlow, sheetBinding, this@PromocodeSheetFragment).run()
            }
            // The flows are StateFlows, which keep their latest value. The launchers therefore
            // still see what start() publishes, even if it is set before they first read.
            start()
        }
    }
}
