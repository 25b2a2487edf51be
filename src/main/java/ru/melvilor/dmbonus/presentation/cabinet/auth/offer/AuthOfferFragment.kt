/*
 * Runs the authorization offer screen. It finds its views, starts the view model with the fragment
 * arguments and sends back presses to the view model. It then observes the view model's states to
 * fill the toolbar, the phone and Google buttons, the texts and the reason-dependent
 * illustrations. The VK login button stays disabled under a click container sized to match it, and
 * that container's click turns the button on. The VK callback is started in onViewCreated and
 * stopped in onDestroyView, and back handling is enabled only between onStart and onStop.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import java.util.Objects
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.analytics.Analytics

class AuthOfferFragment : Hilt_AuthOfferFragment() {

    override fun getLayoutId(): Int = R.layout.auth_offer_fragment

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.AuthOffer

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override val viewModel: AuthOfferViewModel by viewModels()

    /**
     * Created enabled. On a back press it first removes itself, so later presses reach other
     * handlers, and then lets the view model decide what to do. It is added again whenever
     * onViewCreated runs.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            remove()
            viewModel.backPress()
        }
    }

    /**
     * All of these lateinit views are assigned in onViewCreated. Reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: DmToolbarView
    private lateinit var authVk: VkFastLoginButton
    private lateinit var authVkContainer: View
    private lateinit var authVkBackground: View
    private lateinit var authVkButton: View
    private lateinit var authPhone: BigButtItemView
    private lateinit var authGoogle: BigButtItemView
    private lateinit var text: TextView
    private lateinit var authOfferSocialText: TextView
    private lateinit var socialAuthContainer: LinearLayout
    private lateinit var animationView: LottieAnimationView
    private lateinit var offerImage: ImageView
    private lateinit var offerImageQuest: ImageView
    private lateinit var discountHint: TextView
    private lateinit var giftCardBoxHint: TextView
    private lateinit var giftsHint: TextView
    private lateinit var favoritesHint: TextView
    private lateinit var giftCardHint: TextView
    private lateinit var lastHolder: FrameLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is started only when arguments exist. With null arguments, start is
        // skipped and savedInstanceState is ignored.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }

        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed, so a recreated view does not stack duplicates.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)

        toolbar = view.findViewById(R.id.auth_offer_toolbar)
        authVk = view.findViewById(R.id.auth_offer_btn_vk)
        authVkContainer = view.findViewById(R.id.auth_offer_btn_vk_container)
        authVkBackground = view.findViewById(UiR.id.vk_button_background)
        authVkButton = view.findViewById(R.id.auth_button_vk)
        authPhone = view.findViewById(R.id.auth_offer_btn_phone)
        authGoogle = view.findViewById(R.id.auth_offer_btn_google)
        text = view.findViewById(R.id.auth_offer_text)
        authOfferSocialText = view.findViewById(R.id.information_text)
        socialAuthContainer = view.findViewById(UiR.id.social_auth_layout)
        animationView = view.findViewById(R.id.auth_offer_qr_animation_view)
        offerImage = view.findViewById(R.id.auth_offer_image)
        offerImageQuest = view.findViewById(R.id.auth_offer_image_quest)
        discountHint = view.findViewById(R.id.auth_offer_discount_hint)
        giftsHint = view.findViewById(R.id.auth_offer_gifts_hint)
        favoritesHint = view.findViewById(R.id.auth_offer_favorites_hint)
        giftCardHint = view.findViewById(R.id.auth_offer_gift_card_hint)
        giftCardBoxHint = view.findViewById(R.id.auth_offer_gift_card_hint_2)
        lastHolder = view.findViewById(R.id.last_magrin_holder)

        // On screens shorter than 700.dp, both images lose their top margin to save vertical
        // space. Taller screens keep the layout's margins.
        val height = resources.displayMetrics.heightPixels
        if (height < 700.dp) {
            offerImage.setTopMargin(0)
            offerImageQuest.setTopMargin(0)
        }

        socialAuthContainer.visibility = View.VISIBLE
        // Throws NullPointerException right here if dmPreferences is null, instead of failing
        // later.
        Objects.requireNonNull(viewModel.dmPreferences)
        authVkButton.visibility = View.VISIBLE
        // Starts disabled so taps go through the container below rather than straight to the
        // button. post runs after layout, when the button's width and height are measured. Before
        // layout they would be 0, and the container would collapse.
        authVk.isEnabled = false
        authVk.post {
            authVkContainer.setSize(authVk.width, authVk.height)
        }
        // Enables the VK button just before clicking it programmatically and logs the click.
        // Nothing shown disables it again afterwards.
        authVkContainer.setOnClickListener {
            authVk.isEnabled = true
            authVk.performClick()
            viewModel.analyticsClick()
        }

        // Makes links inside the social auth text clickable.
        authOfferSocialText.movementMethod = LinkMovementMethod.getInstance()
        observeStates()
        // Paired with stopVkCallback in onDestroyView, so it runs once per view lifetime.
        viewModel.startVkCallback()
    }

    private fun observeStates() {
        // A null toolbar, Google or text state is ignored and leaves the previous binding on
        // screen. A null phone state hides the phone button instead.
        observe(viewModel.toolbarState) { toolbarState ->
            toolbarState?.let { toolbar.bindState(it) }
        }
        observe(viewModel.authPhone) { authPhoneState ->
            if (authPhoneState != null) {
                authPhone.visibility = View.VISIBLE
                authPhone.bindState(authPhoneState)
            } else {
                authPhone.visibility = View.GONE
            }
        }
        observe(viewModel.authGoogle) { authGoogleState ->
            authGoogleState?.let { authGoogle.bindState(it) }
        }
        observe(viewModel.textState) { textState ->
            textState?.let { text.text = it }
        }
        viewModel.authOfferText.observe(viewLifecycleOwner) { authOfferText ->
            authOfferSocialText.text = authOfferText
        }
        // The reason code selects which illustration and hints are shown
        viewModel.reasonState.observe(viewLifecycleOwner) { reasonState ->
            when(reasonState){
                // Reason 0 shows only the animation among the illustrations and leaves every hint
                // as it was.
                0 ->{
                    animationView.visibility = View.VISIBLE
                    offerImage.visibility = View.GONE
                    offerImageQuest.visibility = View.GONE
                }
                // Reasons 1 and 2 hide the gift card hints and show one static image each. Reason
                // 1 shows offerImage and reason 2 shows offerImageQuest.
                1 ->{
                    giftCardBoxHint.visibility = View.GONE
                    giftCardHint.visibility = View.GONE
                    animationView.visibility = View.GONE
                    offerImage.visibility = View.VISIBLE
                    offerImageQuest.visibility = View.GONE
                }
                2 ->{
                    giftCardBoxHint.visibility = View.GONE
                    giftCardHint.visibility = View.GONE
                    animationView.visibility = View.GONE
                    offerImage.visibility = View.GONE
                    offerImageQuest.visibility = View.VISIBLE
                }
                // Reason 3 shows the animation with the discount, gifts and favorites hints and
                // hides the gift card hints. Reason 4 reverses this, showing offerImage with both
                // gift card hints. Any value outside 0 to 4 changes nothing.
                3 ->{
                    giftCardBoxHint.visibility = View.GONE
                    giftCardHint.visibility = View.GONE
                    animationView.visibility = View.VISIBLE
                    offerImage.visibility = View.GONE
                    offerImageQuest.visibility = View.GONE

                    discountHint.visibility = View.VISIBLE
                    giftsHint.visibility = View.VISIBLE
                    favoritesHint.visibility = View.VISIBLE

                    lastHolder.visibility = View.VISIBLE
                }
                4->{
                    animationView.visibility = View.GONE
                    offerImageQuest.visibility = View.GONE


                    discountHint.visibility = View.GONE
                    giftsHint.visibility = View.GONE
                    favoritesHint.visibility = View.GONE


                    giftCardBoxHint.visibility = View.VISIBLE
                    giftCardHint.visibility = View.VISIBLE

                    offerImage.visibility = View.VISIBLE
                    lastHolder.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Stops the VK callback started in onViewCreated once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopVkCallback()
    }

    /**
     * Back handling is active only while the fragment is started, so a stopped fragment does not
     * consume back presses.
     */
    override fun onStart() {
        super.onStart()
        onBackPressCallback.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        onBackPressCallback.isEnabled = false
    }
}
