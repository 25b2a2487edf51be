/*
 * Renders one head-menu tile from a HeadMenuItem.State. The constructor inflates the layout into
 * this FrameLayout and caches its child views. bindState then redraws the soon marker, background
 * image, icon, rounded background, badge and title from the given state, so the view can be reused
 * for different states. The click listener set at construction reads the last bound state, so
 * bindState must run before the first click. The badge and title are bound by copying fixed
 * template states and replacing only the fields that change.
 */
package ru.melvilor.dmbonus.ui.headmenu

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.clicks
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItem
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView
import ru.melvilor.dmbonus.utils.Dimens2

class HeadMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), HeadMenuItem.View {

    /**
     * Set by bindState and read by the click handler, so a click always reports whichever state
     * was bound last.
     */
    lateinit var state: HeadMenuItem.State

    val root: View

    private val icon: ImageView

    private val soon: ImageView

    private val bgImage: ImageView

    /**
     * Template copied on each bind, with only badgeValue replaced, so the id, padding and
     * NOTIFICATION type stay fixed.
     */
    private val badgeState = BadgeItem.State(
        id = "head_menu_badge_view",
        badgeValue = BadgeItem.Value.None,
        dmPadding = Dimens2.badgePadding,
        type = BadgeItem.Type.NOTIFICATION
    )
    private var badgeView: BadgeItemView? = null

    /**
     * Template for the title. bindState copies it and replaces the text, colour and size, while
     * the id, style and two-line limit stay as set here.
     */
    private val intervalTextState = IntervalTextItem.State(
        id = "head_menu_interval_text_view",
        textColor = ColorValue.Res(R.color.selector_clickable_text),
        textStyleRes = ru.melvilor.dmbonus.zoo.R.style.Regular_60,
        maxLines = DEFAULT_LINES_COUNT
    )
    private var intervalTextView: IntervalTextItemView? = null

    private companion object {
        const val DEFAULT_LINES_COUNT = 2
    }

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.head_menu_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        root = findViewById(R.id.head_menu_view_root)
        icon = findViewById(R.id.head_menu_view_icon)
        soon = findViewById(R.id.head_menu_view_soon)
        bgImage = findViewById(R.id.head_menu_view_bg_image)
        badgeView = findViewById(R.id.head_menu_badge_view)
        intervalTextView = findViewById(R.id.head_menu_view_title)
        root.clicks { state.clicked(state) }
    }

    override fun bindState(state: HeadMenuItem.State) {
        this.state = state

        soon.visibility = if (state.soonWillBe) View.VISIBLE else View.GONE
        // Lets the state act on this view directly, after the soon marker is set and before the
        // rest of the binding runs.
        state.informView?.invoke(this)
        // A background resource fills and shows the image layer; a null background hides that
        // layer.
        state.background
            ?.also {
                bgImage.setImageResource(it)
                bgImage.visibility = View.VISIBLE
            }
            ?: also {
                bgImage.visibility = View.GONE
            }

        if (state.iconUrl == null) {
            // Clearing cancels any URL request still pending for this recycled view, so a late
            // download cannot replace the local icon that is set next.
            Glide.with(icon.context.applicationContext).clear(icon)
            icon.setImageResource(state.iconResId)
        } else {
            val context = icon.context
            // Load only while the hosting activity is neither destroyed nor finishing
            val isActive: Boolean? = if (context != null) {
                if (context is Activity) !(context.isDestroyed || context.isFinishing) else true
            } else {
                null
            }
            // A null result (no context) and false both skip the load, and the icon keeps whatever
            // it showed before.
            if (isActive == true) {
                ImageLoader.load(icon, state.iconUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean = false

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean = false
                    })
                    .into(icon)
            }
        }

        // Starts from the state's own colour. Each handled type below falls back to its default
        // only when that colour is null. For any other type the state's colour is used as is, so
        // it must be set.
        var textColorRes: Int? = state.textColorRes
        when (state.type) {
            HeadMenuItem.Type.WHITE_8 -> {
                root.setBackgroundResource(R.drawable.background_white_rounded_8)
                textColorRes = state.textColorRes ?: (ru.melvilor.dmbonus.zoo.R.color.primary)
            }
            HeadMenuItem.Type.BLUE_8 -> {
                root.setBackgroundResource(R.drawable.background_blue_rounded_8)
                textColorRes = state.textColorRes ?: (ru.melvilor.dmbonus.zoo.R.color.baselight5)
            }
            HeadMenuItem.Type.BLUE_16 -> {
                // The rounded drawable is then tinted with the theme background colour. The single
                // empty state set in the ColorStateList matches every view state.
                root.setBackgroundResource(R.drawable.background_blue_rounded_16)
                (root.background as? GradientDrawable)?.setColor(
                    ColorStateList(arrayOf(intArrayOf()), intArrayOf(state.themeData.colors.background.toArgb()))
                )
                textColorRes = state.textColorRes ?: (ru.melvilor.dmbonus.zoo.R.color.baselight5)
            }
            HeadMenuItem.Type.SQUEEZE_16 -> {
                root.setBackgroundResource(R.drawable.background_rounded_corner_surface_secondary_16)
                textColorRes = state.textColorRes ?: (ru.melvilor.dmbonus.zoo.R.color.primary)
            }
            else -> {
                // do nothing
            }
        }

        // A positive count shows the badge. A count of zero or less hides it, but the value is
        // still bound. A null count only hides it. For example, 3 shows a badge reading 3, and 0
        // hides it.
        state.badgeCount?.also { count ->
            badgeView?.visibility = if (count > 0) View.VISIBLE else View.GONE
            badgeView?.bindState(badgeState.copy(
                badgeValue = BadgeItem.Value.Present(count)
            ))
        }?: kotlin.run {
            badgeView?.visibility = View.GONE
        }

        // A literal name takes priority over nameResId. The names list is passed along unchanged
        // for IntervalTextItemView to handle.
        intervalTextView?.bindState(
            intervalTextState.copy(
                textText = state.name ?: resources.getString(state.nameResId),
                textTexts = state.names,
                textColor = ColorValue.Res(textColorRes!!),
                textSizeRes = state.textSizeRes
            )
        )
    }

}
