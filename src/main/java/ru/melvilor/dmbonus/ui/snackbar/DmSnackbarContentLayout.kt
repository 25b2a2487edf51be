/*
 * A ConstraintLayout that inflates the snackbar content layout into itself with 16 dp padding on
 * every side and caches its message, two icon views and action view in init. bindSnack copies a
 * DmSnackbar.State onto those views. Each icon is shown only when the state gives it a drawable
 * resource or an image URL. The action gets text, a press-dimming touch effect and a debounced
 * click handler only when the state provides them.
 */
package ru.melvilor.dmbonus.ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

public class DmSnackbarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val message: TextView
    private val iconLeft: ImageView
    private val iconRight: ImageView
    private val action: TextView

    init {
        inflate(context, ru.melvilor.dmbonus.ui.R.layout.dm_snackbar_content, this)
        setPadding(Dp(16f).toPx(), Dp(16f).toPx(), Dp(16f).toPx(), Dp(16f).toPx())

        message = findViewById(ru.melvilor.dmbonus.ui.R.id.dm_snackbar_content_message)
        iconLeft = findViewById(ru.melvilor.dmbonus.ui.R.id.dm_snackbar_content_icon_left)
        iconRight = findViewById(ru.melvilor.dmbonus.ui.R.id.dm_snackbar_content_icon_right)
        action = findViewById(ru.melvilor.dmbonus.ui.R.id.dm_snackbar_content_action)
    }

    fun bindSnack(state: DmSnackbar.State) {

        message.text = state.message


        // GONE rather than INVISIBLE, so a missing icon takes no space in the constraints; if both
        // a resource and a URL are given, the drawable is set first and then the URL is passed to
        // load.
        if (state.iconResLeft == null && state.imageUrlLeft == null)
            iconLeft.visibility = View.GONE
        else {
            iconLeft.visibility = View.VISIBLE

            state.iconResLeft?.also { iconRes ->
                iconLeft.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }

            state.imageUrlLeft?.also { imageUrl ->
                iconLeft.load(imageUrl)
            }
        }

        if (state.iconResRight == null && state.imageUrlRight == null)
            iconRight.visibility = View.GONE
        else {
            iconRight.visibility = View.VISIBLE

            state.iconResRight?.also { iconRes ->
                iconRight.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
            }

            state.imageUrlRight?.also { imageUrl ->
                iconRight.load(imageUrl)
            }
        }

        // A null buttonText leaves whatever text the action already had from the layout or an
        // earlier bind.
        state.buttonText?.also {
            action.text = it
        }

        // Listeners are attached only when buttonListener is non-null; a later bind with null
        // leaves earlier ones attached.
        state.buttonListener?.also {
            // dims the action while it is pressed
            action.setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    // Alpha drops to 0.4 over 150 ms while pressed and returns to 1.0 on release
                    // or cancel.
                    MotionEvent.ACTION_DOWN -> view.animate().alpha(0.4f).setDuration(150L).start()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().alpha(1.0f).setDuration(150L).start()
                    else -> {
                    }
                }
                // Returning false leaves the event unconsumed, so the debounced click listener
                // still receives it.
                false
            }
            action.setOnDebouncedClickListener {
                state.buttonListener.invoke()
            }
        }

        // Set on every bind, whatever the state holds.
        action.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
    }

}
