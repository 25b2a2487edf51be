/*
 * Shows the bonus card entry screen and binds four view model flows to its app bar, text field,
 * suggestion list and keyboard. Each flow is collected in the view lifecycle scope only while the
 * view is at least STARTED, so updates pause in the background and resume on return. The app bar
 * layout is stored in a field that AppBarController callers read until resetAppBar clears it.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

internal class BonusEnterFragment :
    BonusEnterBaseScreen(),
    AppBarController {

    /**
     * Null until onViewCreated assigns it, and null again after resetAppBar.
     */
    private var appBarLayout: AppBarLayout? = null

    override fun getAppBarLayout(): AppBarLayout? = appBarLayout

    override fun resetAppBar() {
        appBarLayout = null
    }

    private val binding by viewBindingLazy(EnterBindingFactory())

    override val screenName = Analytics.ScreenName.CabinetEnterBonusCard

    /**
     * Created once per fragment instance, so it outlives any single view. That is why it is
     * detached from the RecyclerView when the view is destroyed.
     */
    private val adapter = RecyclerAdapter()

    override val viewModel: BonusEnterViewModel by viewModels()

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val layoutRes: Int get() = R.layout.fragment_auth_bonus_enter_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            appBar.initOffsetListener(appBarItem, secondText)

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            val attachedRecycler = recyclerView
            // Setting the adapter to null on view destroy unregisters the RecyclerView from the
            // fragment-scoped adapter, so a recreated view can attach the same adapter.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    attachedRecycler.adapter = null
                }
            })

            // Assigned only after the offset listener is set up, so getAppBarLayout returns null
            // until onViewCreated has run.
            appBarLayout = this.appBar

            val appBarFlow = viewModel.appBarFlow
            val appBarOwner = viewLifecycleOwner
            appBarOwner.lifecycleScope.launch {
                appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarFlow.collect {
                        // Null emissions are skipped, so the app bar keeps its last bound state.
                        it?.let(appBarItem::bindState)
                    }
                }
            }

            val textFieldFlow = viewModel.textFieldFlow
            val textFieldOwner = viewLifecycleOwner
            textFieldOwner.lifecycleScope.launch {
                textFieldOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    textFieldFlow.collect {
                        it?.let(textField::bindState)
                    }
                }
            }

            val suggestionsFlow = viewModel.suggestionsFlow
            val suggestionsOwner = viewLifecycleOwner
            suggestionsOwner.lifecycleScope.launch {
                suggestionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    suggestionsFlow.collect {
                        adapter.bindState(it)
                    }
                }
            }

            val sendEnabledFlow = viewModel.sendEnabledFlow
            val sendEnabledOwner = viewLifecycleOwner
            sendEnabledOwner.lifecycleScope.launch {
                sendEnabledOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sendEnabledFlow.collect {
                        // Only false hides the keyboard; true leaves the keyboard as it is.
                        if (it == false) {
                            hideKeyboard()
                        }
                    }
                }
            }
        }
    }

}
