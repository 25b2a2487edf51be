/*
 * Shows the deleted-account screen. It starts its view model, sets fixed title and subtitle
 * strings, and moves the title to sit 8dp below the app bar. It then binds two flows from
 * BaseCabinetAuthViewModel: loading state goes to the app bar, and button states go to the button
 * container. Both are collected only while the view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.deletedaccount

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinetauth.databinding.CabinetDeletedAccountBinding
import ru.melvilor.dmbonus.cabinetauth.presentation.BaseCabinetAuthViewModel
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class DeletedAccountFragment : BaseCabinetFragment() {

    private val deletedAccountViewModel: DeletedAccountViewModel by viewModels()

    private val binding: CabinetDeletedAccountBinding by viewBinding { CabinetDeletedAccountBinding.bind(it) }

    override fun getViewModel(): BaseViewModel = deletedAccountViewModel

    override fun getLayoutId() = R.layout.fragment_cabinet_deleted_account

    override fun getScreenName() = Analytics.ScreenName.DeletedAccount

    override fun getDefaultWindowBackground(): Int = R.color.baselight5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start() runs on every view creation, so a recreated view rebuilds the view model's state
        // and buttons.
        deletedAccountViewModel.start()

        binding.cabinetDeletedAccountTitle.text = getString(R.string.cabinet_main_2_deleted_account_title)
        binding.cabinetDeletedAccountSubtitle.text = getString(R.string.cabinet_main_2_deleted_account_subtitle)
        // clone copies the layout's current constraints, connect replaces only the title's top
        // edge, and applyTo writes the result back, so other constraints are kept.
        ConstraintSet().run {
            clone(binding.root)
            connect(
                binding.cabinetDeletedAccountTitle.id,
                ConstraintSet.TOP,
                binding.cabinetDeletedAccountAppbar.id,
                ConstraintSet.BOTTOM,
                8.dpToPx
            )
            applyTo(binding.root)
        }

        val viewModel: BaseCabinetAuthViewModel = deletedAccountViewModel
        val loading = viewModel.loading
        val loadingOwner = viewLifecycleOwner
        // Collection is tied to viewLifecycleOwner, not the fragment, and is paused below STARTED
        // and resumed on return. This avoids touching the binding after the view is destroyed.
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loading.collect {
                    binding.cabinetDeletedAccountAppbar.bindState(it)
                }
            }
        }

        // Null button states are skipped, so the container keeps showing the last non-null state.
        val buttonStates = viewModel.buttonStates.filterNotNull()
        val containerButton = binding.cabinetDeletedAccountContainerButton
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStates.collect {
                    containerButton.bindState(it)
                }
            }
        }
    }
}
