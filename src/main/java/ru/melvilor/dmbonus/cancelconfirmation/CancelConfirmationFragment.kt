/*
 * Shows a cancel-confirmation screen as a scrolling list of blocks plus a bottom button container,
 * both drawn from the view model's state. When the view is created, the fragment passes its
 * arguments to the view model, sets up a vertical list with the adapter, and then redraws the list
 * and buttons on each state it receives. It also forwards onStop to the view model.
 */
package ru.melvilor.dmbonus.cancelconfirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.bindState
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cancelconfirmation.databinding.CancelConfirmationBinding
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * Фрагмент подтверждения отмены.
 */
class CancelConfirmationFragment : BaseCancelConfirmationFragment() {

    /**
     * Filled by field injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @field:Inject
    lateinit var appBuildConfig: BuildConfigProvider

    override val viewModel: CancelBonusConfirmationViewModel by viewModels()
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CancelConfirmationFragment

    private val adapter: RecyclerAdapter? by fragmentLazy { RecyclerAdapter() }

    override val layoutRes: Int
        get() = R.layout.cancel_confirmation_fragment
    private val binding: CancelConfirmationBinding by viewBindingLazy(CancelConfirmationBinding::bind)

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override fun onStop() {
        super.onStop()

        // Called after the base class has handled onStop.
        viewModel.onStop()
    }

    @Suppress("LongLine")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle is replaced by an empty one, so start always gets a non-null
        // Bundle.
        viewModel.start(arguments ?: bundleOf())

        val layoutManager = LinearLayoutManager(context)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Список и кнопки обновляются по каждому новому состоянию, пока экран запущен.
        val state = viewModel.state
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector is cancelled when the view drops below STARTED and restarted on
            // return, and the coroutine ends with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null states are skipped, so the list and buttons keep their last content until a
                // non-null state arrives.
                state.filterNotNull().collect { stateList ->
                    binding.recyclerView.bindState(stateList.recyclerBlocks)
                    binding.mainButtonContainer.bindState(stateList.buttonBlocks)
                }
            }
        }
    }
}
