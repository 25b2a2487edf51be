/*
 * Shows the bonus-card entry screen, built from BindingFactory, where view model state flows drive
 * the app bar, input field, suggestion list and title. onViewCreated wires the app bar and list,
 * then starts one coroutine per flow on the view lifecycle, each collecting only while the view is
 * at least STARTED. The adapter lives on the fragment, so it outlives each view.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

internal class AuthBonusEnterMethodFragment : BaseMvvmFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_auth_bonus_enter_view

    /**
     * The binding comes from BindingFactory, which throws when any required child view is missing
     * from the inflated layout.
     */
    private val binding = viewBinding(BindingFactory)

    override val viewModel by viewModels<AuthBonusEnterMethodViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetEnterBonusCard

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * Kept on the fragment rather than the view, so the same adapter is reattached to the new
     * RecyclerView each time onViewCreated runs.
     */
    val adapter = RecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.value.apply {
            authBonusEnterAppbarView.initOffsetListener(authBonusEnterToolbarView, authBonusEnterTitleView)
            list.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@AuthBonusEnterMethodFragment.adapter
            }
            // Captured so the observer clears the adapter on this exact RecyclerView, which would
            // otherwise keep referencing the fragment-owned adapter after its view is destroyed.
            val attachedList = list
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    attachedList.adapter = null
                }
            })
        }

        binding.value.apply {
            val appBarOwner = viewLifecycleOwner
            // Each flow needs its own coroutine because collect suspends; repeatOnLifecycle
            // cancels collection below STARTED and collects the flow anew on the next start.
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.appBarState.collect { authBonusEnterToolbarView.bindState(it) }
                }
            }
            val fieldOwner = viewLifecycleOwner
            fieldOwner.lifecycleScope.launch {
                fieldOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.fieldState.collect { authBonusEnterFieldView.bindState(it) }
                }
            }
            val suggestOwner = viewLifecycleOwner
            suggestOwner.lifecycleScope.launch {
                suggestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.suggestStateFlow.collect { items ->
                        adapter.bindState(items)
                        // The suggestion header shows only when at least one suggestion exists; an
                        // empty list hides it.
                        authBonusEnterSuggestTitleView.isVisible = items.isNotEmpty()
                    }
                }
            }
            val titleOwner = viewLifecycleOwner
            titleOwner.lifecycleScope.launch {
                titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.titleState.collect { binding.value.authBonusEnterTitleView.text = it }
                }
            }
        }
    }
}
