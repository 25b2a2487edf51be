/*
 * Renders the battle pass prize screen: a list, a background image, two buttons and a
 * progress/error view, each fed by its own view model flow. onViewCreated sets up the list and
 * launches one collector per flow on the view lifecycle, then calls start(). Collectors run only
 * while the view is STARTED. The screen style is applied in onStart and reset in onStop, and the
 * adapter reference is dropped when the view is destroyed.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.prize

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.updatePaddings
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.raffle.battlepass.databinding.BattlePassPrizeBinding
import ru.melvilor.dmbonus.raffle.battlepass.utils.BattlePassViewUtils
import ru.melvilor.dmbonus.ui.getNavBarSystemInset
import ru.melvilor.dmbonus.zoo.R

class BattlePassPrizeFragment : BaseFragment() {

    private val binding by viewBinding { BattlePassPrizeBinding.bind(it) }

    override val viewModel: BattlePassPrizeViewModel by viewModels()

    /**
     * Kept so the contentFlow collector can push states into the list. It is null outside the
     * view's lifetime, which is why that collector uses a safe call.
     */
    private var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BattlePassPrizeFragment

    override val layoutId: Int
        get() = R.layout.fragment_battle_pass_prize_view

    override val defaultWindowBackground: Int get() {
        return R.color.battle_pass_prize_background_color
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no adapter once its view is gone.
        adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        BattlePassViewUtils.applyScreenStyle(this, true, true)
    }

    override fun onStop() {
        // Reset runs before super, mirroring onStart, where the style is applied after super.
        BattlePassViewUtils.resetScreenStyle(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(battlePassPrizeListView) {
                BattlePassViewUtils.setupListView(this@BattlePassPrizeFragment, this)
                // Keep the content above the navigation bar
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Falls back to 0 when the fragment has no activity or window. Below API 30 no
                    // bottom padding is set at all.
                    root.updatePaddings(bottom = activity?.window?.getNavBarSystemInset() ?: 0)
                }
                layoutManager = LinearLayoutManager(context)
                // The same instance is stored in the field and installed on the RecyclerView.
                setAdapter(RecyclerAdapter().also { this@BattlePassPrizeFragment.adapter = it })
            }

            with(viewModel) {
                // Each flow gets its own coroutine because collect suspends until cancelled. In
                // one coroutine, later collectors would never start. repeatOnLifecycle cancels
                // collection on stop and relaunches it on the next start.
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            backgroundFlow.collect { binding.battlePassPrizeBackgroundView.setImageResource(it) }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            contentFlow.collect { adapter?.bindState(it) }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            emailButtonFlow.collect { battlePassPrizeFirstButtonView.bindState(it) }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            closeButtonFlow.collect { battlePassPrizeSecondButtonView.bindState(it) }
                        }
                    }
                }
                viewLifecycleOwner.let { owner ->
                    owner.lifecycleScope.launch {
                        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            progressFlow.collect { battlePassPrizeErrorView.bindState(it) }
                        }
                    }
                }
                // Called only after all five collectors are launched, so no emission from the
                // flows is missed once the view is started.
                start()
            }
        }
    }
}
