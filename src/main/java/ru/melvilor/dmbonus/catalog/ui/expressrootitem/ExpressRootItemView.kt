/*
 * Renders one express root row by inflating a fixed icon-and-text layout, which bindState fills
 * from an ExpressRootItem.State. bindState must run before the first click, because the click
 * handler reads the stored state. The icon comes from a drawable resource first, then from a URL
 * loaded through ImageLoader and Glide, and is otherwise cleared.
 */
package ru.melvilor.dmbonus.catalog.ui.expressrootitem

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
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
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.applyDimens
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.zoo.R

class ExpressRootItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ExpressRootItem.View {

    /**
     * Holds the last bound state, and the click handler reads it at click time, so rebinding
     * changes which callback runs.
     */
    override lateinit var state: ExpressRootItem.State

    private val icon: ImageView
    private val text1: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A ConstraintLayout only accepts a foreground drawable from API 23, so older devices show
        // no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)
        }
        layoutTransition = LayoutTransition()
        applyDimens(Dimens.D16)

        inflater.inflate(R.layout.express_root_item_view, this, true)

        icon = findViewById(R.id.express_root_item_view_icon)
        text1 = findViewById(R.id.express_root_item_view_text1)

        setOnClick {
            state.clicked()
        }
    }

    override fun bindState(state: ExpressRootItem.State) {
        this.state = state

        // A drawable resource takes priority over a URL: with both iconDrawable and iconUrl set,
        // the resource is shown and the URL is ignored.
        state.iconDrawable?.let {
            // Cancels any Glide request still aimed at this view, so that a late URL load from an
            // earlier binding cannot replace the resource set next.
            Glide.with(icon.context.applicationContext).clear(icon)
            icon.setImageResource(it)
        } ?: state.iconUrl?.let {
            if (it.isNotEmpty()) {
                // Skip loading when the hosting activity is destroyed or finishing
                val iconContext = icon.context
                val canLoad = iconContext?.let { ctx ->
                    if (ctx is Activity) !(ctx.isDestroyed || ctx.isFinishing) else true
                }
                // canLoad is null when the context is null and false for a destroyed or finishing
                // Activity, and only true starts a load.
                if (canLoad == true) {
                    ImageLoader.requestImage(icon, it)
                        .listener(object : RequestListener<Any> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }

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

        alpha = if (state.enabled) 1f else .3f

        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_16)
        text1.setTextColor(getColorCompat(R.color.basedark1))
    }

}
