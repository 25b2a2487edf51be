/*
 * Shows a full-height, expanded bottom sheet that holds one card-number input driven by
 * CabinetBonusAddViewModel. When the view is created it looks up the input, hides the base sheet's
 * title, title bar, close button and bottom container, hands the fragment arguments to the view
 * model's start, and then rebinds the input on every state the view model emits. The keyboard is
 * hidden whenever the sheet stops.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.add

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusAddFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var navigator: Navigator

    lateinit var input: InputItemView

    private val vm by viewModels<CabinetBonusAddViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonusAddInput

    override val layoutId: Int
        get() = R.layout.fragment_cabinet_bonus_add_input

    override val viewModel: BaseViewModel
        get() = vm

    override val isFullHeight: Boolean
        get() = true

    override val isExpanded: Boolean
        get() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input must be assigned before the observer below runs, because every emitted state
        // is bound to it.
        input = view.findViewById(R.id.cabinet_bonus_add_input)
        val inputTitle: TextView = view.findViewById(R.id.cabinet_bonus_add_input_title)
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE
        // Without arguments start is never called, so no initial state is rendered and the input
        // stays unbound.
        arguments?.let { vm.start(it) }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        vm.stateLiveData.observe(viewLifecycleOwner, Observer {
            input.bindState(it)
        })
    }
}
