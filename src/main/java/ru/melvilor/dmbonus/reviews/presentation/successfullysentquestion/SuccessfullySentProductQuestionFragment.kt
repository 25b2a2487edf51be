/*
 * Shows the confirmation screen after a product question or answer has been sent. getScreenName
 * reads the navigation arguments itself to tell the two cases apart for analytics. onViewCreated
 * first calls the view model's start, which fills the states. It then collects the toolbar, button
 * and subtitle states into the matching views. Each collector runs only while the view lifecycle
 * is at least STARTED.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.BaseVmFragment
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.nav.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.databinding.SuccessfullySentProductQuestionFragmentBinding
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class SuccessfullySentProductQuestionFragment : BaseVmFragment() {

    /**
     * Falls back to the question screen name when there are no arguments, no args under KEY_ARGS,
     * or a type that is neither Question nor Answer.
     */
    override fun getScreenName(): Analytics.ScreenName {
        val arguments = arguments
        val args: SuccessfullySentProductQuestionArgs? = if (arguments != null) {
            // From API 33 the typed getParcelable overload is used; older releases only have the
            // untyped, deprecated getter, so its result is narrowed with a safe cast that yields
            // null on a different type.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("KEY_ARGS", SuccessfullySentProductQuestionArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("KEY_ARGS") as? SuccessfullySentProductQuestionArgs
            }
            parcelable as SuccessfullySentProductQuestionArgs?
        } else {
            null
        }
        return when (args?.type) {
            is SuccessfullySentProductQuestionArgs.Type.Question -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
            is SuccessfullySentProductQuestionArgs.Type.Answer -> Analytics.ScreenName.SuccessfullySentProductAnswerFragment
            else -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
        }
    }

    override val viewModel: SuccessfullySentProductQuestionViewModel by viewModels()
    private val binding: SuccessfullySentProductQuestionFragmentBinding by viewBinding(
        SuccessfullySentProductQuestionFragmentBinding::bind
    )
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val layoutId: Int
        get() = R.layout.successfully_sent_product_question_fragment

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // start runs before the collectors launch, so by the time collection begins the states
        // normally hold values rather than their initial null.
        with(viewModel) {
            start()
            val toolbar = binding.successfullySentProductQuestionToolbar
            val toolbarOwner = viewLifecycleOwner
            toolbarOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view stops and restarts it on
                // STARTED, so views are not updated while off screen and each restart re-applies
                // the latest state.
                toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // filterNotNull skips the null each state flow holds until start has set it.
                    toolbarState.filterNotNull().collect { toolbar.setState(it) }
                }
            }
            val button = binding.successfullySentProductQuestionButton
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.filterNotNull().collect { button.setState(it) }
                }
            }
            val subtitleOwner = viewLifecycleOwner
            subtitleOwner.lifecycleScope.launch {
                subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The subtitle flow stays null when the args carry no type, so in that case
                    // the layout's own subtitle text is left unchanged.
                    subtitleState.filterNotNull().collect { screenState ->
                        binding.successfullySentProductQuestionSubtitle.text = screenState.subtitle
                    }
                }
            }
        }
    }
}
