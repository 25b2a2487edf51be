package ru.melvilor.dmbonus.ui.snackbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.ui.R

/**
 * A snackbar shown over a window or inside a holder view. Its [manager] decides when it shows and
 * for how long; the same id updates the snack on screen instead of adding another.
 */
class DmSnackbar(
    context: Context,
    private val manager: DmSnackbarManager,
    private var state: State,
) : DmSnackbarManager.Snack {

    data class State(
        val id: String? = null,
        val atTop: Boolean = false,
        val message: String? = null,
        var inDialog: Boolean = false,
        var boundView: View? = null,
        val isShowFavorites: Boolean = false,
        val defaultTopStyle: Boolean = true,
        @DrawableRes val iconResLeft: Int? = null,
        val iconDrawLeft: Drawable? = null,
        val imageUrlLeft: String? = null,
        @DrawableRes val iconResRight: Int? = null,
        val iconDrawRight: Drawable? = null,
        val imageUrlRight: String? = null,
        val topMargin: Int = 0,
        val sideMargin: Int = 0,
        @ColorInt val backgroundColor: Int? = null,
        val showDuration: Long = DmSnackbarManagerOne.SHOW_DURATION,
        val bindToFragmentView: Boolean = false,
        val customView: View? = null,
        val tapListener: (() -> Unit)? = null,
        val dismissOnTap: Boolean = false,
        val buttonText: String? = null,
        val buttonListener: (() -> Unit)? = null,
    )

    private val content = DmSnackbarContentLayout(context)
    private var view: View = content
    private var container: ViewGroup? = null
    private var animator: DmSnackbarAnimator? = null

    override val id: String?
        get() = state.id

    override fun updateSnackView(state: DmSnackbar.State): View {
        this.state = state
        content.bindSnack(state)
        state.backgroundColor?.let { content.setBackgroundColor(it) }
        view = state.customView ?: content
        view.setOnClickListener {
            state.tapListener?.invoke()
            if (state.dismissOnTap) manager.dismiss(this)
        }
        return view
    }

    /** Shows over the window's content, or over the fragment's view when the state is bound to it. */
    fun showInWindow(window: Window) {
        val bound = state.boundView as? ViewGroup
        showInHolder(bound ?: window.decorView.findViewById(android.R.id.content) ?: return)
    }

    fun showInHolder(holder: ViewGroup) {
        container = holder
        manager.showSnack(this, state.showDuration)
    }

    override fun show() {
        val holder = container ?: return
        val snackView = updateSnackView(state)
        (snackView.parent as? ViewGroup)?.removeView(snackView)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (state.atTop) Gravity.TOP else Gravity.BOTTOM,
        ).apply {
            setMargins(state.sideMargin, if (state.atTop) state.topMargin else 0, state.sideMargin, if (state.atTop) 0 else state.topMargin)
        }
        holder.addView(snackView, params)
        animator = DmSnackbarAnimator(snackView, state.topMargin, state.atTop).apply {
            onShowListener = { manager.onShown(this@DmSnackbar) }
            onHideListener = {
                container?.removeView(snackView)
                manager.onDismissed(this@DmSnackbar)
            }
            show(animate = true)
        }
    }

    override fun dismiss() {
        manager.onDismissAnimate(this)
        animator?.hide(animate = true) ?: manager.onDismissed(this)
    }

    companion object {

        private fun duration(isLongDuration: Boolean) =
            if (isLongDuration) DmSnackbarManagerOne.SHOW_DURATION_LONG else DmSnackbarManagerOne.SHOW_DURATION

        fun getErrorState(message: String, isLongDuration: Boolean): State =
            State(id = "error", message = message, iconResRight = R.drawable.ic_error_small, showDuration = duration(isLongDuration))

        fun getSuccessState(message: String, isLongDuration: Boolean): State =
            State(id = "success", message = message, iconResRight = R.drawable.ic_success, showDuration = duration(isLongDuration))

        fun getActionState(message: String, @DrawableRes icon: Int?, duration: Long, action: () -> Unit): State =
            State(id = "action", message = message, iconResRight = icon, showDuration = duration, tapListener = action, dismissOnTap = true)

        fun getFavoritesState(message: String, action: () -> Unit): State =
            State(id = "favorites", message = message, isShowFavorites = true, iconResRight = R.drawable.ic_favorites_list, tapListener = action, dismissOnTap = true)

        fun getFavoritesStateAnon(message: String, action: () -> Unit): State =
            State(id = "favorites_anon", message = message, iconResRight = R.drawable.ic_favorites_list, tapListener = action, dismissOnTap = true)

        fun getGiftCardStateAnon(message: String, action: () -> Unit): State =
            State(id = "gift_card_anon", message = message, tapListener = action, dismissOnTap = true)
    }
}
