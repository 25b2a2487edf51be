/*
 * Shows one FAQ entry made of a clickable title, an arrow icon, an HTML caption and a divider.
 * bindState is the only entry point. It applies padding, then the title, the caption, the arrow
 * and divider, and finally the click listeners, all read from the same State. Kind controls
 * caption visibility, arrow rotation and the title's bottom margin. showInfinityLoader puts a
 * shimmer behind a placeholder title and disables clicks.
 */
package ru.melvilor.dmbonus.uikit.faqitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerDrawable
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.databinding.UikitFaqItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

/**
 * @see FaqItem
 */
class FaqItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): ConstraintLayout(context, attrs, defStyleAttr), FaqItem.View {

    /**
     * Inflates the item layout into this view; every apply method reaches its children through
     * this binding.
     */
    private val binding = UikitFaqItemViewBinding.inflate(layoutInflater, this)

    /**
     * Regular f100 style combined with the primary text colour; applied to the caption once, at
     * construction.
     */
    private val defaultBodyStyle by lazy { TextStyleToken.Regular.f100 + ColorToken.Text.primary }

    /**
     * Built on the first loading bind and reused by every later one.
     */
    private val shimmerDrawable by lazy {
        ShimmerDrawable().apply {
            setShimmer(
                ShimmerFactory(context).createShimmer(
                    color = getColor(ColorToken.Base.light3)
                )
            )
        }
    }

    init {
        // Full width with wrapped height; a parent may replace these when it adds the view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        configureDefaultStyle()
    }

    /**
     * Применить стилизацию для текста. Управление видимостью для вью
     */
    private fun applyCaption(vs: FaqItem.State): HtmlTextView = with(binding.faqItemCaption) {
        setHtml(vs.caption)
        vs.captionAppearance?.let { setTextStyle(it) }
        vs.linkTextColor?.let { setLinkTextColor(getColor(it)) }
        // The caption stays bound while collapsed and is only hidden.
        isVisible = when (vs.kind) {
            FaqItem.Kind.EXPANDED -> true
            FaqItem.Kind.COLLAPSED -> false
        }
        this
    }

    /**
     * Прочие стейты элемента
     */
    private fun applyOtherState(vs: FaqItem.State) {
        binding.faqItemDivider.isVisible = vs.hasDivider
        // поворачиваем иконку стрелки
        binding.faqItemExpand.rotation = when (vs.kind) {
            // Expanded shows the arrow at 0°, collapsed turns it by -180°.
            FaqItem.Kind.EXPANDED -> EXPANDED_ROTATION
            FaqItem.Kind.COLLAPSED -> COLLAPSED_ROTATION
        }
    }

    /**
     * Настроить отображение заголовка
     */
    private fun applyTitle(vs: FaqItem.State): DmTextView = with(binding.faqItemTitle) {
        // The else branch clears the background so that a shimmer from an earlier loading bind
        // does not stay on a reused view.
        if (vs.showInfinityLoader) {
            background = shimmerDrawable
            load(TextValueState(EMPTY_TITLE))
        } else {
            background = null
            load(vs.title)
        }
        // Expanded gives the title an 8 dp bottom margin and collapsed gives 16 dp, converted to
        // pixels before it is applied.
        val bottomMargin = when (vs.kind) {
            FaqItem.Kind.EXPANDED -> EXPANDED_MARGIN_DP.dp.dpToPx()
            FaqItem.Kind.COLLAPSED -> COLLAPSED_MARGIN_DP.dp.dpToPx()
        }
        setBottomMargin(bottomMargin, this)
        this
    }

    private fun configureDefaultStyle() {
        setBackgroundResource(R.color.base_light4)
        with(binding.faqItemCaption) {
            setTextStyle(defaultBodyStyle)
            typeface = ResourcesCompat.getFont(context, R.font.regular)
        }
    }

    /**
     * Настроить слушатели
     */
    private fun setupClickListeners(vs: FaqItem.State) {
        // While loading, the listeners are cleared rather than left alone, so a reused view cannot
        // fire callbacks from an earlier state.
        val needClickable = !vs.showInfinityLoader
        if (needClickable) {
            binding.faqItemTitle.setOnClickListener { vs.expandClick() }
            binding.faqItemExpand.setOnClickListener { vs.expandClick() }
        } else {
            binding.faqItemTitle.setOnClickListener(null)
            binding.faqItemExpand.setOnClickListener(null)
        }
        // Set on every bind. It returns true only when a non-null href was passed to linkClick,
        // and false while loading or when href is null.
        binding.faqItemCaption.setOnClickATagListener { _, _, href ->
            if (needClickable) {
                href?.let {
                        vs.linkClick(it)
                        true
                    } == true
            } else {
                // безопасно проигнорировать
                false
            }
        }
    }

    /**
     * setupClickListeners runs last; its lambdas capture this state, so each bind replaces
     * callbacks tied to the previous one.
     */
    override fun bindState(state: FaqItem.State) {

        // Скоуп паддингов самого элемента, на внутренний контент не повлияет
        setPaddingOrSkip(state.padding)

        applyTitle(state)
        applyCaption(state)
        applyOtherState(state)
        setupClickListeners(state)
    }

    companion object {
        /**
         * Placeholder title text shown alongside the shimmer.
         */
        private const val EMPTY_TITLE = ""
        private const val COLLAPSED_ROTATION = -180f
        private const val COLLAPSED_MARGIN_DP = 16
        private const val EXPANDED_ROTATION = 0f
        private const val EXPANDED_MARGIN_DP = 8
    }
}
