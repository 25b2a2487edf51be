/*
 * Shows a confirmation screen after a product question or answer is sent, drawing its toolbar,
 * button and subtitle from three state flows on its view model. When the view is created, the
 * fragment calls the view model's start and then launches one collector per flow in the view
 * lifecycle scope, each passing states to a binding call. The analytics screen name comes from the
 * parcelable args stored under "KEY_ARGS".
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.nav.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.databinding.SuccessfullySentProductQuestionFragmentBinding

class SuccessfullySentProductQuestionFragment : Hilt_SuccessfullySentProductQuestionFragment() {

    override val layoutId = R.layout.successfully_sent_product_question_fragment

    /**
     * Declared as a getter, so the arguments are read again on every access rather than once when
     * the fragment is built.
     */
    override val screenName get() = mapScreenName()

    override val defaultWindowBackground: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.baselight5

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the fragment stays alive.
     */
    override val viewModel: SuccessfullySentProductQuestionViewModel by viewModels()
    private val binding by viewBinding(SuccessfullySentProductQuestionFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun SuccessfullySentProductQuestionFragmentBinding.bindScreenState(state: SuccessfullySentProductQuestionViewModel.ScreenState) {
        successfullySentProductQuestionSubtitle.setText(state.subtitle)
    }

    private fun mapScreenName(): Analytics.ScreenName {
        val args = arguments?.getParcelable<SuccessfullySentProductQuestionArgs>("KEY_ARGS")
        // Missing args, a null type or any other type fall back to the question screen name; only
        // Answer yields the answer name.
        return when (args?.type) {
            is SuccessfullySentProductQuestionArgs.Type.Question -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
            is SuccessfullySentProductQuestionArgs.Type.Answer -> Analytics.ScreenName.SuccessfullySentProductAnswerFragment
            else -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
        }
    }

    // Each state flow is collected while the view lifecycle is at least STARTED
    private fun observeViewModel(): Job = with(binding) {
        // Runs on every view creation, so a fragment whose view is rebuilt calls start again.
        viewModel.start()
        with(viewModel) {
            val toolbarOwner = viewLifecycleOwner
            // Using viewLifecycleOwner ties each collector to the view, so collection stops before
            // the binding's views are destroyed.
            toolbarOwner.lifecycleScope.launch {
                toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarState.collect { state ->
                        successfullySentProductQuestionToolbar.bindState(state)
                    }
                }
            }
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.collect { state ->
                        successfullySentProductQuestionButton.bindState(state)
                    }
                }
            }
            val screenOwner = viewLifecycleOwner
            // This last launch is the expression the function returns, so its Job is the
            // screen-state collector; onViewCreated ignores it.
            screenOwner.lifecycleScope.launch {
                screenOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null states are skipped, leaving the subtitle unchanged until a non-null
                    // state arrives.
                    screenState.collect { state ->
                        state?.let { binding.bindScreenState(it) }
                    }
                }
            }
        }
    }
}
