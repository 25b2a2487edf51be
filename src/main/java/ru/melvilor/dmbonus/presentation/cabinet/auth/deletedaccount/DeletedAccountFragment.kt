/*
 * Shows the deleted-account screen: a toolbar, a title and a single button. When the view is
 * created, the view model is started first, then the views are looked up, then the toolbar and
 * button are bound to LiveData observed for the view's lifetime. The view model owns all state;
 * the fragment only renders it. View references are dropped when the view is destroyed.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.deletedaccount

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class DeletedAccountFragment : Hilt_DeletedAccountFragment() {

    override val viewModel: DeletedAccountViewModel by viewModels()

    private var toolbar: DmToolbarView? = null

    private var title: TextView? = null

    private var next: BigButtItemView? = null

    override fun getLayoutId(): Int? {
        return R.layout.fragment_cabinet_deleted_account
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.colorWhite
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.DeletedAccount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so keeping these
        // references would hold on to the old view hierarchy.
        toolbar = null
        title = null
        next = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start runs before the observers are attached, but LiveData gives each new active
        // observer its latest value, so nothing set here is missed.
        viewModel.start()
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        toolbar = view.findViewById(R.id.cabinet_deleted_account_toolbar)

        title = view.findViewById(R.id.cabinet_deleted_account_title)

        next = view.findViewById(R.id.cabinet_deleted_account_button)
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner removes these observers with the view, so a recreated
        // view does not collect duplicate observers.
        viewModel.toolbarState.observe(viewLifecycleOwner) { state ->
            toolbar?.bindState(state)
        }
        // A null state is skipped and the button keeps its current look.
        viewModel.nextButtonState.observe(viewLifecycleOwner) { state ->
            state?.let { next?.bindState(it) }
        }
    }
}
