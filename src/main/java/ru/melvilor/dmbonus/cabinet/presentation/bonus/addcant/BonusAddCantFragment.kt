/*
 * Shows a screen with a toolbar and a single button, both driven entirely by
 * BonusAddCantViewModel's LiveData. onViewCreated looks up the views, calls start, then
 * subscribes. Each observer passes the latest state to bindState on its view. The view references
 * are nullable and cleared when the view is destroyed, so callbacks use safe calls.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class BonusAddCantFragment : BonusAddCantBaseFragment(), AppBarController {

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.fragment_cabinet_bonus_add_cant

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetBonusDelete

    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it lazily on
     * first access.
     */
    override val viewModel: BonusAddCantViewModel by viewModels()

    private var appBarLayout: AppBarLayout? = null
    override fun getAppBarLayout(): AppBarLayout? = appBarLayout
    /**
     * The app bar is exposed to AppBarController and is cleared here, not in onDestroyView.
     */
    override fun resetAppBar() { appBarLayout = null }

    private var toolbar: DmToolbarView? = null
    private var submitButton: ButtonItemView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the views after super keeps the destroyed view hierarchy from being held by
        // the fragment.
        toolbar = null
        submitButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarLayout = view.findViewById(R.id.cabinet_bonus_add_cant_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_bonus_add_cant_toolbar)
        submitButton = view.findViewById(R.id.cabinet_bonus_add_cant_butt)

        viewModel.start()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The current
        // value is delivered once the view lifecycle is started, so the views must already be
        // found above.
        viewModel.toolbarState.observe(viewLifecycleOwner, this::onToolbarStateChanged)
        viewModel.buttonState.observe(viewLifecycleOwner, this::onButtonStateChanged)
    }

    private fun onToolbarStateChanged(toolbarState: DmToolbar.ToolbarState) {
        toolbar?.bindState(toolbarState)
    }

    private fun onButtonStateChanged(state: ButtonItem.State) {
        submitButton?.bindState(state)
    }

}
