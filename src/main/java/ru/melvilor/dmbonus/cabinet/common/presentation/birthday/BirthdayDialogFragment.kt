/*
 * Birthday bottom sheet dialog built on BaseBirthdayDialog. It supplies the analytics screen name,
 * the content layout and the view model. Once the view exists, it starts one coroutine per view
 * model stream: header, subtitle, clear button and buttons. Each coroutine runs only while the
 * view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.cabinet.common.databinding.CabinetBirthdayBottomSheetBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class BirthdayDialogFragment : BaseBirthdayDialog() {
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetBirthdayBottomSheetDialog

    override val contentLayoutId: Int = R.layout.dialog_cabinet_birthday

    /**
     * ViewStateCollector reads this property directly, so it is internal rather than private.
     */
    internal val binding: CabinetBirthdayBottomSheetBinding by viewBindingLazy(CabinetBirthdayBottomSheetBinding::bind)
    override val viewModel: BirthdayViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutines use viewLifecycleOwner rather than the fragment, so collection stops when
        // the view is destroyed. Each stream gets its own launch because every observer call
        // suspends for as long as the lifecycle lasts.
        with(viewLifecycleOwner) {
            val state = Lifecycle.State.STARTED
            lifecycleScope.launch { BirthdayHeaderObserver(this@with, state, viewModel.header, this@BirthdayDialogFragment).observe() }
            lifecycleScope.launch { BirthdayTextObserver(this@with, state, viewModel.subtitle, this@BirthdayDialogFragment).observe() }
            lifecycleScope.launch { BirthdayClearButtonObserver(this@with, state, viewModel.clearButton, this@BirthdayDialogFragment).observe() }
            lifecycleScope.launch { ViewStateCollector(this@with, state, viewModel.buttons, this@BirthdayDialogFragment) }
        }
    }

}
