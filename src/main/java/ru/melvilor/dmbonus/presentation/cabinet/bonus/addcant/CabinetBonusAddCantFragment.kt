/*
 * Shows a screen with a back-only toolbar and one large rounded button, both drawn from states the
 * view model publishes. onViewCreated starts the view model, looks up the views, then subscribes
 * to toolbarState and buttState and binds each non-null value to its view. The view fields hold
 * views only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.addcant

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class CabinetBonusAddCantFragment : FragmentBase() {

    override val viewModel: CabinetBonusAddCantViewModel by viewModels()

    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var button: BigButtItemView? = null

    override fun getLayoutId(): Int? = R.layout.fragment_cabinet_bonus_add_cant

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetBonusDelete

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    /**
     * Clears the view references because the fragment can outlive its view, for example on the
     * back stack, and should not keep destroyed views reachable.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        appBar = null
        toolbar = null
        button = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.cabinet_bonus_add_cant_appbar_layout)
        toolbar = view.findViewById(R.id.cabinet_bonus_add_cant_toolbar)
        button = view.findViewById(R.id.cabinet_bonus_add_cant_butt)
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they stop with the view. LiveData hands a
     * new observer its latest value, so states set in the view model's init are still drawn even
     * though observing starts after start().
     */
    private fun observeData() {
        viewModel.apply {
            this.toolbarState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    toolbar?.bindState(it)
                }
            }
            this.buttState.observe(viewLifecycleOwner) { state ->
                state?.let {
                    button?.bindState(it)
                }
            }
        }
    }
}
