/*
 * Shows a fork screen in the cabinet auth flow and binds it to CabinetBonusCardForkViewModel: a
 * feature-flagged button that calls onClickHave, a create button, a toolbar, a progress view and a
 * rules text. onCreate passes the fragment arguments to the view model. onViewCreated looks up the
 * views, picks the text gravity and the image or animation variant from build config, then
 * subscribes to the view model's states. Back presses and taps go to the view model, which does
 * all navigation. View references are valid only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.fork

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.trackScreen
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.delegate.lazyBoolean
import ru.melvilor.dmbonus.utils.register
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusCardForkFragment : BaseFragment() {

    /**
     * Nullable because they exist only while the view does; set in onViewCreated and cleared in
     * onDestroyView.
     */
    private var toolbar: DmToolbarView? = null
    private var progressView: ProgressFullView? = null
    private var haveButton: View? = null
    private var createButton: ButtonItemView? = null
    private var animationView: LottieAnimationView? = null
    private var image: ImageView? = null
    private var text: DmTextView? = null
    private var rulesText: DmTextView? = null

    /**
     * Kept as a delegate so the fragment can call the concrete view model's methods, while
     * viewModel below exposes the same instance as BaseViewModel.
     */
    private val viewModelDelegate = viewModels<CabinetBonusCardForkViewModel>()

    override val layoutId get() = R.layout.fragment_cabinet_bonus_card_fork

    override val viewModel: BaseViewModel by viewModelDelegate

    override val defaultWindowBackground = R.color.baselight5

    override val screenName get() = Analytics.ScreenName.CabinetBonusCardFork

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs only when arguments exist; without them the view model keeps its default
        // screen state, Auth.
        arguments?.let { args ->
            viewModelDelegate.value.start(args)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen tracks it again, not only on first
        // creation.
        trackScreen()
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the references to the destroyed hierarchy are
        // dropped; any late observer callback then hits the null-safe calls and does nothing.
        super.onDestroyView()
        toolbar = null
        progressView = null
        haveButton = null
        createButton = null
        animationView = null
        image = null
        text = null
        rulesText = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        register(this, backPressedCallback)

        val vm = viewModelDelegate.value

        toolbar = view.findViewById(R.id.cabinet_bonus_card_fork_toolbar)
        haveButton = view.findViewById(R.id.cabinet_bonus_card_fork_have_btn)
        createButton = view.findViewById(R.id.cabinet_bonus_card_fork_create_btn)
        progressView = view.findViewById(R.id.progress_view)
        animationView = view.findViewById(R.id.cabinet_bonus_card_fork_animation_view)
        image = view.findViewById(R.id.cabinet_bonus_card_fork_image)
        text = view.findViewById(R.id.cabinet_bonus_card_fork_text)
        rulesText = view.findViewById(R.id.cabinet_bonus_card_fork_rules_text)
        // Without a LinkMovementMethod, the clickable spans built in the view model would not
        // react to taps.
        rulesText?.movementMethod = LinkMovementMethod.getInstance()

        // The centered-layout check also forces the static image in the branch below.
        if (BuildConfigUtils.isCenteredLayout(buildConfigProvider)) text?.gravity = Gravity.CENTER
        // Either the static image or the animation is shown, never both
        if (BuildConfigUtils.isAnimatedLayout(buildConfigProvider) || BuildConfigUtils.isCenteredLayout(buildConfigProvider)) {
            animationView?.visibility = View.GONE
            image?.visibility = View.VISIBLE
        } else {
            animationView?.visibility = View.VISIBLE
            image?.visibility = View.GONE
        }

        haveButton?.apply {
            // When the flag is off, the button is hidden and gets no click listener at all.
            visibility = if (bonusCardFeatureEnabled) View.VISIBLE else View.GONE
            if (bonusCardFeatureEnabled) setOnClickListener { vm.onClickHave() }
        }

        observe(vm.toolbarState) { toolbar?.bindState(it) }

        observe(vm.requestState) { progressView?.bindState(it) }

        observe(vm.buttonState) { createButton?.bindState(it) }

        // Collection runs only while the view is STARTED and restarts on the next start;
        // rulesTextFlow is a StateFlow, so each restart replays the latest value, which stays null
        // and leaves the text empty when the build flag is off.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vm.rulesTextFlow.collect { rulesText?.text = it }
            }
        }
    }

    /**
     * Enabled from creation, so the system back never does the default pop here; it always goes to
     * onBack, which opens authorization.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModelDelegate.value.onBack()
        }
    }

    /**
     * Evaluated once, on first access in onViewCreated, so feature must be set by then; later flag
     * changes do not reach this fragment instance.
     */
    private val bonusCardFeatureEnabled by lazyBoolean { feature.isEnabled(FeatureFlag.AuthorizationEnterBonusCardFeature) }

    /**
     * Must be assigned before onViewCreated, otherwise the lazy flag read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: FeatureFlags

    lateinit var buildConfigProvider: BuildConfigProvider
}
