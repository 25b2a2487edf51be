/*
 * Shows account-linking controls for VK, Google, Tinkoff and Alfa ID, driven entirely by a
 * SocialBindItem.State. The init block inflates the layout and caches the child views once.
 * bindState then decides for each service whether to show the linked container with its unlink
 * button, the link button, or neither, and wires clicks back to callbacks on the state. Unlink
 * taps reach the state only when that service's token is non-null. VK linking goes through a
 * wrapper container that forwards the tap to the VK SDK button and copies that button's size after
 * layout.
 */
package ru.melvilor.dmbonus.ui.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR
import com.appsflyer.R as AppsflyerR

/**
 * @see SocialBindItem
 */
class SocialBindItemVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SocialBindItem.View {

    /**
     * Last state given to bindState; each click listener captures its own state argument instead
     * of reading this field.
     */
    private var state: SocialBindItem.State? = null

    private val vkAuthContainer: ViewGroup
    private val vkAuthButtonColorContainer: FrameLayout
    private val signOutVk: ImageButton
    private val vkBtnBgr: ButtonItemView

    /**
     * VK SDK login button; it stays disabled until the vkButtonContainer listener enables it just
     * before a programmatic click.
     */
    private val vkAuth: VkFastLoginButton

    private val googleAuthContainer: ViewGroup
    private val signOutGoogle: ImageButton
    private val googleAuth: ButtonItemView

    private val tinkoffAuthContainer: ViewGroup
    private val signOutTinkoff: ImageButton
    private val tinkoffAuth: ButtonItemView

    /**
     * Tap target for VK linking; its size is copied from vkAuth in syncVkButtonContainerSize.
     */
    private val vkButtonContainer: View

    private val alfaIdAuthContainer: ViewGroup
    private val signOutAlfaId: ImageButton
    private val alfaIdAuth: ButtonItemView

    companion object {
        @JvmStatic
        private fun onVkUnlinkClick(state: SocialBindItem.State, view: View) {
            // A null token leaves nothing to unlink, so the tap is dropped; the three other unlink
            // handlers follow the same rule.
            state.vkToken?.let { state.vkUnlinkClicked(it) }
        }

        @JvmStatic
        private fun onGoogleUnlinkClick(state: SocialBindItem.State, view: View) {
            state.googleToken?.let { state.googleUnlinkClicked(it) }
        }

        @JvmStatic
        private fun onTinkoffUnlinkClick(state: SocialBindItem.State, view: View) {
            state.tinkoffToken?.let { state.tinkoffUnlinkClicked(it) }
        }

        @JvmStatic
        private fun onAlfaIdUnlinkClick(state: SocialBindItem.State, view: View) {
            state.alfaIdToken?.let { state.alfaIdUnlinkClicked(it) }
        }

        // Подгоняем размер контейнера кнопки VK под размер самой кнопки
        @JvmStatic
        private fun syncVkButtonContainerSize(vkAuthView: SocialBindItemVIew) {
            // Reads the VK button's current width and height, so it must run after layout;
            // otherwise both values are still 0.
            vkAuthView.vkButtonContainer.setSize(vkAuthView.vkAuth.width, vkAuthView.vkAuth.height)
        }
    }

    init {
        // Inflates with this view as the root, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(UiR.layout.social_bind_view, this)

        // Full parent width, with height wrapping the inflated content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        vkAuthContainer = findViewById(UiR.id.vk_auth_container)
        signOutVk = findViewById(UiR.id.sign_out_vk)
        vkBtnBgr = findViewById(UiR.id.vk_button_background)

        googleAuthContainer = findViewById(UiR.id.google_auth_container)
        signOutGoogle = findViewById(UiR.id.sign_out_google)
        vkAuthButtonColorContainer = findViewById(UiR.id.auth_offer_btn_vk_container)
        googleAuth = findViewById(UiR.id.auth_offer_btn_google)

        tinkoffAuthContainer = findViewById(UiR.id.tinkoff_auth_container)
        signOutTinkoff = findViewById(UiR.id.sign_out_tinkoff)
        tinkoffAuth = findViewById(UiR.id.auth_offer_btn_tinkoff)

        alfaIdAuthContainer = findViewById(UiR.id.alfa_id_auth_container)
        signOutAlfaId = findViewById(UiR.id.sign_out_alfa_id)
        alfaIdAuth = findViewById(UiR.id.auth_offer_btn_alfa_id)

        vkAuth = findViewById(UiR.id.auth_offer_btn_vk)
        // Disabled here and enabled only inside the container's click listener in bindState.
        vkAuth.isEnabled = false
        vkButtonContainer = findViewById(UiR.id.btn_vk_container)
    }

    override fun bindState(state: SocialBindItem.State) {
        this.state = state

        // Отображать ли кнопки привязки конкретного соцсервиса?
        val showVkAuth = !state.isVkLinked && state.isVkEnabled
        // A link button shows only when the service is enabled and not yet linked. For example,
        // isGoogleLinked=false and isGoogleEnabled=true gives true, while a linked or disabled
        // service gives false.
        val showGoogleAuth = !state.isGoogleLinked && state.isGoogleEnabled
        val showTinkoffAuth = !state.isTinkoffLinked && state.isTinkoffEnabled
        val showAlfaIdAuth = !state.isAlfaIdLinked && state.isAlfaIdEnabled

        // показываем всю вью, если какая-то из кнопок ещё не привязана
        val showView =
            showVkAuth ||
            showGoogleAuth ||
            showTinkoffAuth
        // The whole view becomes GONE when none of the VK, Google or Tinkoff link buttons would
        // show; for example, all three already linked hides it.
        visibility = if (showView) View.VISIBLE else View.GONE

        // The linked container follows isVkLinked and the link button follows showVkAuth, so an
        // unlinked service that is not enabled shows neither.
        vkAuthContainer.visibility = if (state.isVkLinked) View.VISIBLE else View.GONE
        vkAuthButtonColorContainer.visibility = if (showVkAuth) View.VISIBLE else View.GONE

        // Listeners are replaced on every bindState call, so each tap acts on the state from the
        // most recent bind.
        signOutVk.setOnClickListener {
            onVkUnlinkClick(state, it)
        }

        // Posted to the view's message queue so the sizing runs after the pending layout pass,
        // when width and height are known.
        vkAuth.post { syncVkButtonContainerSize(this) }

        vkButtonContainer.setOnClickListener {
            // Reports the link intent to the state first, then enables the SDK button and triggers
            // its click so the VK flow starts from this tap.
            state.vkLinkClicked()
            vkAuth.isEnabled = true
            vkAuth.performClick()
        }

        alfaIdAuthContainer.visibility = if (state.isAlfaIdLinked) View.VISIBLE else View.GONE
        alfaIdAuth.visibility = if (showAlfaIdAuth) View.VISIBLE else View.GONE

        // The Alfa ID button is rebound only when it will be visible, whereas the Tinkoff and VK
        // buttons are rebound on every call.
        if (showAlfaIdAuth) {
            alfaIdAuth.bindState(
                ButtonItem.State(
                    id = "alfa_id_btn_id",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = context.getString(R.string.auth_alfa_id_btn_text),
                    iconRight = UikitR.drawable.ic_alfa_auth,
                    onClick = { state.alfaIdLinkClicked() },
                    width = ViewDimension.MatchParent,
                    isIconTinted = false
                )
            )
        }

        signOutAlfaId.setOnClickListener {
            onAlfaIdUnlinkClick(state, it)
        }

        tinkoffAuthContainer.visibility = if (state.isTinkoffLinked) View.VISIBLE else View.GONE
        tinkoffAuth.visibility = if (showTinkoffAuth) View.VISIBLE else View.GONE

        signOutTinkoff.setOnClickListener {
            onTinkoffUnlinkClick(state, it)
        }

        tinkoffAuth.bindState(
            ButtonItem.State(
                id = "tinkoff_btn_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = context.getString(R.string.auth_tinkoff_btn_text),
                iconRight = UiR.drawable.ic_tinkoff_auth,
                onClick = { state.tinkoffLinkClicked() },
                width = ViewDimension.MatchParent,
                isIconTinted = false
            )
        )

        // Binds a primary-filled, full-width button with no text, icon or onClick, unlike the
        // other link buttons.
        vkBtnBgr.bindState(
            ButtonItem.State(
                id = "vk_btn_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                width = ViewDimension.MatchParent,
            )
        )

        // With hmsEnable set, no Google unlink listener or button state is bound in this call;
        // otherwise Google follows the same linked and link-button rules as the other services.
        if (state.hmsEnable) {
            // На HMS не отображаем кнопки привязки/отвязки Google
            googleAuthContainer.visibility = View.GONE
            googleAuth.visibility = View.GONE
        }
        else {
            googleAuthContainer.visibility = if (state.isGoogleLinked) View.VISIBLE else View.GONE
            googleAuth.visibility = if (showGoogleAuth) View.VISIBLE else View.GONE

            signOutGoogle.setOnClickListener {
                onGoogleUnlinkClick(state, it)
            }

            googleAuth.bindState(
                ButtonItem.State(
                    id = "google_btn_id",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = context.getString(R.string.auth_google_btn_text),
                    iconRight = AppsflyerR.drawable.googleg_standard_color_18,
                    onClick = { state.googleLinkClicked() },
                    width = ViewDimension.MatchParent,
                    isIconTinted = false
                )
            )
        }
    }
}
