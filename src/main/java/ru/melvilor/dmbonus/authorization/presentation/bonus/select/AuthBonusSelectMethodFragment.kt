/*
 * Shows a bonus card selection screen whose content is driven entirely by the view model's flows,
 * plus an image chosen by build type. After the view is created, it registers a back handler, sets
 * up the image, and starts one lifecycle-bound collector per flow, each feeding one child view. A
 * back press does not navigate directly: it fetches a reason from the view model's interactor and
 * passes it to closeWithReason. The binding is assembled by hand from the root view, and it fails
 * immediately if a required child is missing.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthBonusSelectMethodBinding
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.BackPressUtils
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.zoo.R

internal class AuthBonusSelectMethodFragment : BaseBonusSelectFragment() {
    override val layoutId: Int
        get() = R.layout.fragment_auth_bonus_select_method_view
    private val binding by viewBinding(BindingInflater)
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetBonusCardFork
    override val viewModel: AuthBonusSelectMethodViewModel by viewModels()
    /**
     * Field injected, so it is read only in onViewCreated, after injection has run.
     */
    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    /**
     * Built when the fragment is constructed and enabled from the start (true), so once registered
     * it handles every back press instead of the default navigation.
     */
    private val onBackPressedCallback = BackPressedCallback()
    private inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewModel = viewModel
            // The flow is launched in viewModelScope rather than a view scope, so closeWithReason
            // can still run if the view is destroyed before the reason arrives; every emission
            // triggers a close call.
            viewModel.getReasonInteractor.invoke(Unit)
                .map { it.data }
                .onEach { viewModel.closeWithReason(it) }
                .launchIn(viewModel.viewModelScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, so back presses are intercepted only after the view exists.
        BackPressUtils.addCallback(this, onBackPressedCallback)
        with(binding) {
            with(authBonusSelectLottieView) {
                // Debug builds show a static drawable; other builds load the raw Lottie animation
                // and loop it without end.
                if (BuildConfigUtils.isDebugBuild(buildConfigProvider)) {
                    setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_bonuscard_ok)
                } else {
                    setAnimation(ru.melvilor.dmbonus.ui.R.raw.cabinet_landing_qr)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
            // Each flow gets its own collector, so one slow or silent flow does not delay updates
            // to the other views.
            viewModel.appBarFlow.collectWhenStarted {
                authBonusSelectAppbarView.bindState(it)
            }
            viewModel.existTextFlow.collectWhenStarted {
                authBonusSelectExistActionView.bindState(it)
            }
            viewModel.createButtonFlow.collectWhenStarted {
                authBonusSelectCreateActionView.bindState(it)
            }
            viewModel.requestStateFlow.collectWhenStarted {
                authBonusSelectProgressView.bindState(it)
            }
            viewModel.rulesTextFlow.collectWhenStarted {
                authBonusSelectRulesTextView.bindState(it)
            }
        }
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> Flow<T>.collectWhenStarted(crossinline action: suspend (T) -> Unit) {
        // viewLifecycleOwner is only available while the fragment has a view, so this helper must
        // be called from onViewCreated or later.
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        owner.lifecycleScope.launch {
            // The collect block is cancelled when the view drops below STARTED and restarted each
            // time it reaches STARTED again, so a cold flow is collected from its beginning on
            // every restart.
            owner.repeatOnLifecycle(state) {
                this@collectWhenStarted.collect { action(it) }
            }
        }
    }

    /**
     * Stateless function object that maps the root view to the binding; each required child is
     * looked up by ID.
     */
    private object BindingInflater : (View)->AuthBonusSelectMethodBinding {
        override fun invoke(view: View): AuthBonusSelectMethodBinding {
            // Every lookup uses the same fail-fast pattern: a null result returns through
            // missingView, which always throws.
            val authBonusSelectAppbarView = ViewBindings.findChildViewById<AppBarItemView>(view, R.id.auth_bonus_select_appbar_view) ?: return missingView(view, R.id.auth_bonus_select_appbar_view)
            val authBonusSelectCreateActionView = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.auth_bonus_select_create_action_view) ?: return missingView(view, R.id.auth_bonus_select_create_action_view)
            val authBonusSelectExistActionView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_bonus_select_exist_action_view) ?: return missingView(view, R.id.auth_bonus_select_exist_action_view)
            val authBonusSelectLottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.auth_bonus_select_lottie_view) ?: return missingView(view, R.id.auth_bonus_select_lottie_view)
            val authBonusSelectProgressView = ViewBindings.findChildViewById<ProgressFullView>(view, R.id.auth_bonus_select_progress_view) ?: return missingView(view, R.id.auth_bonus_select_progress_view)
            val authBonusSelectRulesTextView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.auth_bonus_select_rules_text_view) ?: return missingView(view, R.id.auth_bonus_select_rules_text_view)
            // The title view must be present but is not passed to the binding.
            ViewBindings.findChildViewById<DmTextView>(view, R.id.auth_bonus_select_title_view) ?: return missingView(view, R.id.auth_bonus_select_title_view)
            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            return AuthBonusSelectMethodBinding(
                view as ConstraintLayout,
                authBonusSelectAppbarView,
                authBonusSelectCreateActionView,
                authBonusSelectExistActionView,
                authBonusSelectLottieView,
                authBonusSelectProgressView,
                authBonusSelectRulesTextView
            )
        }

        /**
         * The Nothing return type is what lets the call stand on the right of the elvis operator
         * in the lookups above.
         */
        private fun missingView(view: View, id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
