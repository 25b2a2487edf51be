/*
 * Shows a screen with a toolbar and one large button, both driven by LiveData from
 * CabinetBonusAddCantViewModel. When the view is created, the fragment finds its views, starts the
 * view model and then pushes each emitted state into the matching view. The view references are
 * dropped in onDestroyView.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusAddCantFragment : BaseFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_cabinet_bonus_add_cant
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonusDelete
    override val defaultWindowBackground: Int
        get() = R.color.baselight5
    /**
     * The base class reads the view model through the same lazy delegate, so it and this fragment
     * share one instance.
     */
    override val viewModel: BaseViewModel
        get() = viewModelLazy.value

    var buttonView: BigButtItemView? = null
    val viewModelLazy = viewModels<CabinetBonusAddCantViewModel>()
    var toolbar: DmToolbarView? = null

    /**
     * Nulls the view references so the fragment holds no views after its view is destroyed. The
     * observers are bound to viewLifecycleOwner, so they stop at the same point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        buttonView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.cabinet_bonus_add_cant_appbar_layout)
        toolbar = view.findViewById<DmToolbarView>(R.id.cabinet_bonus_add_cant_toolbar)
        buttonView = view.findViewById<BigButtItemView>(R.id.cabinet_bonus_add_cant_butt)
        viewModelLazy.value.start()
        val viewModel = viewModelLazy.value
        viewModel.toolbarState.observe(viewLifecycleOwner) {
            // A hidden toolbar keeps its previous state, because a new state is applied only while
            // it is visible.
            toolbar?.let { view ->
                view.isVisible = it.isVisible
                if (it.isVisible) {
                    view.setState { state = it }
                }
            }
        }
        viewModel.bigButtState.observe(viewLifecycleOwner) { buttonView?.setState { state = it } }
    }
}
