/*
 * Fragment offering two choices: the user already has a bonus card, or creates one. In onCreate it
 * hands its arguments to the view model's start. In onViewCreated it finds its views and then
 * subscribes to the view model's toolbar, request and create-button states. The keyboard is hidden
 * on every onStart. The already-have button is wired here, while the create button's behavior
 * arrives in the bound state.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.fork

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

class CabinetBonusCardForkFragment: Hilt_CabinetBonusCardForkFragment() {

    override val viewModel: CabinetBonusCardForkViewModel by viewModels()

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.CabinetBonusCardFork

    override fun getLayoutId(): Int = R.layout.fragment_cabinet_bonus_card_fork

    private lateinit var toolbar: DmToolbarView

    private lateinit var alreadyHaveBtn: View

    private lateinit var createBtn: BigButtItemView

    private lateinit var progress: ProgressFullView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start is called only when arguments were supplied; without them the view model is never
        // started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, including returns from other screens, so a keyboard left open
        // elsewhere is closed.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run before observeData, because the observers write into the lateinit
        // view fields.
        initViews(view)
        observeData()
    }

    private fun initViews(view: View) {
        toolbar = view.findViewById(R.id.cabinet_bonus_card_fork_toolbar)

        alreadyHaveBtn = view.findViewById(R.id.cabinet_bonus_card_fork_have_btn)

        createBtn = view.findViewById(R.id.cabinet_bonus_card_fork_create_btn)

        progress = view.findViewById(R.id.progress_view)

        alreadyHaveBtn.setOnClickListener {
            onAlreadyHaveClicked(it)
        }
    }

    /**
     * Forwards the already-have-a-card choice to the view model.
     */
    private fun onAlreadyHaveClicked(it: View) {
        viewModel.onBonusCardExists()
    }

    private fun observeData() {
        viewModel.run {
            // Null toolbar states are skipped, so the toolbar keeps its last bound state.
            observe(toolbarState) {
                it?.let {
                    toolbar.bindState(it)
                }
            }
            observe(requestState) {
                // The overlay is visible only for an in-progress state; null or any other state
                // hides it with GONE.
                progress.visibility = if (it?.isProgress() == true) View.VISIBLE else View.GONE
            }
            // No click listener is set on this button here; its title and action come from the
            // state bound to it.
            observe(createBtnState) {
                it?.let {
                    createBtn.bindState(it)
                }
            }
        }
    }

}
