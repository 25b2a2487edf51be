/*
 * Shows the bonus card entry screen of the cabinet auth flow and binds its views to
 * CabinetEnterBonusCardViewModel. When the view is created, it hands any fragment arguments to the
 * view model's start. It then looks up the app bar, toolbar, title, input and suggestion views and
 * ties the toolbar and title to the app bar offset. After that it collects viewState and observes
 * three LiveData streams (inputError, inputState and suggestState), pushing each one into its
 * matching view. All view references are nulled in onDestroyView, so the fragment keeps none once
 * its view is gone.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.bonus.input

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItemView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class CabinetEnterBonusCardFragment: BaseCabinetAuthFragment() {

    override val layoutId = R.layout.fragment_cabinet_enter_bonus_card

    override val defaultWindowBackground = R.color.baselight5

    private val viewModel: CabinetEnterBonusCardViewModel by viewModels()

    override fun getViewModel() = viewModel

    override val screenName = Analytics.ScreenName.CabinetEnterBonusCard

    private var appBarLayout: AppBarLayout? = null

    private var toolbar: AppBarItemView? = null

    private var titleView: TextView? = null

    private var inputView: InputItemView? = null

    private var suggestView: CabinetInputSuggestItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start is called only when arguments are present. It runs again each time the view is
        // recreated, not just once per fragment.
        arguments?.let { viewModel.start(it) }

        appBarLayout = view.findViewById(R.id.cabinet_enter_bonus_card_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_enter_bonus_card_toolbar)
        titleView = view.findViewById(R.id.cabinet_enter_bonus_card_title)
        inputView = view.findViewById(R.id.cabinet_enter_bonus_card_input)
        suggestView = view.findViewById(R.id.cabinet_enter_bonus_card_suggest_item)

        // This must come after the findViewById calls, because toolbar and titleView are passed as
        // they are at this point.
        appBarLayout?.initOffsetListener(toolbar, titleView)

        viewModel.apply {
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and begins again when
                // it returns to STARTED.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewState.collect {
                        when(it){
                            // Content, Error and the base Loading state change nothing here. Only
                            // EnterBonusCardViewState.Loading does, by setting the input's loading
                            // flag.
                            ViewState.Content -> Unit
                            is ViewState.Error -> Unit
                            ViewState.Loading -> Unit
                            is EnterBonusCardViewState.Loading -> inputView?.isLoading = it.isInputLoading
                        }
                    }
                }
            }

            inputError.observe(viewLifecycleOwner){
                // A null error is skipped, so any error already shown on the input stays in place.
                if (it != null){
                    inputView?.apply {
                        errorExt = it
                        // The error is first stored on the input view and then applied by calling
                        // errorExt().
                        errorExt()
                    }
                }
            }

            inputState.observe(viewLifecycleOwner){
                inputView?.state = it
            }

            suggestState.observe(viewLifecycleOwner){
                suggestView?.state = it
            }
        }
    }

    /**
     * The fragment can outlive its view, so these references are dropped here. The observers above
     * are bound to viewLifecycleOwner and stop along with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBarLayout = null
        toolbar = null
        titleView = null
        inputView = null
        suggestView = null
    }
}
