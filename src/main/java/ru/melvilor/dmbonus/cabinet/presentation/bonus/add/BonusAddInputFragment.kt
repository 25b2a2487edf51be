package ru.melvilor.dmbonus.cabinet.presentation.bonus.add

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Sheet for entering a bonus card number: it shows only the number field that
 * BonusCardAddViewModel builds, with the base sheet's title bar and bottom container hidden.
 */
class BonusAddInputFragment : BonusAddBaseFragment() {

    private val viewModel: BonusCardAddViewModel by viewModels()

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetBonusAddInput

    override val extraLayoutRes: Int get() = R.layout.fragment_bonus_add_input

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar?.makeGone()
        bottomContainer?.makeGone()
        val input: TextFieldItemView = view.findViewById(R.id.bonus_add_input_field)
        viewModel.start(arguments ?: Bundle(), savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { input.bindState(it) }
    }
}
