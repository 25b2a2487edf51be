/*
 * Draws a wide tinted button that can show one or two text lines, an icon beside the first line, a
 * side image, a label or a progress spinner. Construction inflates big_butt_view, looks up the
 * children and wires click and long click on the back image. Those handlers read whatever state is
 * stored when they fire. bindState stores the new state first, then sets padding, colors, texts
 * and visibility, so the handlers always act on the latest bind.
 */
package ru.melvilor.dmbonus.ui.bigbutt

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.ImageViewCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.melvilor.dmbonus.ext.*
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.dpToPx

@Deprecated(message = "Use ButtonItemView from uikit")
class BigButtItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BigButtItem.View {

    /**
     * Holds the last tint bindState applied to back, which is either the enabled button color or
     * the unavailable color.
     */
    private var btnColorInt: Int? = null

    /**
     * Stays null until bindState runs, so before the first bind taps do nothing and provideId
     * returns an empty string.
     */
    private var state: BigButtItem.State? = null

    private var topDivider: View

    private val buttText: TextView
    private val buttText2: TextView
    private val buttLabel: TextView
    private val buttImage: ImageView
    private val holder: LinearLayout
    private val back: ImageView
    private val buttProgress: CircularProgressIndicator
    private val textContainer: LinearLayout
    private val backContainer: ConstraintLayout

    init {
        // Because inflate is called with this as root, it attaches the layout here and returns
        // this view, so the findViewById calls below search the inflated children.
        val view: View = View.inflate(context, R.layout.big_butt_view, this)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        topDivider = view.findViewById(R.id.big_butt_top_divider)

        buttText = view.findViewById(R.id.big_butt_text)
        buttText2 = view.findViewById(R.id.big_butt_text2)
        buttLabel = view.findViewById(R.id.big_butt_label)
        buttImage = view.findViewById(R.id.big_butt_image)
        holder = view.findViewById(R.id.big_butt_holder)
        back = view.findViewById(R.id.big_butt_back)
        buttProgress = view.findViewById(R.id.big_butt_progress)
        textContainer = view.findViewById(R.id.big_butt_text_container)
        backContainer = view.findViewById(R.id.big_butt_background_container)
    }

    init {
        // These settings let children draw past this view's bounds and its padding area.
        clipChildren = false
        clipToPadding = false
        isClickable = true

        setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.baselight5)

        // A tap is dropped only when the state is disabled and clickableWhenDisabled is false.
        // Otherwise onClick runs and then onClickView, and either one may be null.
        back.setOnClick { view ->
            state?.let {
                if (!it.enabled && !it.clickableWhenDisabled) {
                    return@let
                }

                it.onClick?.invoke()
                it.onClickView?.invoke(view)
            }
        }
        back.setOnLongClickListener {
            // The long press counts as handled only when a callback exists and returns true; a
            // missing callback or a false result leaves it unconsumed.
            return@setOnLongClickListener state?.onLongClick?.invoke(it) == true
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            state?.let {
                if (!it.isNeedColorAnimate) {
                    return@let
                }
                back.setOnTouchListener(
                    OnTouchListener { view, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                val color = btnColorInt?.let { ColorUtils.blendARGB(it, android.graphics.Color.BLACK, 0.05f) }
                                ImageViewCompat.setImageTintList(back, color?.let { ColorStateList.valueOf(it) })
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                ImageViewCompat.setImageTintList(back, btnColorInt?.let { ColorStateList.valueOf(it) })
                            }
                        }
                        false
                    }
                )
            }
            state?.let {
                if (!it.isNeedSizeAnimate) {
                    return@let
                }
                back.stateListAnimator =
                    AnimatorInflater.loadStateListAnimator(
                        context,
                        R.drawable.button_animate
                    )
            }
        }
    }

    override fun bindState(state: BigButtItem.State) {
        this.state = state

        // backContainer is colored from the backContainerColor resource and padded with
        // backContainerPadding from the state.
        backContainer.setBackgroundColor(ContextCompat.getColor(context, state.backContainerColor))
        backContainer.setPaddingRect(state.backContainerPadding)

        // With the top divider shown, this view updates only its bottom padding, converted with
        // dpToPx, and back receives the whole dmPadding. Without the divider, setPaddingRect
        // applies dmPadding to this view.
        if (state.isVisibleTopDivider) {
            updatePadding(bottom = state.dmPadding.bottom.dpToPx())
            back.applyPadding(state.dmPadding)
        } else {
            setPaddingRect(state.dmPadding)
        }
        topDivider.isVisible = state.isVisibleTopDivider

        setBackgroundColor(getColor(state.fullBackColor))
        state.background?.let {
            back.setImageResource(it)
        } ?: back.setImageDrawable(null)

        // progress is a color resource. When it is set, the text block is hidden, the spinner is
        // shown, and SRC_IN recolors the spinner's indeterminate drawable with that color while
        // keeping its shape.
        if (state.progress != null) {
            textContainer.isVisible = false
            buttProgress.show()
            buttProgress.indeterminateDrawable?.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        buttProgress.context,
                        state.progress
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            )
        } else {
            buttProgress.hide()
            textContainer.isVisible = true
        }

        // When both are present, textTextColorInt is used instead of the textTextColor resource.
        // The size is set in sp, and the font is loaded from the textTextFont resource.
        state.textText?.let {
            buttText.show()
            buttText.text = it
            buttText.setTextColor(
                state.textTextColorInt ?: ContextCompat.getColor(buttText.context, state.textTextColor)
            )
            buttText.setTextSize(TypedValue.COMPLEX_UNIT_SP, state.textTextSize)
            buttText.typeface = ResourcesCompat.getFont(buttText.context, state.textTextFont)
        } ?: buttText.gone()

        state.textText2?.let {
            buttText2.show()
            buttText2.text = it
            buttText2.setTextColor(ContextCompat.getColor(buttText2.context, state.textTextColor2))
            buttText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, state.textTextSize2)
        } ?: buttText2.gone()

        // The icon is drawn to the left of the first text line. mutate gives this drawable its own
        // state, so tinting it leaves other users of the same resource untouched.
        state.textIcon.let {
            if (it == null) {
                buttText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                ContextCompat.getDrawable(context, it)?.let { drawable ->

                    state.textIconColor?.let { color ->
                        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, color))
                    }

                    buttText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        }

        // An enabled state with a null buttColorInt uses the buttColor resource. A disabled state
        // always uses buttUnavailableColor, whatever buttColorInt holds. The chosen color tints
        // back and is kept in btnColorInt.
        val color = if (state.enabled) {
            state.buttColorInt ?: ContextCompat.getColor(context, state.buttColor)
        } else {
            ContextCompat.getColor(context, state.buttUnavailableColor)
        }
        btnColorInt = color
        ImageViewCompat.setImageTintList(back, ColorStateList.valueOf(color))

        // The side image shows only when an image is set and no progress spinner replaces the
        // content.
        buttImage.isVisible = state.image != null && state.progress == null
        state.image?.let {
            buttImage.setImageResource(it.toInt())
        }

        buttLabel.isVisible = state.labelVisible
        buttLabel.text = state.labelText

        // A disabled state also makes this view unclickable. back keeps its own click handler,
        // which checks clickableWhenDisabled.
        isEnabled = state.enabled

        isClickable = state.enabled
    }

    /**
     * Reads back the text currently set on the first text line.
     */
    fun getText(): CharSequence? = buttText.text

    /**
     * Returns the bound state's id, or an empty string before the first bindState.
     */
    override fun provideId(): String = state?.provideId() ?: ""
}
