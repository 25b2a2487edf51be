/*
 * Shows an informational block stacked vertically: an optional image with an ads label, a title,
 * an HTML body, a countdown timer and a full-width main button. The constructor inflates the
 * layout and gathers its children into the binding. bindState then fills each child from an
 * InformationContentState and hides the children whose data is missing. The last state bound is
 * kept, so the button's click handler forwards to that state's onButtonClicked.
 */
package ru.melvilor.dmbonus.triggercommunication.ui.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.triggercommunication.databinding.InformationContentBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView
import ru.melvilor.dmbonus.ui.image.ImageItemWithAdsView
import ru.melvilor.dmbonus.uikit.ImageSize
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ScreenUtils

internal class InformationContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ContentViewBinder {

    /**
     * Built once in init from the inflated children and never replaced, so every bindState call
     * updates the same views.
     */
    private val binding: InformationContentBinding

    /**
     * Stays null until the first matching bindState, so a click before then does nothing.
     */
    private var state: ContentState.InformationContentState? = null

    init {
        // The layout is inflated with this view as root, so its children attach directly here; the
        // lookups below depend on this having run first.
        getLayoutInflater().inflate(ru.melvilor.dmbonus.zoo.R.layout.trigger_information_content_view, this)
        binding = InformationContentBinding(
            this,
            findRequiredView<AdsLabelItemView>(ru.melvilor.dmbonus.zoo.R.id.adsLabel),
            findRequiredView<ButtonItemView>(ru.melvilor.dmbonus.zoo.R.id.button),
            findRequiredView<ImageItemWithAdsView>(ru.melvilor.dmbonus.zoo.R.id.image),
            findRequiredView<HtmlTextView>(ru.melvilor.dmbonus.zoo.R.id.text),
            findRequiredView<CountdownTimerView>(ru.melvilor.dmbonus.zoo.R.id.timer),
            findRequiredView<DmTextView>(ru.melvilor.dmbonus.zoo.R.id.title)
        )
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding.image.setRoundedCornersDp(24.dp)
        binding.text.typeface = ResourcesCompat.getFont(context, ru.melvilor.dmbonus.zoo.R.font.regular)
    }

    // Looks up a child of the inflated layout, failing when the layout lacks it
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun bindState(state: ContentState) {
        // Other ContentState kinds are ignored, and the view keeps showing whatever was bound
        // last.
        if (state !is ContentState.InformationContentState) return

        // Stored before the views are filled, so the click handler reads this state and not an
        // earlier one.
        this.state = state
        binding.apply {
            val adsLabelView = this.adsLabel
            val imageView = this.image
            val timerView = this.countdownTimer
            val txtText = this.text
            val txtTitle = this.title
            // bindState returns Unit, which is non-null, so the image shows exactly when
            // imageState is present.
            imageView.isVisible = state.imageState
                ?.let { imageView.bindState(it) } != null
            adsLabelView.isVisible = state.adsState
                ?.let { adsLabelView.bindState(it) } != null
            // The height is set even when the image is hidden; without imageSize it falls back to
            // wrap content.
            imageView.setHeight(state.imageSize?.let { getImageHeight(it) } ?: ViewDimension.WrapContent.value)
            // The title margin depends on what sits above it: one preset when there is neither
            // image nor ads label, another when only the ads label is present, and a third
            // whenever an image is present.
            txtTitle.setMarginRect(
                when {
                    state.imageState == null && state.adsState == null -> DpRectPresets.presetRect138
                    state.imageState == null && state.adsState != null -> DpRectPresets.presetRect139
                    else -> DpRectPresets.presetRect013
                }
            )
            txtTitle.run {
                // Only null or empty hides the title, so a title made only of spaces stays
                // visible, unlike the body below, which is hidden when blank.
                if (state.title.isNullOrEmpty()) isVisible = false
                else {
                    text = state.title
                    isVisible = true
                }
            }
            txtText.run {
                // The body is rendered as HTML only when it is non-blank; otherwise it is hidden,
                // and its earlier content is not cleared.
                state.text
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        setHtml(it)
                        isVisible = true
                    }
                    ?: run { isVisible = false }
            }
            timerView.run {
                // The timer appears only when endTime is set, and is rebuilt each time with a
                // fixed id, maximum width and a 52 dp container.
                state.endTime
                    ?.let {
                        bindState(
                            CountDownTimer.State(
                                id = "timer",
                                endTime = it,
                                background = R.drawable.background_rounded_corner_baselight3_8,
                                container = CountDownTimer.Container(
                                    widthParams = CountDownTimer.WidthParams.Max,
                                    height = ViewDimension.Dp(52)
                                )
                            )
                        )
                        isVisible = true
                    }
                    ?: run { isVisible = false }
            }
            // The button is rebound on every call; its click goes through onButtonClick, which
            // reads the stored state at click time.
            actionButton.bindState(
                ButtonItem.State(
                    id = "button",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = state.buttonText,
                    onClick = onButtonClick,
                    width = ViewDimension.MatchParent
                )
            )
        }
    }

    /**
     * Scales the image to the screen width minus the image's horizontal margins, keeping
     * imageSize's aspect ratio.
     */
    private fun getImageHeight(imageSize: ImageSize): Int {
        // A zero width would make the ratio infinite, so wrap content is used instead.
        if (imageSize.width.value == 0) return ViewDimension.WrapContent.value

        val ratio = imageSize.run { height.value.toDouble() / width.value }
        val screenWidth = ScreenUtils.getScreenWidth() - binding.image.run {
            (this.layoutParams as? MarginLayoutParams)?.run { marginStart } ?: 0
        } - binding.image.run {
            (this.layoutParams as? MarginLayoutParams)?.run { marginEnd } ?: 0
        }
        // For example, a 1080 px screen with 16 px margins on each side and a 600×300 image gives
        // 1048 × 0.5 = 524 px.
        val screenHeight = (screenWidth * ratio)

        return screenHeight.roundToInt()
    }

    /**
     * Kotlin assigns this property after the init block runs, so it is ready only once
     * construction has finished; bindState passes it to the button.
     */
    private val onButtonClick: (buttonState: ButtonItem.State) -> Unit = {
        state?.onButtonClicked?.invoke()
    }

}
