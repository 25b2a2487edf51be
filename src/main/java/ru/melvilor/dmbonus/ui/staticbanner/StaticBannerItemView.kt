/*
 * Draws a static banner. The constructor inflates the layout and looks up the title, image and
 * button once. bindState then turns the state's resource ids into the background, title text, text
 * colour and image. The embedded button is bound from the banner's button state, but its text and
 * click come from the banner itself.
 */
package ru.melvilor.dmbonus.ui.staticbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

class StaticBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), StaticBannerItem.View {

    private var state: StaticBannerItem.State? = null

    private val title: TextView
    private val button: BigButtItemView
    private val image: ImageView

    init {
        inflate(context, R.layout.view_static_banner_item, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        title = findViewById(R.id.static_banner_title)
        button = findViewById(R.id.static_banner_btn)
        image = findViewById(R.id.static_banner_image)
    }

    override fun bindState(state: StaticBannerItem.State) {
        this.state = state

        setBackgroundResource(state.backgroundRes)

        title.text = context.getString(state.titleRes)
        title.setTextColor(ContextCompat.getColor(context, state.textColorRes))
        image.setImageResource(state.imageRes)
        // copy keeps the remaining button fields and overrides text and click, so a null banner
        // onClick also drops any handler that buttonState carried.
        button.bindState(
            state.buttonState.copy(
                textText = context.getString(state.buttonTextRes),
                onClick = state.onClick
            )
        )
    }
}
