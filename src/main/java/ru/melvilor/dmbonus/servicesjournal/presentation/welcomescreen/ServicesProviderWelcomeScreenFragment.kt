/*
 * Shows a welcome screen for a services provider. On view creation it hands the fragment arguments
 * and saved state to the view model, looks up its views and sizes the logo. It then collects five
 * view-model flows: progress, toolbar, provider content, agreement text and continue button. Each
 * collector is tied to the view lifecycle and runs only while that lifecycle is at least STARTED.
 * onDestroyView clears every view reference, so no field keeps a view after its hierarchy is gone.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalViewUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * All screen data comes from the view model's flows; the fragment only binds them onto views and
 * holds no screen state of its own.
 */
class ServicesProviderWelcomeScreenFragment : BaseServicesJournalFragment() {

    /**
     * View references stay non-null only between onViewCreated and onDestroyView, so every use
     * below goes through a safe call.
     */
    private var toolbar: DmToolbarView? = null
    private var logoView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var descriptionView: TextView? = null
    private var detailsContainer: LinearLayout? = null
    private var requirementsContainer: LinearLayout? = null
    private var continueButton: BigButtItemView? = null
    private var agreementView: AppCompatTextView? = null
    private var progressView: BigProgressErrorView? = null

    override fun getDefaultWindowBackground() = R.color.baselight5

    override fun getLayoutId() = R.layout.fragment_services_provider_welcome_screen
    override fun getScreenName() = Analytics.ScreenName.ServicesProviderWelcomeScreenFragment
    /**
     * viewModels() scopes the view model to this fragment, so it and its flows survive view
     * recreation while the fragment instance lives.
     */
    override val viewModel: ServicesProviderWelcomeScreenViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()

        // A fragment can outlive its view, for example on the back stack, so the references are
        // cleared here to let the old hierarchy be collected.
        toolbar = null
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

        // This runs on every view creation, not just the first, and before any flow is collected,
        // so the view model is started before its state is bound.
        viewModel.start(requireArguments(), savedInstanceState)

        toolbar = view.findViewById(R.id.fragment_services_provider_welcome_screen_toolbar)
        logoView = view.findViewById(R.id.fragment_services_provider_welcome_screen_logo)
        titleView = view.findViewById(R.id.fragment_services_provider_welcome_screen_title)
        descriptionView = view.findViewById(R.id.fragment_services_provider_welcome_screen_description)
        detailsContainer = view.findViewById(R.id.fragment_services_provider_welcome_screen_details)
        requirementsContainer = view.findViewById(R.id.fragment_services_provider_welcome_screen_requirements)
        continueButton = view.findViewById(R.id.fragment_services_provider_welcome_screen_continue_button)
        agreementView = view.findViewById(R.id.fragment_services_provider_welcome_screen_agreement)
        progressView = view.findViewById(R.id.fragment_services_provider_welcome_screen_progress)

        // Logo height scales with the screen width in a 376:100 (dp) proportion
        val logoBaseWidth = DimensionUtils.dpToPx(376)
        val logoBaseHeight = DimensionUtils.dpToPx(100).toFloat()
        // Gives the logo a height of screen width × 100/376, apart from rounding. If dpToPx(376)
        // is 1128 and dpToPx(100) is 300, a 1080 px screen gets 1080 / 1128 * 300 = 287.2,
        // truncated to 287.
        val logoHeight = (ScreenUtils.screenWidth().toFloat() / logoBaseWidth * logoBaseHeight).toInt()
        logoView?.layoutParams?.height = logoHeight

        val progressFlow = viewModel.progressFlow
        val progressOwner = viewLifecycleOwner
        // viewLifecycleOwner's scope cancels the coroutine when the view is destroyed, and
        // repeatOnLifecycle stops collection below STARTED and restarts it on return, so a new
        // collection can rebind the current state.
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressFlow.collect { progressState ->
                    progressView?.bindState(progressState)
                }
            }
        }

        val toolbarFlow = viewModel.toolbarFlow
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarFlow.collect { state ->
                    toolbar?.bindState(state)
                }
            }
        }

        val providerStateFlow = viewModel.providerStateFlow
        val providerOwner = viewLifecycleOwner
        providerOwner.lifecycleScope.launch {
            providerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                providerStateFlow.collect { state ->
                    if (state != null) {
                        if (state.logoUrl.isNotEmpty()) {
                            logoView?.apply {
                                // Glide must not be started for a destroyed or finishing activity
                                val isContextAlive: Boolean? = context?.let { viewContext ->
                                    if (viewContext is Activity) {
                                        !(viewContext.isDestroyed || viewContext.isFinishing)
                                    } else {
                                        true
                                    }
                                }
                                // Comparing with true handles the null case: the image load is
                                // skipped rather than started.
                                if (isContextAlive == true) {
                                    Glide.with(this)
                                        .load(state.logoUrl)
                                        .y(R.drawable.ic_services_icon_placeholder_light_blue)
                                        .j(R.drawable.ic_services_icon_placeholder_light_blue)
                                        .O(ScrollChangeListener())
                                        .into(this)
                                }
                            }
                        } else {
                            // An empty logo URL shows the placeholder directly, without starting
                            // Glide.
                            logoView?.setImageResource(R.drawable.ic_services_icon_placeholder_light_blue)
                        }
                        titleView?.text = state.title
                        descriptionView?.text = state.description
                        // An empty description hides its view instead of leaving a blank gap.
                        descriptionView?.isVisible = state.description.isNotEmpty()
                        // Both containers are emptied before rebuilding, so repeated emissions or
                        // a restarted collection replace the rows instead of appending duplicates.
                        detailsContainer?.removeAllViews()
                        val padding = DimensionUtils.dpToPx(24)
                        val inflater = LayoutInflater.from(context)
                        // Each detail becomes its own full-width horizontal row with 24 dp top
                        // padding. For example, three details give three rows, each padded above.
                        state.details.forEach { detail ->
                            val container = LinearLayout(context)
                            container.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            container.orientation = LinearLayout.HORIZONTAL
                            container.setPadding(0, padding, 0, 0)
                            // With attachToRoot set to true, inflate returns the container itself,
                            // so findViewById searches the freshly inflated bullet item for its
                            // text view.
                            inflater
                                .inflate(
                                    ru.melvilor.dmbonus.ui.R.layout.services_provider_bullet_description_item_view,
                                    container,
                                    true
                                ).findViewById<TextView>(
                                    ru.melvilor.dmbonus.ui.R.id.services_provider_bullet_description_item_view_text
                                ).text = detail
                            detailsContainer?.addView(container)
                        }
                        requirementsContainer?.removeAllViews()
                        // requireContext throws if the fragment is detached. This collector only
                        // runs while the view lifecycle is at least STARTED, when the fragment is
                        // attached.
                        val requirementsContext = requireContext()
                        state.requirements.forEach { requirement ->
                            val itemView = InputItemView(requirementsContext)
                            itemView.bindState(requirement)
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
                agreementFlow.collect { state ->
                    agreementView?.let { textView ->
                        ServicesJournalViewUtils.bindClickableText(
                            textView,
                            state.clickableText,
                            state.clickableColor,
                            true,
                            state.clickableCallback
                        )
                    }
                }
            }
        }

        val continueButtonFlow = viewModel.continueButtonFlow
        val continueButtonOwner = viewLifecycleOwner
        continueButtonOwner.lifecycleScope.launch {
            continueButtonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                continueButtonFlow.collect { state ->
                    state?.run { continueButton?.bindState(state) }
                }
            }
        }
    }
}
