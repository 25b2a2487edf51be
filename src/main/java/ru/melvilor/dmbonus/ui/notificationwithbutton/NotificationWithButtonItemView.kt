/*
 * Draws a NotificationWithButtonItem.State as a vertical stack inflated from a view binding. Each
 * bindState call applies the padding and binds the notification. It then either binds and shows
 * the button or hides it.
 */
package ru.melvilor.dmbonus.ui.notificationwithbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.NotificationWithButtonItemViewBinding

class NotificationWithButtonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), NotificationWithButtonItem.View {

    private val binding = NotificationWithButtonItemViewBinding.inflate(getLayoutInflater(), this)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and its
        // height fits its children.
        layoutParams = LayoutParams(-1, -2)
        orientation = VERTICAL
    }

    override fun bindState(state: NotificationWithButtonItem.State) {
        setPaddingOrSkip(state.padding)
        binding.notification.bindState(state.notificationItem)
        val buttonItem = state.buttonItem
        if (buttonItem != null) {
            binding.button.bindState(buttonItem)
            binding.button.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a row without a button takes no space for it.
            binding.button.visibility = View.GONE
        }
    }

}
