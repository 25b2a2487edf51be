/*
 * Renders one rounded menu row from a RoundedMenuItem.State. The constructor inflates the layout,
 * finds the child views and attaches a notifications badge to the icon. bindState then copies each
 * state field onto those views. The last bound state is kept so that a tap calls the click of the
 * current state, not of the one bound earlier.
 */
package ru.melvilor.dmbonus.ui.roundedmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import q.rorbin.badgeview.Badge
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.createNotificationsBadge
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RoundedMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RoundedMenuItem.View {

    /**
     * Null until the first bindState, so a tap before any bind does nothing.
     */
    private var state : RoundedMenuItem.State? = null

    private val icon: ImageView
    private val title: TextView
    private val subTitle: TextView
    private val top: ViewGroup
    private val progress: ProgressBar
    private val notificationsBadge: Badge

    init {
        LayoutInflater.from(context).inflate(R.layout.rounded_menu_view, this)

        icon = findViewById(R.id.rounded_menu_image)
        title = findViewById(R.id.rounded_menu_title)
        subTitle = findViewById(R.id.rounded_menu_sub_title)
        top = findViewById(R.id.rounded_menu_top)
        progress = findViewById(R.id.rounded_menu_progress)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The listener reads the state field at tap time, so rebinding changes the action without
        // re-registering the listener.
        top.setClickListener { state?.click?.invoke() }

        notificationsBadge = createNotificationsBadge(context, icon)
    }

    override fun bindState(state: RoundedMenuItem.State) {
        this.state = state

        // A null dpRect leaves the padding set by an earlier bind unchanged, which matters when
        // this view is reused for another item.
        state.dpRect?.let { setPaddings(this, it) }

        title.text = state.title
        subTitle.text = state.subTitle
        icon.setImageResource(state.icon)

        // A null count is passed to the badge as 0.
        notificationsBadge.setBadgeNumber(state.count ?: 0)

        // The progress bar replaces the icon, so exactly one of the two is visible. For example,
        // Idle shows the icon and hides the progress bar.
        progress.isVisible = state.requestState is RequestState.Progress
        icon.isVisible = state.requestState !is RequestState.Progress
        subTitle.isVisible = state.subTitle != null

        // Styles are applied only when given. With null, the text keeps whatever style it already
        // has, including one from a previous bind.
        state.titleStyle?.let {
            title.setTextStyle(it)
        }
        state.subTitleStyle?.let {
            subTitle.setTextStyle(it)
        }
    }
}
