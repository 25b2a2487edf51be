/*
 * Custom FrameLayout implementing NotificationPushPhoneItem.View. It inflates its layout and binds
 * child views by id during construction, then styles the container and routes clicks on the
 * clickable child to the callback of the bound state. Until bindState is first called, the state
 * is null and clicks do nothing. Each bind replaces the state, applies the paddings and forwards
 * the switch state to the switcher.
 */
package ru.melvilor.dmbonus.productnotification.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.productnotification.databinding.NotificationPushItemBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.zoo.R

class NotificationPushPhoneItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NotificationPushPhoneItem.View {

    companion object {

        /**
         * The safe-call chain makes a click before any bindState a silent no-op.
         */
        internal fun onPhoneItemClick(receiver: NotificationPushPhoneItemView) {
            receiver.state?.onClickNotificationPushPhone?.invoke()
        }
    }

    /**
     * Null until bindState runs. It is read at click time, so rebinding swaps the callback without
     * re-registering the listener.
     */
    private var state: NotificationPushPhoneItem.State? = null
    private val binding: NotificationPushItemBinding

    init {
        getLayoutInflater().inflate(R.layout.view_notification_push_phone, this)
        // Bind the inflated child views, failing on the first missing one
        binding = run {
            // The id is reassigned before each lookup so the exception names the view that was
            // missing. The text view is only checked for presence and is not passed into the
            // binding.
            var id = R.id.notification_push_phone_clicked
            val clicked = ViewBindings.findChildViewById<View>(this, id)
            if (clicked != null) {
                id = R.id.notification_push_phone_container
                val container = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
                if (container != null) {
                    id = R.id.notification_push_phone_switcher
                    val switcher = ViewBindings.findChildViewById<SwitchItemView>(this, id)
                    if (switcher != null) {
                        id = R.id.notification_push_phone_text
                        if (ViewBindings.findChildViewById<DmTextView>(this, id) != null) {
                            return@run NotificationPushItemBinding(this, clicked, container, switcher)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        }
        // The row always fills the parent's width and wraps its content height, whatever layout
        // attributes were supplied.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Corner radius and background are set once here. bindState does not change them.
        binding.notificationPushPhoneContainer.setRoundedCornersDp(16.dp)
        binding.notificationPushPhoneContainer.setBackgroundColor(getColorCompat(R.color.primary_light4))

        // The listener delegates to the companion so it always reads the latest bound state rather
        // than one captured at construction.
        binding.notificationPushPhoneClicked.setClickAction { onPhoneItemClick(this) }
    }

    override fun bindState(state: NotificationPushPhoneItem.State) {
        this.state = state
        setPaddingOrSkip(state.paddings)
        binding.notificationPushPhoneSwitcher.bindState(state.switchItemState)
    }
}
