/*
 * Shows a chat-style onboarding screen whose three message bubbles fade in as the view model emits
 * text paired with a slot index. On view creation the fragment colours the system bars and
 * background with the primary colour, shrinks message text on narrow screens, places the logo at a
 * fraction of screen height and sends back presses to the view model's navigator. Two flows are
 * collected only while the view is at least STARTED: selectedItem reveals bubbles, and each
 * non-null content value re-applies the bar colours and asks a StatusBarOwner activity to refresh
 * its status bar.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.chatonboarding.databinding.ChatOnboardingBinding
import ru.melvilor.dmbonus.ext.postSafe
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.uikit.dmtextview.TightDmTextView
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.isProjectDm
import ru.melvilor.dmbonus.zoo.R

class ChatOnboardingFragment : BaseFragment() {

    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    private val binding: ChatOnboardingBinding by viewBinding(BINDING_INFLATER)

    private val viewModel: ChatOnboardingViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Created enabled, so every back press goes to viewModel.nav.pop(); because it is added with
     * viewLifecycleOwner, it is removed when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.nav.pop()
        }
    }

    override val layoutId get() = R.layout.fragment_chat_onboarding
    override val screenName get() = Analytics.ScreenName.OnboardingChat
    override val defaultWindowBackground get() = R.color.primary

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so the screen is reported again each time the view is
        // recreated.
        analytics.setCurrentScreen(requireActivity(), Analytics.ScreenName.OnboardingChat.value)
        setReportScreenView()
        return inflater.inflate(R.layout.fragment_chat_onboarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.let {
            it.changeSystemBarsColorByRes(R.color.primary, R.color.primary, false)
        }
        viewModel.start()
        binding.root.setBackgroundResource(R.color.primary)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // A width of 640 dp or less, for example 360, sets all three messages to 16 sp; wider
        // screens keep the sizes from the layout.
        val isSmall = ScreenUtils.screenWidthDp() <= 640

        // Smaller message text on small screens
        if (isSmall) {
            binding.run {
                firstMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                secondMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                thirdMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }

        // Logo is placed at 35% of the screen height
        val screenHeight = ScreenUtils.screenHeight()
        // For example, a screen height of 2000 gives a top margin of 700, with the fraction
        // truncated by toInt.
        val startMargin = (screenHeight * 0.35f).toInt()
        val logoParams = binding.logoImg.layoutParams as ConstraintLayout.LayoutParams
        logoParams.topMargin = startMargin
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout so the margin takes effect.
        binding.logoImg.layoutParams = logoParams

        if (buildConfigProvider.isProjectDm) {
            binding.logoProjectDm.visibility = View.VISIBLE
        }

        // Null values are dropped, so nothing is revealed until the first item arrives; positions
        // other than 0, 1 and 2 are ignored.
        val selectedItem = viewModel.selectedItem.filterNotNull()
        val selectedItemOwner = viewLifecycleOwner
        selectedItemOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; revealMessage's alpha check
            // keeps bubbles that are already shown from being changed again.
            selectedItemOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedItem.collect { (text, position) ->
                    when (position) {
                        0 -> revealMessage(binding.firstMessage, text)
                        1 -> revealMessage(binding.secondMessage, text)
                        2 -> revealMessage(binding.thirdMessage, text)
                    }
                }
            }
        }

        val content = viewModel.content
        val contentOwner = viewLifecycleOwner
        contentOwner.lifecycleScope.launch {
            contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                content.collect {
                    // Null content leaves the bars untouched; the bar colours are re-applied with
                    // isLight set to false.
                    if (it != null) {
                        activity?.window?.let { window ->
                            window.changeSystemBarsColorByRes(isLight = false)
                        }
                        (activity as? StatusBarOwner)?.updateStatusBar()
                    }
                }
            }
        }
    }

    /**
     * Acts only on a bubble that is still fully transparent, so later items for the same slot
     * cannot replace its text once the fade has begun. The text is set first, and the fade to full
     * opacity is posted through postSafe with the fragment passed in.
     */
    private fun revealMessage(view: TightDmTextView, text: String) {
        if (view.alpha == 0f) {
            view.text = text
            view.postSafe(this) {
                view.animate()
                    .alpha(1f)
            }
        }
    }

    companion object {
        private val LOGO_SPACING_PX = 64.dpToPx()

        /**
         * Binds the already inflated root view, which onCreateView returns, to the generated
         * binding used by the viewBinding delegate.
         */
        private val BINDING_INFLATER: (View) -> ChatOnboardingBinding = { v ->
            ChatOnboardingBinding.bind(v)
        }
    }
}
