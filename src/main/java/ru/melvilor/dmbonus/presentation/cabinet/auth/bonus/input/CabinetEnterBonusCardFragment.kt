/*
 * Input screen that binds four view model streams to a card input field, a suggestion list, the
 * toolbar and the soft keyboard. The view model is started in onCreate with the fragment
 * arguments, before any view exists. Views are looked up in onViewCreated and then observed
 * through viewLifecycleOwner, so observation stops when the view is torn down. The companion
 * handlers receive the fragment explicitly and skip null values, except the suggest handler, which
 * also sets visibility.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.input

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

class CabinetEnterBonusCardFragment : Hilt_CabinetEnterBonusCardFragment() {

    /**
     * Created lazily and scoped to this fragment, so its first access in onCreate builds it.
     */
    override val viewModel: CabinetEnterBonusCardViewModel by viewModels()

    override val layoutId: Int? = R.layout.fragment_cabinet_enter_bonus_card

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * These references are valid only between initViews and onDestroyView and are null otherwise,
     * which is why every use goes through a null-checked call.
     */
    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var title: TextView? = null
    private var card: InputItemView? = null
    private var suggest: CabinetInputSuggestItemView? = null

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_enter_bonus_card_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_enter_bonus_card_toolbar)
        title = view.findViewById(R.id.cabinet_enter_bonus_card_title)
        card = view.findViewById(R.id.cabinet_enter_bonus_card_input)
        suggest = view.findViewById(R.id.cabinet_enter_bonus_card_suggest_item)
        // Runs after the lookups above, so the toolbar and title are already assigned when they
        // are handed to the app bar.
        appBar?.initOffsetListener(toolbar, title)
    }

    private fun observeData() {
        viewModel.run {
            toolbarState.observe(viewLifecycleOwner) { state ->
                onToolbarState(this@CabinetEnterBonusCardFragment, state)
            }
            cardInputState.observe(viewLifecycleOwner) { state ->
                onCardInputState(this@CabinetEnterBonusCardFragment, state)
            }
            suggestState.observe(viewLifecycleOwner) { state ->
                onSuggestState(this@CabinetEnterBonusCardFragment, state)
            }
            hideKeyboard.observe(viewLifecycleOwner) { state ->
                onHideKeyboard(this@CabinetEnterBonusCardFragment, state)
            }
        }
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetEnterBonusCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is not repeated when only the view is recreated. With no arguments, start is never
        // called.
        arguments?.let { viewModel.start(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the references means the fragment does not keep the destroyed view hierarchy
        // alive until the next onViewCreated.
        appBar = null
        toolbar = null
        title = null
        card = null
        suggest = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Views are assigned before observing because the handlers reach the views through the
        // fragment's fields.
        observeData()
    }

    companion object {
        private fun onToolbarState(fragment: CabinetEnterBonusCardFragment, state: DmToolbar.ToolbarState?) {
            if (state != null) {
                fragment.toolbar?.bindState(state)
            }
        }

        private fun onCardInputState(fragment: CabinetEnterBonusCardFragment, state: InputItem.State?) {
            if (state != null) {
                fragment.card?.bindState(state)
            }
        }

        // The suggest view is shown only while there is at least one suggestion
        private fun onSuggestState(fragment: CabinetEnterBonusCardFragment, state: CabinetInputSuggestItem.State?) {
            // A null state or an empty list gives GONE. For example, a state with zero suggests is
            // still bound to the view but stays hidden.
            val show = state != null && state.suggests.isNotEmpty()
            if (state != null) {
                fragment.suggest?.bindState(state)
            }
            fragment.suggest?.visibility = if (show) View.VISIBLE else View.GONE
        }

        private fun onHideKeyboard(fragment: CabinetEnterBonusCardFragment, state: Boolean?) {
            // Any non-null value hides the keyboard, false included; only null is ignored.
            if (state != null) {
                KeyboardUtils.hideKeyboard(fragment)
            }
        }
    }
}
