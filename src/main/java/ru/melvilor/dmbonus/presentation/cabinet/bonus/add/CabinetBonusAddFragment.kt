/*
 * Shows the bonus-add input screen, reporting itself as expanded and full height and hiding the
 * inherited title, title bar, close button and bottom container. When the view is created it looks
 * up the input views and passes any fragment arguments to the view model's start. It then renders
 * each inputState value into the input view.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.add

import ru.melvilor.dmbonus.analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.KeyboardUtils

class CabinetBonusAddFragment : Hilt_CabinetBonusAddFragment() {

    override fun getLayoutId() = R.layout.fragment_cabinet_bonus_add_input

    private val viewModel by viewModels<CabinetBonusAddViewModel>()
    override fun getViewModel() = viewModel

    override fun getScreenName() = Analytics.ScreenName.CabinetBonusAddInput

    @Inject
    lateinit var nav: Navigator

    /**
     * Assigned in onViewCreated, so reading these earlier throws.
     */
    private lateinit var input: InputItemView
    private lateinit var inputTitle: TextView

    override fun isExpanded() = true

    override fun isFullHeight() = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard so it does not stay open once the screen stops.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        input = view.findViewById(R.id.cabinet_bonus_add_input)
        inputTitle = view.findViewById(R.id.cabinet_bonus_add_input_title)

        title.isVisible = false
        titleBar.isVisible = false
        close.isVisible = false

        bottomContainer.isVisible = false

        // The view model is started only when arguments exist.
        arguments?.let { bundle ->
            viewModel.start(bundle)
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.inputState.observe(viewLifecycleOwner) { input.bindState(it) }
    }
}
