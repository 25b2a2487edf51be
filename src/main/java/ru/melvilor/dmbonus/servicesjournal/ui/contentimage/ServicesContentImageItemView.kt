/*
 * Renders an image content block: a constraint layout holding an image, an optional description
 * and a horizontally scrolling row of tag labels. bindState stores the state and copies its
 * trackable visibility state for TrackableStateHolder. It then applies paddings, corner rounding,
 * aspect ratio, description, tags and the image source, in that order. Taps on the view or on the
 * tag container both pass the stored state to its onClick.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentimage

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTags
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

internal class ServicesContentImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesContentImageItem.View, TrackableStateHolder {

    /**
     * The click listeners set in init read the latest bound state from here; while it is null,
     * before the first bind, clicks do nothing.
     */
    private var state: ServicesContentImageItem.State? = null
    override var trackableState: ViewState? = null

    private val imageView: ImageView
    private val descriptionView: TextView
    private val tagsView: HorizontalScrollView
    private val tagsContainerView: LinearLayout

    init {
        inflate(context, R.layout.services_content_image_item_view, this)
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        imageView = findViewById(R.id.services_content_image_item_view_image)
        descriptionView = findViewById(R.id.services_content_image_item_view_description)
        tagsView = findViewById(R.id.services_content_image_item_view_tags)
        tagsContainerView = findViewById(R.id.services_content_image_item_view_tags_container)

        // The ripple is set as a foreground, so it draws above the child views.
        setForegroundResource(R.drawable.ripple_rounded_16dp, this)
        setOnClickListener {
            state?.let { it.onClick?.invoke(it) }
        }
        // The tag container gets its own listener so that taps on it run the same callback.
        tagsContainerView.setOnClickListener {
            state?.let { it.onClick?.invoke(it) }
        }
    }

    /**
     * Top and bottom insets go on the whole view. Left and right insets are applied per child: as
     * margins on the image and as padding on the description and tag strip.
     */
    private fun updatePaddings(paddings: DpRect){
        setPadding(0, paddings.top.toPx, 0, paddings.bottom.toPx)
        imageView.setMargins(paddings.left.toPx, 0, paddings.right.toPx, 0)
        descriptionView.setPadding(
            paddings.left.toPx, 0, paddings.right.toPx, 0
        )
        tagsView.setPadding(
            paddings.left.toPx, 0, paddings.right.toPx, 0
        )
    }

    private fun updateTags(tags: ServicesContentTags?) {
        // Null tags or a null item list hides the strip; an empty list still shows it, with no
        // labels.
        if (tags?.items == null) {
            tagsView.isVisible = false
        } else {
            // Clears labels left from a previous bind, since the view can be rebound to another
            // item.
            tagsContainerView.removeAllViews()
            val style = LabelItem.Style(
                backgroundColor = ColorValue.Color(tags.backgroundColor),
                textColor = ColorValue.Color(tags.textColor),
                borderColor = null,
                isTextBold = false,
            )
            // Each tag becomes a Size24 label with an 8 dp gap on its right. All labels share one
            // style built from the tags' colours and get an empty id.
            tags?.items?.forEach { tag ->
                LabelItemView(context).also {
                    tagsContainerView.addView(it)
                    it.bindState(
                        LabelItem.State(
                            id = "",
                            text = tag,
                            style = style,
                            size = LabelItem.Size.Size24,
                            margins = DpRect(
                                left = Dp(0f),
                                top = Dp(0f),
                                right = Dp(8f),
                                bottom = Dp(0f),
                            )
                        )
                    )
                }
            }
            tagsView.isVisible = true
        }
    }

    override fun bindState(state: ServicesContentImageItem.State) {
        this@ServicesContentImageItemView.state = state
        this@ServicesContentImageItemView.trackableState = state.trackableState
        val item = state.item
        val url = item.url
        val res = item.imageHolder

        // Only the url decides clickability; a set onClick callback does not make the view
        // clickable when the url is null or empty.
        isClickable = !url.isNullOrEmpty()

        updatePaddings(state.item.paddings)

        with(imageView) {
            // The corner radius is item.round in dp. The ratio becomes a string such as "16:9" for
            // width 16 and height 9, set as the image's dimensionRatio.
            setRoundedCorners(Dp(item.round.toFloat()).toPx, this)
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                "${item.imageRatio.width}:${item.imageRatio.height}"
        }

        // A null or empty description hides the text view instead of showing empty text.
        if (!item.description.isNullOrEmpty()) {
            with(descriptionView) {
                text = item.description
                isVisible = true
            }
        } else {
            descriptionView.isVisible = false
        }

        updateTags(item.tags)

        // With a blank image url, the resource is set only if its id is positive; otherwise the
        // image view is left unchanged.
        if (item.imageUrl.isBlank()) {
            if (res > 0) {
                imageView.setImageResource(res)
            }
        } else {
            // A positive resource id serves as both placeholder and error image for the remote
            // load.
            if (res > 0) {
                imageView.load(
                    item.imageUrl,
                    errorResId = res,
                    placeholderResId = res
                )
            } else {
                imageView.load(item.imageUrl)
            }
        }
    }
}
