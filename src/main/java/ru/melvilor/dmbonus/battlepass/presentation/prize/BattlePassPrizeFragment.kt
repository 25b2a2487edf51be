/*
 * Displays the battle pass prize screen by binding the view model's header, list, two buttons and
 * request state to the layout through the PrizeViewBinder binding. onViewCreated applies insets,
 * attaches a new adapter and launches five collectors on viewLifecycleOwner. Each collector runs
 * only while the view is STARTED. viewModel.start() is called last. The adapter is reachable
 * through recyclerAdapter only between onViewCreated and onDestroyView. onStart and onStop switch
 * the bars' appearance and restore it.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.battlepass.utils.applyStatusBarPadding
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.getNavBarSystemInset
import ru.melvilor.dmbonus.zoo.R

class BattlePassPrizeFragment : PrizeBaseFragment() {

    override val screenName = Analytics.ScreenName.BattlePassPrizeFragment

    override val viewModel by viewModels<BattlePassPrizeViewModel>()

    val binding by viewBindingLazy(PrizeViewBinder())

    override val layoutRes get() = R.layout.fragment_battle_pass_prize_view

    override val defaultBackgroundColor get() = R.color.battle_pass_prize_background_color

    /**
     * Non-null only while a view exists: assigned when the adapter is built and cleared in
     * onDestroyView.
     */
    internal var recyclerAdapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // Dropping the reference before the view is torn down keeps the fragment from holding an
        // adapter of a destroyed view. The next onViewCreated replaces it.
        recyclerAdapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which passes true, true back while the screen is not visible.
        applyBarsAppearance(false, false)
    }

    override fun onStop() {
        applyBarsAppearance(true, true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyStatusBarPadding(binding.recyclerView)

        // Keeps the content above the navigation bar on API 30+
        val root = binding.root
        if (Build.VERSION.SDK_INT >= 30) {
            val navBarInset = activity?.window?.getNavBarSystemInset()
            // When no activity or window is attached, the inset is null and orZeroInt gives a
            // bottom padding of 0.
            root.setPaddingOrKeep(bottom = navBarInset.orZeroInt())
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            // The instance set on the list and the one stored in recyclerAdapter are the same
            // object.
            adapter = RecyclerAdapter().also { recyclerAdapter = it }
        }

        // Each collector runs only while the view is STARTED and restarts on every start.
        val owner = viewLifecycleOwner
        val started = Lifecycle.State.STARTED
        owner.lifecycleScope.launch {
            // filterNotNull holds back rendering until the view model emits a non-null header.
            PrizeBindingCollector(owner, started, viewModel.headerFlow.filterNotNull(), this@BattlePassPrizeFragment).collect()
        }
        owner.lifecycleScope.launch {
            PrizeListCollector(owner, started, viewModel.contentFlow.filterNotNull(), this@BattlePassPrizeFragment).collect()
        }
        owner.lifecycleScope.launch {
            // The button flows are not filtered, so null values reach these collectors too.
            FirstButtonCollector(owner, started, viewModel.buttonFlow, binding.button).collect()
        }
        owner.lifecycleScope.launch {
            SecondButtonCollector(owner, started, viewModel.closeButtonFlow, binding.secondaryButton).collect()
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(started) {
                viewModel.requestFlow.filterNotNull().collect { binding.progressError.bindState(it) }
            }
        }

        // This runs after the collectors are launched. They only start collecting once the view
        // reaches STARTED.
        viewModel.start()
    }
}
