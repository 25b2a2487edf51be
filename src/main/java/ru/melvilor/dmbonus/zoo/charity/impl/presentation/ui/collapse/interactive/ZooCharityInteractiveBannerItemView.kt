/*
 * Renders a rounded vertical card with a title and a description for each text, with dividers
 * between them. Each bindState call clears the layout and adds the views again. Those views come
 * from caches keyed by index, so views made in earlier binds are reused. The caches only grow, so
 * the view keeps the children for the longest list it has shown. Text styles and colors are set
 * only when a view is created.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItem
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect024
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect025
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect109
import ru.melvilor.dmbonus.zoo.R

class ZooCharityInteractiveBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ZooCharityInteractiveBannerItem.View {

    /**
     * Built on first use and then bound to every divider this view shows, so all dividers get one
     * shared state object.
     */
    private val defaultDividerState by lazy {
        DividerHorizontalItem.State(
            "zoo_charity_interactive_banner_divider",
            ColorValue.Res(R.color.zoo_charity_interactive_banner_divider),
            presetRect025,
            ColorValue.Color(Color.TRANSPARENT),
            ViewDimension.Dp(1)
        )
    }

    /**
     * Keyed by the text's index as a string, for example "0". Entries are never removed, so after
     * a shorter list the extra views stay cached.
     */
    private val textViews: HashMap<String, Pair<DmTextView, DmTextView>> = HashMap()
    private val dividerViews: HashMap<String, DividerHorizontalItemView> = HashMap()

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // Applies rounding of RADIUS on all corners, together with the primary surface color
        // resolved from the current context.
        ViewCorner
            .allSimpleCorner(RADIUS)
            .resolve(this, ColorToken.Surface.primary.getColor(context))

        setPaddingOrSkip(this, presetRect024)
    }

    override fun bindState(state: ZooCharityInteractiveBannerItem.State) {
        // Clears every child first so the cached views can be added again in order. A view that
        // still has this parent cannot be added a second time.
        removeAllViews()

        // For an empty list this is -1, so the loop never runs and the banner stays empty. With
        // three texts it is 2.
        val paddedPosition = state.texts.lastIndex

        // Applied only to views created during this call. Cached views keep the color they were
        // given when they were created.
        val textColor = ColorToken.Text.primary.getColor(context)

        for (index in state.texts.indices) {
            val uniqueIndex = index.toString()

            val (
                titleView,
                descriptionView,
            ) = textViews[uniqueIndex]
                ?: run {
                    val titleView = DmTextView(context).apply {
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )

                        setTextAppearance(R.style.Bold_160B)
                        setTextColor(textColor)
                    }

                    val descriptionView = DmTextView(context).apply {
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )

                        setPaddingOrSkip(this, presetRect109)

                        setTextAppearance(R.style.Regular_125)
                        setTextColor(textColor)
                        // Makes link spans inside the description respond to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                    }

                    Pair(
                        titleView,
                        descriptionView
                    ).also {
                        textViews[uniqueIndex] = it
                    }
                }

            // No divider after the last text
            val shouldDivide = index != paddedPosition

            // A divider is created only when this index needs one. An index that was last in an
            // earlier bind has no cached divider, so it gets one here once it is no longer last.
            val dividerView = dividerViews[uniqueIndex]
                ?: run {
                    if (shouldDivide) {
                        DividerHorizontalItemView(context).apply {
                            layoutParams = LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        }.also {
                            dividerViews[uniqueIndex] = it
                        }
                    } else {
                        null
                    }
                }

            val item = state.texts[index]

            titleView.text = item.title
            descriptionView.text = item.description

            addView(titleView)
            addView(descriptionView)

            // Inside this branch dividerView is never null, because it was either cached or just
            // created. A cached divider for an index that is now last is left out. With three
            // texts the order is title, description and divider twice, then the last title and
            // description.
            if (shouldDivide) {
                dividerView?.bindState(defaultDividerState)

                addView(dividerView)
            }
        }
    }

    companion object {

        val RADIUS = ViewDimension.Dp(24)
    }
}
