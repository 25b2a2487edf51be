/*
 * Shows a services provider's welcome screen: it looks up its views, starts the view model with
 * the fragment arguments and saved state, sizes the logo to the screen width, and then renders
 * five view model flows (progress, toolbar, provider content, agreement text and continue button).
 * Each flow is collected in its own coroutine tied to the view lifecycle, so rendering pauses
 * below STARTED and stops when the view is destroyed. Provider emissions rebuild the details and
 * requirements lists from scratch. View references live only between onViewCreated and
 * onDestroyView.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.R.id as ViewIds

class WelcomeScreenFragment : WelcomeScreenBase() {

    override val screenName = Analytics.ScreenName.ServicesProviderWelcomeScreenFragment

    override val defaultBackgroundColor: Int? = R.color.base_light4

    override val layoutRes = R.layout.fragment_services_provider_welcome_screen

    /**
     * The view model is scoped to this fragment and created lazily on first access, which happens
     * in the start call in onViewCreated.
     */
    override val viewModel: WelcomeScreenViewModel by viewModels()

    private var toolbarView: DmToolbarView? = null
    private var logoView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var descriptionView: TextView? = null
    private var detailsContainer: LinearLayout? = null
    private var requirementsContainer: LinearLayout? = null
    private var continueButton: ButtonItemView? = null
    private var agreementView: AppCompatTextView? = null

    private var progressView: BigProgressErrorView? = null

    /**
     * The fragment can outlive its view, so every view reference is dropped here to stop it
     * holding the destroyed hierarchy. The collectors use safe calls, so a late emission after
     * this point does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbarView = null
        logoView = null
        titleView = null
        descriptionView = null
        detailsContainer = null
        requirementsContainer = null
        continueButton = null
        agreementView = null
        progressView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is started before any flow is collected, so the first values the
        // collectors see already reflect the arguments and any restored state.
        viewModel.start(requireArguments(), savedInstanceState)

        toolbarView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_toolbar)
        logoView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_logo)
        titleView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_title)
        descriptionView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_description)
        detailsContainer = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_details)
        requirementsContainer = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_requirements)
        continueButton = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_continue_button)
        agreementView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_agreement)
        progressView = view.findViewById(ViewIds.fragment_services_provider_welcome_screen_progress)

        // Scale the logo height with the screen width, relative to a 376dp wide design.
        val imageWidth = 376.dp.toPx()
        val imageHeightFix = 100.dp.toPx().toFloat()
        val screenWidth = ScreenMetrics.screenWidth()
        // This uses float division, so the ratio is not truncated. For example, if 376dp is
        // 1034px, 100dp is 275px and the screen is 1080px wide, the height is 1080 / 1034 * 275 ≈
        // 287.2, which becomes 287px.
        val imageHeight = (screenWidth.toFloat() / imageWidth * imageHeightFix).toInt()
        // If the logo has no layout params yet, the safe call skips this and the height stays as
        // declared in the layout.
        logoView?.layoutParams?.height = imageHeight

        // Each view state flow is collected while the view lifecycle is at least STARTED.
        val progressFlow = viewModel.progressFlow
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressFlow.collect {
                    progressView?.bindState(it)
                }
            }
        }

        val toolbarFlow = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarFlow.collect {
                    toolbarView?.bindState(it)
                }
            }
        }

        val providerFlow = viewModel.providerFlow
        val providerOwner = viewLifecycleOwner
        providerOwner.lifecycleScope.launch {
            providerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                providerFlow.collect {
                    // A null provider leaves whatever content was last shown untouched.
                    if (it != null) {
                        val description = it.description
                        val logoUrl = it.logoUrl
                        // An empty URL shows the placeholder directly. A non-empty URL shows the
                        // same drawable while the image loads and if loading fails.
                        if (logoUrl.isNotEmpty()) {
                            logoView?.load(
                                imageUrl = logoUrl,
                                placeholderResId = R.drawable.ic_services_icon_placeholder_light_blue,
                                errorResId = R.drawable.ic_services_icon_placeholder_light_blue,
                            )
                        } else {
                            logoView?.setImageResource(R.drawable.ic_services_icon_placeholder_light_blue)
                        }
                        titleView?.text = it.title
                        descriptionView?.text = description
                        // An empty description is hidden with GONE, so it takes up no space in the
                        // layout.
                        descriptionView?.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
                        val details = it.details
                        // The containers are cleared before refilling, so each new provider
                        // emission replaces the rows instead of appending duplicates.
                        detailsContainer?.removeAllViews()
                        val margin = 24.dp.toPx()
                        val inflater = LayoutInflater.from(context)
                        // Inside this loop, it is the current detail entry, which shadows the
                        // provider.
                        details.forEach {
                            val layout = LinearLayout(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                )
                                orientation = LinearLayout.HORIZONTAL
                                setPadding(0, margin, 0, 0)
                            }
                            // With attachToRoot set to true, inflate returns the root, which is
                            // the padded wrapper. That wrapper, not the bullet view itself, is
                            // what gets searched and then added to the container.
                            val itemView = inflater.inflate(
                                ru.melvilor.dmbonus.ui.R.layout.services_provider_bullet_description_item_view,
                                layout,
                                true,
                            )
                            itemView.findViewById<TextView>(ru.melvilor.dmbonus.ui.R.id.services_provider_bullet_description_item_view_text).text = it
                            detailsContainer?.addView(itemView)
                        }

                        val requirements = it.requirements
                        requirementsContainer?.removeAllViews()
                        // This local shadows the fragment's nullable context property for the rest
                        // of the block. requireContext is safe here because collection only runs
                        // while the view is at least STARTED.
                        val context = requireContext()
                        requirements.forEach {
                            // A new TextFieldItemView is built for each requirement and bound to
                            // that requirement's state.
                            val itemView = TextFieldItemView(context)
                            itemView.bindState(it)
                            requirementsContainer?.addView(itemView)
                        }
                    }
                }
            }
        }

        val agreementFlow = viewModel.agreementFlow
        val agreementOwner = viewLifecycleOwner
        agreementOwner.lifecycleScope.launch {
            agreementOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                agreementFlow.collect {
                    // Wrapping the call in with(ServicesJournalUtils) brings setClickableText into
                    // scope as an extension on the agreement view. The text, colour and callback
                    // all come from the emitted state.
                    agreementView?.let { view ->
                        with(ServicesJournalUtils) { view.setClickableText(
                            it.clickableText,
                            it.clickableColor,
                            true,
                            it.clickableCallback,
                        ) }
                    }
                }
            }
        }

        val buttonFlow = viewModel.continueButtonFlow
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonFlow.collect {
                    // A null button state leaves the button as it was last bound.
                    if (it != null) {
                        continueButton?.bindState(it)
                    }
                }
            }
        }
    }
}
