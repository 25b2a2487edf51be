/*
 * Shows a banner card with a formatted title and one button, styled from a
 * DigitalChequesBanner.State. Each constructor inflates the same layout, finds the card, title,
 * inner wrapper and button, and binds the button once with a click that calls the stored click
 * field. bindState then applies paddings and backgrounds, rebuilds the title and replaces the
 * stored click, so the button reaches the latest callback without being rebound.
 */
package ru.melvilor.dmbonus.basket.ui.digitalchequesbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.fromHtml2
import ru.melvilor.dmbonus.zoo.R

class DigitalChequesBannerView : ConstraintLayout, DigitalChequesBanner.View {

    /**
     * Null until the first bindState, so button taps before then do nothing.
     */
    private var click: (() -> Unit)? = null

    private val root: android.view.View
    private val btn: ButtonItemView
    private var text: TextView
    private var wrapper: ConstraintLayout

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // With attachToRoot true, inflate returns this view itself, so the local root is the
        // parent while this.root holds the inner card found by id.
        val root = LayoutInflater.from(context).inflate(R.layout.view_electro_check_banner, this, true)
        this.root = root.findViewById(R.id.electro_check_banner_root)
        btn = root.findViewById(R.id.electro_check_banner_btn)
        text = root.findViewById(R.id.electro_check_banner_title)
        wrapper = root.findViewById(R.id.electro_check_banner_main_wrapper)
        // Bound here rather than in bindState because nothing on the button depends on the state
        // except the click, which is read through the field at tap time.
        btn.bindState(
            ButtonItem.State(
                id = "digital_cheques_banner_btn",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.NICE,
                size = ButtonItem.Size.Small(),
                text = context.getString(R.string.electro_check_banner_btn_text),
                onClick = { click?.invoke() },
                width = ViewDimension.Dp(120)
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val root = LayoutInflater.from(context).inflate(R.layout.view_electro_check_banner, this, true)
        this.root = root.findViewById(R.id.electro_check_banner_root)
        btn = root.findViewById(R.id.electro_check_banner_btn)
        text = root.findViewById(R.id.electro_check_banner_title)
        wrapper = root.findViewById(R.id.electro_check_banner_main_wrapper)
        btn.bindState(
            ButtonItem.State(
                id = "digital_cheques_banner_btn",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.NICE,
                size = ButtonItem.Size.Small(),
                text = context.getString(R.string.electro_check_banner_btn_text),
                onClick = { click?.invoke() },
                width = ViewDimension.Dp(120)
            )
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val root = LayoutInflater.from(context).inflate(R.layout.view_electro_check_banner, this, true)
        this.root = root.findViewById(R.id.electro_check_banner_root)
        btn = root.findViewById(R.id.electro_check_banner_btn)
        text = root.findViewById(R.id.electro_check_banner_title)
        wrapper = root.findViewById(R.id.electro_check_banner_main_wrapper)
        btn.bindState(
            ButtonItem.State(
                id = "digital_cheques_banner_btn",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.NICE,
                size = ButtonItem.Size.Small(),
                text = context.getString(R.string.electro_check_banner_btn_text),
                onClick = { click?.invoke() },
                width = ViewDimension.Dp(120)
            )
        )
    }

    override fun bindState(state: DigitalChequesBanner.State) {
        setPaddingOrSkip(state.paddings)
        wrapper.setPaddingOrSkip(state.wrapperPaddings)
        // cardBackground is a resource id passed to setBackgroundResource on the inner card,
        // separate from the outer view's own background set below.
        root.setBackgroundResource(state.cardBackground)
        // Fills the pattern's placeholders with the three title parts in order, then passes the
        // result through fromHtml2 before setting it; nothing here depends on the state, so every
        // bind produces the same title.
        text.text = String.format(
            context.getString(R.string.electro_check_banner_title_pattern),
            context.getString(R.string.electro_check_banner_title_first_part),
            context.getString(R.string.electro_check_banner_title_second_part),
            context.getString(R.string.electro_check_banner_title_third_part)
        ).fromHtml2()
        // backgroundColor is a color resource id resolved through ContextCompat; when it is null
        // the outer background is cleared, so a color from an earlier bind does not linger.
        if (state.backgroundColor != null) {
            setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        } else {
            background = null
        }

        click = state.click
    }
}
