/*
 * Shows the cabinet landing screen: a region picker, an action button, phone, Google and VK
 * sign-in buttons, and an offer text with tappable links. initViews looks up the views,
 * observeData binds the view model's streams to them, and only then does onViewCreated start the
 * view model and its VK callback. The VK fast-login button stays disabled and is driven through
 * its container, which enables and clicks it. onDestroyView stops the VK callback and clears the
 * nullable view references.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import extensions.clicks
import ru.melvilor.dmbonus.ext.observe
import extensions.resize
import java.util.Objects
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.hideKeyboard
import vkauth.VkOAuthRouterInfo

class CabinetLandingFragment : Hilt_CabinetLandingFragment() {

    override val viewModel: CabinetLandingViewModel by viewModels()
    /**
     * These nullable views are cleared in onDestroyView, while the lateinit views are reassigned
     * on each initViews call.
     */
    private var regionHolder: ViewGroup? = null
    private var regionText: TextView? = null
    private var actionButton: BigButtItemView? = null

    private var vkOAuthRouterInfo: VkOAuthRouterInfo? = null

    private lateinit var authVkBackground: View
    private lateinit var authVkContainer: View
    private lateinit var socialAuthContainer: LinearLayout
    private lateinit var authVkButton: View

    private lateinit var authGoogle: BigButtItemView
    private lateinit var authVk: VkFastLoginButton
    private lateinit var authPhone: BigButtItemView
    private lateinit var authOfferSocialText: TextView

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CabinetLanding
    override val layoutId: Int?
        get() = R.layout.fragment_cabinet_landing

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.stopVkCallback()

        regionHolder = null
        regionText = null
        actionButton = null
    }

    /**
     * Views must be found before observers bind to them, and observers are registered before
     * start() and startVkCallback() run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeData()
        viewModel.start()
        viewModel.startVkCallback()
        // Without this movement method, clickable spans in the offer text would not respond to
        // taps.
        authOfferSocialText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initViews(view: View) {
        regionHolder = view.findViewById(R.id.cabinet_landing_region_holder)
        regionText = view.findViewById(R.id.cabinet_landing_region_text)
        authPhone = view.findViewById(R.id.auth_offer_btn_phone)
        authVk = view.findViewById(R.id.auth_offer_btn_vk)
        authGoogle = view.findViewById(R.id.auth_offer_btn_google)
        actionButton = view.findViewById(R.id.cabinet_landing_action_button)
        socialAuthContainer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.social_auth_layout)
        authOfferSocialText = view.findViewById(R.id.information_text)
        authVkContainer = view.findViewById(R.id.auth_offer_btn_vk_container)
        authVkBackground = view.findViewById(ru.melvilor.dmbonus.ui.R.id.vk_button_background)
        authVkButton = view.findViewById(R.id.auth_button_vk)

        authVkBackground.isGone = true

        // Throws NullPointerException if the view model's dmPreferences is null, which aborts the
        // rest of view setup.
        Objects.requireNonNull(viewModel.dmPreferences)
        socialAuthContainer.isVisible = true

        actionButton?.isGone = true
        authVkBackground.isVisible = true
        authVkButton.isVisible = true

        // Disabled so that direct taps do nothing; onAuthVkContainerClick enables it only when it
        // forwards a click.
        authVk.isEnabled = false
        // post waits until layout has run, so the VK button's width and height are measured rather
        // than still 0.
        authVk.post(::syncAuthVkContainerSize)
        authVkContainer.setOnClickListener(::onAuthVkContainerClick)

        hideKeyboard()

        regionHolder?.let {
            it.clicks {
                viewModel.gotoLocation()
            }
        }
    }

    private fun observeData() = with(viewModel) {

        userLocation.observe(viewLifecycleOwner) { location ->
            setRegionText(location)
        }

        actionButtonState.observe(viewLifecycleOwner) { state ->
            bindActionButtonState(state)
        }

        // Inside with(viewModel), a bare authPhone refers to the view model's property, so the
        // view is reached through this@CabinetLandingFragment. Null states are skipped and leave
        // the button as it was.
        observe(authPhone) { state ->
            if (state != null) {
                this@CabinetLandingFragment.authPhone.bindState(state)
            }
        }

        observe(authGoogle) { state ->
            if (state != null) {
                this@CabinetLandingFragment.authGoogle.bindState(state)
            }
        }

        authOfferText.observe(viewLifecycleOwner) { offerText ->
            setAuthOfferSocialText(offerText)
        }
    }

    private fun bindActionButtonState(state: BigButtItem.State) {
        actionButton?.bindState(state)
    }

    private fun setRegionText(newText: String) {
        regionText?.text = newText
    }

    /**
     * The VK button is enabled and clicked programmatically, then the click is reported to
     * analytics. It stays enabled afterwards.
     */
    private fun onAuthVkContainerClick(view: View) {
        authVk.isEnabled = true
        authVk.performClick()
        viewModel.analyticsClick()
    }

    /**
     * Sizes the tappable container from the VK button's measured dimensions.
     */
    private fun syncAuthVkContainerSize() {
        authVkContainer.resize(authVk.width, authVk.height)
    }

    private fun setAuthOfferSocialText(spannable: Spannable) {
        authOfferSocialText.text = spannable
    }
}
