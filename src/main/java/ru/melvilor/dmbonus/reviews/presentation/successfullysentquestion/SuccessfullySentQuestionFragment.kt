/*
 * Shows the confirmation screen after a product question or answer has been sent. The analytics
 * screen name comes from the type inside the parcelable args stored under "KEY_ARGS". When the
 * view is created, the fragment starts the view model and then launches three coroutines on the
 * view lifecycle. They collect the toolbar, button and subtitle state flows while the view is at
 * least STARTED and bind each value to its view. The binding is created lazily through
 * FragmentBinder, which checks every required child view before calling the generated bind.
 */
package ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.newreviews.databinding.SuccessfullySentProductQuestionFragmentBinding
import ru.melvilor.dmbonus.reviews_api.nav.model.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class SuccessfullySentQuestionFragment : SuccessfullySentQuestionBaseFragment() {

    /**
     * The args are parsed again on every read because this is a getter. Missing arguments, missing
     * args or any type other than Answer all resolve to the question screen name; for example,
     * Type.Answer gives SuccessfullySentProductAnswerFragment.
     */
    override val screenName: Analytics.ScreenName get() {
        val args = arguments?.let {
            BundleCompat.getParcelable(
                it,
                "KEY_ARGS",
                SuccessfullySentProductQuestionArgs::class.java
            )
        }
        return when (args?.type) {
            is SuccessfullySentProductQuestionArgs.Type.Question -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
            is SuccessfullySentProductQuestionArgs.Type.Answer -> Analytics.ScreenName.SuccessfullySentProductAnswerFragment
            else -> Analytics.ScreenName.SuccessfullySentProductQuestionFragment
        }
    }


    override val viewModel by viewModels<SuccessfullySentProductQuestionViewModel>()

    private val binding by viewBindingLazy(FragmentBinder)

    override val defaultBackgroundColor: Int? = R.color.base_light4

    override val layoutRes: Int? = R.layout.successfully_sent_product_question_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before any collector is launched. It runs again each time the view is
        // recreated, for example after returning from the back stack.
        viewModel.start()

        val toolbarState = viewModel.toolbarState
        val toolbar = binding.successfullySentProductQuestionToolbar
        // The coroutines use the view lifecycle instead of the fragment's own lifecycle. That way,
        // collection ends when the view is destroyed and never touches a destroyed view.
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            // ToolbarLifecycleCollector suspends until the view lifecycle is destroyed, so this
            // launched coroutine lives exactly as long as the view.
            ToolbarLifecycleCollector(toolbarOwner, Lifecycle.State.STARTED, toolbarState, toolbar)
        }

        val buttonState = viewModel.buttonState
        val button = binding.successfullySentProductQuestionButton
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state is skipped, so the button keeps the last state it was bound with.
                buttonState.collect { it?.let(button::bindState) }
            }
        }

        val subtitleState = viewModel.subtitleState
        val subtitleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the toolbar and button, a null subtitle state is not skipped: it sets the
                // text to null and clears the subtitle. The binding is read on each emission.
                subtitleState.collect { binding.successfullySentProductQuestionSubtitle.text = it?.subtitle }
            }
        }
    }

    // Binds the fragment layout, failing with the name of the first missing required view.
    private object FragmentBinder : Function1<View, SuccessfullySentProductQuestionFragmentBinding> {

        /**
         * The views are checked in a fixed order: button, icon, subtitle, title, toolbar. The
         * first one that is absent raises the exception, even if later ones are absent too. The
         * views found here are only used for the check; the returned binding comes from
         * bind(view), which looks them up again.
         */
        override fun invoke(view: View): SuccessfullySentProductQuestionFragmentBinding {
            val successfullySentProductQuestionButton: ButtonItemView? = ViewBindings.findChildViewById(view, R.id.successfully_sent_product_question_button)
            if (successfullySentProductQuestionButton == null) {
                val missingId = view.resources.getResourceName(R.id.successfully_sent_product_question_button)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val successfullySentProductQuestionIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.successfully_sent_product_question_icon)
            if (successfullySentProductQuestionIcon == null) {
                val missingId = view.resources.getResourceName(R.id.successfully_sent_product_question_icon)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val successfullySentProductQuestionSubtitle: DmTextView? = ViewBindings.findChildViewById(view, R.id.successfully_sent_product_question_subtitle)
            if (successfullySentProductQuestionSubtitle == null) {
                val missingId = view.resources.getResourceName(R.id.successfully_sent_product_question_subtitle)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val successfullySentProductQuestionTitle: DmTextView? = ViewBindings.findChildViewById(view, R.id.successfully_sent_product_question_title)
            if (successfullySentProductQuestionTitle == null) {
                val missingId = view.resources.getResourceName(R.id.successfully_sent_product_question_title)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            val successfullySentProductQuestionToolbar: DmToolbarView? = ViewBindings.findChildViewById(view, R.id.successfully_sent_product_question_toolbar)
            if (successfullySentProductQuestionToolbar == null) {
                val missingId = view.resources.getResourceName(R.id.successfully_sent_product_question_toolbar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            return SuccessfullySentProductQuestionFragmentBinding.bind(view)
        }
    }

}
