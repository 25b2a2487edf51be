/*
 * Shows one help question and its HTML answer, driven by the state from HelpPageViewModel. On view
 * creation it looks up the views, sets up a back-and-title toolbar and passes the fragment
 * arguments to the view model. It then observes the view model's state and turns each update into
 * bindState calls. Link taps inside the answer go back to the view model for deep-link handling.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.nav.Navigator
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.analytics.Analytics

class HelpPageFragment : Hilt_HelpPageFragment(),
    HelpPage.View {

    override val viewModel: HelpPageViewModel by viewModels()
    lateinit var nav: Navigator
    private lateinit var progressError: BigProgressErrorView
    private lateinit var answer: HtmlTextView
    private lateinit var question: TextView
    private lateinit var toolbar: DmToolbarView

    /**
     * Shows the progress/error overlay while loading or failed and hides it once Idle. The
     * question and answer are only filled in when the state carries a question.
     */
    override fun bindState(state: HelpPage.State) {
        if (state.requestState is RequestState.Progress) {
            progressError.visibility = View.VISIBLE
        } else if (state.requestState is RequestState.Error) {
            progressError.visibility = View.VISIBLE
        } else if (state.requestState is RequestState.Idle) {
            progressError.visibility = View.GONE
        }
        progressError.bindState(state.requestState)
        state.question?.let {
            question.text = it.question
            progressError.bindState(state.requestState)
            // The listener is set again on every bind before the HTML is rendered, so link taps in
            // the new answer go to onUrlClick.
            answer.setOnClickATagListener { widget, text, url -> onUrlClick(widget, text, url) }
            // The image getter lets images in the answer's HTML load over HTTP into this same text
            // view.
            answer.setHtml(it.answer, HtmlHttpImageGetter(answer))
        }
    }

    override val layoutId: Int? = R.layout.help_page_fragment

    override val screenName = Analytics.ScreenName.HelpPage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion assumes the base class inflates the view from layoutId.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        progressError = view.findViewById(R.id.help_page_progress_error)
        answer = view.findViewById(R.id.help_page_answer)
        answer.typeface = ResourcesCompat.getFont(requireContext(), R.font.circe_rounded_regular)
        question = view.findViewById(R.id.help_page_question)
        toolbar = view.findViewById(R.id.help_page_toolbar)
        // The toolbar's back action calls the view model rather than the fragment, so navigation
        // stays in one place.
        toolbar.bindState(
            DmToolbar.asBackAndTitle(
                { viewModel.back() },
                requireContext().getString(ru.melvilor.dmbonus.ui.R.string.faq_title)
            )
        )

        // Without arguments, start is never called, so no load begins and the overlay stays as
        // laid out.
        arguments?.let {
            viewModel.start(it)
        }

        // The observer is tied to the view lifecycle, so updates stop reaching views that
        // onDestroyView has released.
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
    }

    override val defaultWindowBackground = R.color.colorWhite

    /**
     * LiveData may deliver null, and null states are dropped here.
     */
    private fun onStateChanged(state: HelpPage.State?) {
        state?.let {
            bindState(state)
        }
    }

    /**
     * Returns true, marking the click as handled, only when the tag had a URL to forward.
     */
    private fun onUrlClick(widget: View, text: String?, url: String?): Boolean {
        url?.let {
            viewModel.urlClicked(it)
        }
        return url != null
    }
}
