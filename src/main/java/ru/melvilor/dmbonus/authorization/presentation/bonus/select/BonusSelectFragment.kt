/*
 * Shows the bonus-card selection screen. The header image depends on the BuildConfigProvider
 * checks: a static drawable or a looping Lottie animation. Five view-model flows are then bound to
 * the app bar, the existing-card item, the create button, the progress indicator and the rules
 * text. Each flow is collected in its own coroutine tied to the view lifecycle, so it restarts on
 * STARTED and is cancelled below it.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieDrawable
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.utils.addBackCallback
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UiKitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class BonusSelectFragment : BonusSelectBaseFragment() {

    /**
     * Field-injected and read in onViewCreated, so injection must happen before the view is
     * created or the lateinit access throws.
     */
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    override val viewModel by viewModels<BonusSelectViewModel>()

    override val screenName get() = Analytics.ScreenName.CabinetBonusCardFork

    override val defaultBackgroundColor: Int get() = ZooR.color.base_light4
    override val layoutRes: Int get() = ZooR.layout.fragment_auth_bonus_select_method_view

    private val binding by viewBindingLazy(BonusSelectViewBinder())

    // Back is first offered to the interceptor; only if it does not consume it the screen is popped.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Enabled from construction, so while registered every back press is forwarded to the view
        // model.
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addBackCallback(backPressedCallback)

        binding.animation.apply {
            when {
                // The isEsheBuild and isZooBuild branches set the same static drawable; only other
                // builds load and play the animation.
                buildConfigProvider.isEsheBuild() -> {
                    setImageResource(UiKitR.drawable.ic_art_bonuscard_ok)
                }
                buildConfigProvider.isZooBuild() -> {
                    setImageResource(UiKitR.drawable.ic_art_bonuscard_ok)
                }
                else -> {
                    setAnimation(UiR.raw.cabinet_landing_qr)
                    // INFINITE makes the QR animation loop with no end count.
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }

        // Captured once so every collector below binds into this view's binding.
        val viewBinding = binding
        with(viewModel.appBarState) {
            val appBarItem = viewBinding.appBarItem
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null states are skipped, so the app bar keeps whatever state it was last
                    // bound to.
                    collect { it?.let(appBarItem::bindState) }
                }
            }
        }
        with(viewModel.existsCardFlow) {
            val firstItem = viewBinding.firstItem
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { it?.let(firstItem::bindState) }
                }
            }
        }
        with(viewModel.createButtonFlow) {
            val button = viewBinding.button
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { it?.let(button::bindState) }
                }
            }
        }
        with(viewModel.requestStateFlow) {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null is not skipped here: isInvisible hides the spinner but keeps its layout
                    // space. For example, null or an idle state hides it, and any non-idle state
                    // shows it.
                    collect { viewBinding.progress.isInvisible = it == null || it.isIdle() }
                }
            }
        }
        with(viewModel.rulesTextFlow) {
            val secondItem = viewBinding.secondItem
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Like the other item flows, null leaves the rules text at its previous state.
                    collect { it?.let(secondItem::bindState) }
                }
            }
        }
    }
}
