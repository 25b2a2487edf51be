/*
 * Shows a notification authorization card with an optional title, a description, an image and a
 * login button that is visible only while the user is not authorized. The button is set up once in
 * init. Its click goes through handleAuthorizationClick, which reads the most recently bound
 * State. A click therefore does nothing until bindState has run.
 */
package ru.melvilor.dmbonus.ui.notificationauthorization

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.NotificationAuthorizationItemViewBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.toPx

class NotificationAuthorizationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NotificationAuthorizationItem.View {
    private val binding: NotificationAuthorizationItemViewBinding =
        NotificationAuthorizationItemViewBinding.inflate(getLayoutInflater(this), this)
    /**
     * Holds the last bound state. It is null until bindState runs, so a click before binding
     * invokes nothing.
     */
    private var state: NotificationAuthorizationItem.State? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        val padding = 8.dp.toPx()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.background_rounded_white_16)

        // The button is bound only once. Per-item behavior reaches it only through the stored
        // state that handleAuthorizationClick reads.
        binding.notificationAuthorizationItemViewButton.bindState(
            ButtonItem.State(
                id = "notification_authorization_login_button",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Small(),
                text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.enter),
                onClick = ::handleAuthorizationClick,
            ),
        )
    }

    private fun handleAuthorizationClick(it: ButtonItem.State) {
        state?.onAuthorizationClick?.invoke()
    }

    override fun bindState(state: NotificationAuthorizationItem.State) {
        this.state = state
        // Null margins skip setMargins and leave the view's existing margins in place. DpRect
        // values are converted to pixels with toPx.
        state.margins?.let { margins ->
            setMargins(
                left = margins.left.toPx(),
                top = margins.top.toPx(),
                right = margins.right.toPx(),
                bottom = margins.bottom.toPx(),
            )
        }

        // A null or empty title hides the title view. A non-empty title sets the text and shows
        // the view again, which matters when the view is rebound.
        if (state.title.isNullOrEmpty()) {
            binding.notificationAuthorizationItemViewTitle.isVisible = false
        } else {
            binding.notificationAuthorizationItemViewTitle.text = state.title
            binding.notificationAuthorizationItemViewTitle.isVisible = true
        }

        binding.notificationAuthorizationItemViewDescription.text = state.description
        binding.notificationAuthorizationItemViewImage.setImageResource(state.image)
        // isAuthorized = true hides the login button, and false shows it.
        binding.notificationAuthorizationItemViewButton.isVisible = !state.isAuthorized
    }
}
