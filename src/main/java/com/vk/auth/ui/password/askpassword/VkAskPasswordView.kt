/*
 * Builds the password screen and connects it to an AskPasswordPresenter, which drives it through
 * the AskPasswordView methods. The init block inflates the layout, finds the hosting activity and
 * passes it to the presenter as AskPasswordHost. User input leaves through the password change
 * listener, the next button and the not-my-account link. The presenter sends results back through
 * showError, clearError, showUserInfo, hideUserInfo and the loading calls. setAskPasswordData
 * binds the presenter and picks the description text, and the window attach and detach hooks
 * bracket the presenter's auth callback.
 */
package com.vk.auth.ui.password.askpassword

import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.vk.auth.base.BottomSheetStatTracker
import com.vk.auth.commonerror.CommonErrorHandler
import com.vk.auth.main.AuthCallbacks
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.utils.AuthAvatarUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.superapp.bridges.SuperappBridges
import com.vk.superapp.bridges.image.ImageController
import com.vk.superapp.ext.applySuperappDefaults
import com.vk.superapp.utils.SuperappContexts
import ru.melvilor.dmbonus.zoo.R

open class VkAskPasswordView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) : ConstraintLayout(
    SuperappContexts.wrap(ctx), set, 0
), AskPasswordView {
    @JvmField
    val presenter: AskPasswordPresenter

    @JvmField
    val nameView: TextView
    @JvmField
    val phoneView: TextView
    @JvmField
    val descriptionView: TextView
    @JvmField
    val errorView: TextView
    @JvmField
    val passwordView: VkAuthPasswordView
    @JvmField
    val avatarLoader: ImageController
    @JvmField
    val notMyAccountView: View
    @JvmField
    val nextButton: VkLoadingButton
    @JvmField
    val userGroup: Group

    companion object {
        /**
         * Zero flags value that setAskPasswordData passes to setSpan.
         */
        const val NO_FLAGS = 0
    }

    init {
        // Inflating with attachToRoot true adds the layout's children to this view, and every
        // findViewById call below depends on that.
        LayoutInflater.from(context).inflate(R.layout.vk_ask_password_layout, this, true)

        // Unwrap the context until the hosting FragmentActivity is found
        var baseContext: Context = context
        // The wrapped context is not itself the activity, so this walks ContextWrapper layers
        // until it reaches a FragmentActivity or a context that is not a wrapper.
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.getBaseContext()
        }
        // If no FragmentActivity is found, the !! throws. The cast on the next line throws if the
        // activity does not implement AskPasswordHost, so the view can only be built inside such
        // an activity.
        val activity = (baseContext as? FragmentActivity)!!
        presenter = AskPasswordPresenter(context, this, activity as AskPasswordHost)

        nameView = findViewById(R.id.name)
        phoneView = findViewById(R.id.phone)

        descriptionView = findViewById(R.id.description)
        errorView = findViewById(R.id.error_view)
        passwordView = findViewById(R.id.password_container)
        passwordView.addPasswordChangeListener(PasswordChangeListener(this))

        SuperappBridges.imageBridge()
        avatarLoader = ImageController(context)
        val stubView = findViewById<VKPlaceholderView>(R.id.profile_avatar_placeholder)
        // The layout's placeholder is replaced by the controller's own view, so avatars loaded
        // later through avatarLoader appear in its place.
        stubView.replaceWith(avatarLoader.createView())

        notMyAccountView = findViewById(R.id.not_my_account)
        notMyAccountView.setOnClickListener(View.OnClickListener { showProfileExistsDialog() })

        nextButton = findViewById(R.id.next)
        nextButton.setOnClickListener(NextButtonClickListener(this))

        userGroup = findViewById(R.id.user_group)
    }

    final override fun clearError() {
        errorView.setGone()
        // Clears the background id that showError sets on the password field.
        passwordView.setPasswordBackgroundId(null)
    }

    final override fun showError(text: String) {
        errorView.text = text
        errorView.setVisible()
        passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
    }

    final override fun showProfileExistsDialog() {
        var icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_new_logo_vk_56)
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        icon?.mutate()
        icon?.setTint(context.resolveColor(R.attr.vk_landing_primary_button_background))

        val screen = EventScreen.PARTIAL_EXPAND_HAVE_ACCOUNT
        // The builder and the listener share one tracker, so the sheet and its button handling
        // report against the same PARTIAL_EXPAND_HAVE_ACCOUNT screen.
        val sheetInfo = BottomSheetStatTracker(screen, true)
        // One listener handles both the positive and the negative button.
        val listener = ProfileExistsListener(sheetInfo, this)
        val builder = ModalBottomSheet.Builder(context, sheetInfo)
        builder.applySuperappDefaults()
        builder.params.icon = icon
        builder.setTitle(R.string.vk_connect_profile_exists_question_vkid)
            .setPositiveButton(R.string.vk_connect_profile_exists_yes, listener)
            .setNegativeButton(R.string.vk_connect_profile_exists_no, listener)
            .show("NotMyAccount")
    }

    final override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    final override fun getCommonErrorHandler(): CommonErrorHandler {
        return CommonErrorHandler(context)
    }

    final override fun showUserInfo(name: String?, phone: String?, avatarUrl: String?, isNotMyAccount: Boolean) {
        nameView.text = name
        // Asterisks in the phone are shown as middle dots, so "+7 *** **12" becomes "+7 ··· ··12".
        // A null phone stays null and leaves the field empty.
        phoneView.text = phone?.replace('*', '·')
        val config = AuthAvatarUtils.avatarImageOptions(context, 6)
        avatarLoader.load(avatarUrl, config)
        userGroup.setVisible()
        // The link is shown only when isNotMyAccount is true, and hideUserInfo hides it together
        // with the user group.
        notMyAccountView.setVisibleOrGone(isNotMyAccount)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with presenter.onDetach in onDetachedFromWindow, so the callback is registered
        // only from the time the view is attached.
        AuthCallbacks.add(presenter.authCallback)
    }

    final override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    final override fun hideUserInfo() {
        userGroup.setGone()
        notMyAccountView.setGone()
    }

    open fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        // The presenter is bound first, and the rest of the method only chooses the description
        // text.
        presenter.bindData(askPasswordData)

        // Only login data with no known user gets the description that names the login. Every
        // other case, including other VkAskPasswordData subclasses, gets the generic text.
        if (askPasswordData is VkAskPasswordForLoginData && askPasswordData.user == null) {
            val login = askPasswordData.login
            val text = context.getString(R.string.vk_connect_ask_password_by_email, login)
            val startIndex = text.indexOf(login)
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                ForegroundColorSpan(context.resolveColor(R.attr.vk_text_primary)),
                startIndex,
                startIndex + login.length,
                NO_FLAGS
            )
            descriptionView.setText(spannableString)
        } else {
            descriptionView.setText(R.string.vk_connect_ask_password_vkid)
        }
    }

    final override fun showLoading() {
        nextButton.setLoading(true)
    }

    final override fun hideLoading() {
        nextButton.setLoading(false)
    }
}
