/*
 * Shows a full-width image with optional advertisement text laid over it inside a frame. The
 * constructor adds the image view first and the text view second, so the text is drawn on top.
 * bindState sets the image's scale type and background color and loads it from a resource or a
 * URL. It then shows or hides the text depending on whether the state carries an advertisement.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.contentDescription
import ru.melvilor.dmbonus.ext.description
import ru.melvilor.dmbonus.ext.text
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class BattlePassImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var imageView: AppCompatImageView? = null
    var textView: DmTextItemView? = null

    init {
        // Full width and wrap height, set with LinearLayout params, unlike the FrameLayout params
        // given to the children.
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        imageView = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(this)
        }
        textView = DmTextItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            addView(this)
        }
    }

    fun bindState(state: BattlePassImageItem.State) {
        // Resolved once against this view's context. A null color becomes 0 below, which is fully
        // transparent, so a missing color clears the image background.
        val backgroundColor = state.backgroundColor?.getColor(context)

        imageView?.let {
            text(state.width.value, it)
            contentDescription(state.height.value, it)
            it.scaleType = state.scaleType
            it.setBackgroundColor(backgroundColor ?: 0)

            // A value that is neither a resource nor a URL leaves the current image in place.
            when (val imageType = state.image) {
                is ImageValue.Res -> {
                    it.cancelLoad()
                    it.setImageResource(imageType.value)
                }
                is ImageValue.Url -> {
                    val url = imageType.value
                    // Loading is skipped while the hosting activity is destroyed or finishing
                    val canLoad = it.context?.let { context ->
                        if (context is Activity) !context.isDestroyed && !context.isFinishing else true
                    }
                    // Same context gate as for the URL case elsewhere: canLoad is null when the
                    // image view has no context and is passed as is.
                    if (Dimens.isTrue(canLoad)) {
                        Glide.with(it)
                            .load(url)
                            .P(ImageItemRequestListener())
                            .into(it)
                    }
                }
                else -> {
                }
            }
        }

        textView?.run {
            // A null advertisement hides the view, but the placement is still applied.
            visibility = if (state.advertisementState == null) GONE else VISIBLE
            state.advertisementState?.let { bindState(it) }
            description(state.advertisementGravity, this)
        }
    }
}
