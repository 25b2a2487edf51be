/*
 * Builds the express row view. The constructor sets padding, a ripple foreground and layout
 * animation, inflates the layout, and wires a click that calls the bound State's clicked.
 * bindState chooses the icon source in this order: drawable resource, then non-empty URL, then
 * none. Glide is cleared before any non-URL source is shown, so a pending load cannot overwrite
 * it.
 */
package ru.melvilor.dmbonus.ui.expressrootitem

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.melvilor.dmbonus.ext.applyDpPadding
import ru.melvilor.dmbonus.ext.colorOf
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.Colors

public class ExpressRootItemView : ConstraintLayout, ExpressRootItem.View {

    /**
     * Only bindState sets this, and the click listener reads it, so a click before the first bind
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var state: ExpressRootItem.State

    private val icon: ImageView
    private val text1: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // View.setForeground exists for non-FrameLayout views only from API 23, so older devices
        // get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)
        }
        layoutTransition = LayoutTransition()
        applyDpPadding(Colors.expressItemPadding)

        inflater.inflate(R.layout.express_root_item_view, this, true)

        icon = findViewById(R.id.express_root_item_view_icon)
        text1 = findViewById(R.id.express_root_item_view_text1)

        // The listener reads state when the click happens, so it always calls the most recently
        // bound lambda.
        setOnClick { state.clicked.invoke() }
    }

    override fun bindState(state: ExpressRootItem.State) {
        this.state = state

        // For example, a set iconDrawable wins even when iconUrl is also set. A null drawable with
        // an empty URL clears the icon, and null for both reaches the run block, which also clears
        // it.
        state.iconDrawable?.let {
            // This cancels any earlier URL request on this recycled view before the resource is
            // shown.
            Glide.with(icon.context.applicationContext).clear(icon)
            icon.setImageResource(it)
        } ?: state.iconUrl?.let {
            if (it.isNotEmpty()) {
                // Skip loading when the hosting activity is already gone
                val canLoad: Boolean? = icon.context?.let { ctx ->
                    if (ctx is Activity) !ctx.isDestroyed && !ctx.isFinishing else true
                }
                // When this is not true, nothing is loaded or cleared, so the icon from the
                // previous bind stays visible.
                if (canLoad == true) {
                    Glide.with(icon)
                        .load(it)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false in both callbacks lets Glide handle the result
                            // itself, either setting the drawable or applying its normal failure
                            // handling.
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
            } else {
                Glide.with(icon.context.applicationContext).clear(icon)
                icon.setImageDrawable(null)
            }
        } ?: run {
            Glide.with(icon.context.applicationContext).clear(icon)
            icon.setImageDrawable(null)
        }

        text1.text = state.text1

        // This only dims the row, and the click listener still fires when enabled is false.
        alpha = if (state.enabled)
            1.0f
        else
            0.3f

        setBackgroundResource(R.drawable.background_white_rounded_16)
        text1.setTextColor(colorOf(ru.melvilor.dmbonus.zoo.R.color.basedark1))
    }
}
