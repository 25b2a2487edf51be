/*
 * Shows one basket delivery variant as a card that morphs between a compact card and an expanded
 * view with the goods list. bindState copies the state's texts and sub-states into the inflated
 * child views, then jumps to the small or big layout or runs the slide path at full offset, as the
 * forced mode says. onSlideOffset derives each child's padding, alpha, translation and scale from
 * one offset, and leWidth stores the width that onMeasure forces. onLayout reports a height back
 * through the state, so bindState must run before layout reports or clicks read the lateinit
 * state.
 */
package ru.melvilor.dmbonus.ui.basketselectvariant

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.utils.ContextColors

import kotlin.math.pow

import ru.melvilor.dmbonus.ui.DMSafeLinearLayoutManager
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.SlideOffsetListener
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem.Forced
import ru.melvilor.dmbonus.ui.basketsixpack.BasketSixPackItemView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

import ru.melvilor.dmbonus.ext.click
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.utils.ScreenUtils.screenWidth

class BasketSelectVariantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BasketSelectVariantItem.View, SlideOffsetListener {

    /**
     * Only bindState sets this, and onLayout, onFocusedInPager and the compact background click
     * read it, so reaching any of those before the first bind throws.
     */
    lateinit var state: BasketSelectVariantItem.State

    private val day: TextView //регулируем alphой
    private val onlyOnline: TextView //регулируем alphой
    private val onlyOnlineDummy: TextView
    private val goodsCount: TextView //трансформируем
    private val deliveryPrice: TextView //регулируем alphой (от непрозрачной не в 0 до меньше 0)
    private val nextContainer: ViewGroup //регулируем alphой
    private val nextBottom: BigButtItemView //связь
    private val text1Bottom: TextView //связь
    private val text2Bottom: TextView //связь
    private val recycler: RecyclerView //используется алфа между свернутым и развернутым
    private val smallGoods: BasketSixPackItemView //регулируем alphой (от непрозрачной не в 0 до меньше 0
    private val backFull: View
    private val backLow: View
    private val adapterRegular: RecyclerAdapter //адаптер для рецлера

    private val green: Int = ContextColors.color(context, R.color.colorGreen)
    private val orange: Int = ContextColors.color(context, R.color.dmWarning)

    /**
     * Pixel distances that onSlideOffset scales by the offset or its inverse for padding and
     * translations.
     */
    private val dp300 = 300f.dp
    private val dp152 = 152f.dp
    private val dp72 = 72f.dp
    private val dp16 = 16f.dp
    private val dp8 = 8f.dp

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        minimumHeight = 268.dp

        val inflater = View.inflate(context, R.layout.basket_select_variant_view, this)
        day = inflater.findViewById(R.id.basket_select_variant_item_day)
        onlyOnline = inflater.findViewById(R.id.basket_select_variant_item_only_online_pay)
        onlyOnlineDummy = inflater.findViewById(R.id.basket_select_variant_item_only_online_pay_dummy)
        goodsCount = inflater.findViewById(R.id.basket_select_variant_item_day_goods)
        deliveryPrice = inflater.findViewById(R.id.basket_select_variant_item_price)
        nextContainer = inflater.findViewById(R.id.basket_select_variant_item_total)
        nextBottom = inflater.findViewById(R.id.basket_select_variant_item_total_next)
        text1Bottom = inflater.findViewById(R.id.basket_select_variant_item_total_text1)
        text2Bottom = inflater.findViewById(R.id.basket_select_variant_item_total_text2)
        recycler = inflater.findViewById(R.id.basket_select_variant_item_goods_list)
        smallGoods = inflater.findViewById(R.id.basket_select_variant_item_small_goods)
        backFull = inflater.findViewById(R.id.basket_select_variant_item_back_full)
        backLow = inflater.findViewById(R.id.basket_select_variant_item_back)
        recycler.layoutManager = DMSafeLinearLayoutManager(context)
        (recycler.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        adapterRegular = RecyclerAdapter()
        recycler.adapter = adapterRegular
        // A tap on the compact background goes to state.onSmallClick, and nothing happens when
        // that callback is null.
        backLow.click { state.onSmallClick?.invoke() }
    }

    // после прикрепления растягиваем список товаров на ширину экрана
    override fun onAttachedToWindow() {
        // Posted so it runs once the parent has been laid out; the list is widened to the screen
        // width, and layoutParams are set only on a mismatch, because setting them triggers
        // another layout.
        post {
            if (parent != null && (parent as ViewGroup).width != 0) {
                val parentWidth = screenWidth()
                if (recycler.width != parentWidth) {
                    val params = recycler.layoutParams
                    params.width = parentWidth
                    recycler.layoutParams = params
                }
            }
        }
        super.onAttachedToWindow()
    }

    var sizeSended = false
    var oldDeliveryPriceTop = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Reports only when the price row's bottom changed and the last applied offset is exactly
        // 0; after doSmall the offset is null, so nothing is reported. At 1 dp = 2 px, with bottom
        // 300, padding 144 + 32 from offset 0, plus 24 gives 500 for both values.
        if (oldDeliveryPriceTop != deliveryPrice.bottom && previousSlideOffset == 0f) {
            oldDeliveryPriceTop = deliveryPrice.bottom
            deliveryPrice.bottom.let {
                it + paddingTop + paddingBottom + 12f.dp
            }.let {
                sizeSended = true
                state.onMeasured?.invoke(it, it)
            }
        }
    }

    /**
     * Passes the state's effective payload to the focus callback when the pager focuses this page.
     */
    override fun onFocusedInPager() {
        state.onFocused?.invoke(state.effectivePayload)
    }

    override fun bindState(state: BasketSelectVariantItem.State) {
        this.state = state

        day.text = state.day
        onlyOnline.visibility = if (state.offlinePaymentTempDisabled) View.VISIBLE else View.GONE
        onlyOnlineDummy.visibility = if (state.offlinePaymentTempDisabled) View.VISIBLE else View.GONE
        goodsCount.text = state.goodsCount
        // Small and big jump straight to their final values, flex reuses the slide path at offset
        // 1, and null leaves the current look as it is.
        when (state.forced) {
            Forced.SMALL -> doSmall()
            Forced.BIG -> doBig()
            Forced.FLEX -> onSlideOffset(1f, false)
            null -> Unit
        }

        deliveryPrice.text = state.deliveryPrice
        goodsCount.setTextColor(if (state.allGoods) green else orange)
        text1Bottom.setOptional(state.text1Bottom)
        // The lambda yields null whenever text1Bottom is null, so the second line follows the
        // first.
        text2Bottom.setOptional { state.text1Bottom?.let { state.text2Bottom } }

        smallGoods.bindState(state.sixPack)
        nextBottom.bindState(state.next)

        adapterRegular.bindState(state.recyclerState)
    }

    /**
     * Matches onSlideOffset(1f) except that the price, six-pack, day and online alphas are set to
     * 0 and not to negatives, and the width becomes the full screen; previousSlideOffset is left
     * as it is.
     */
    private fun doBig() {
        setPadding(0, 0, 0, 0)
        nextContainer.apply {
            visibility = View.VISIBLE
            alpha = 1f
            translationY = 0f
        }
        recycler.apply {
            visibility = View.VISIBLE
            alpha = 1f
            translationY = 0f
        }
        backFull.visibility = View.VISIBLE
        backFull.alpha = 1f
        backLow.alpha = 0f
        deliveryPrice.alpha = 0f
        smallGoods.alpha = 0f
        goodsCount.apply {
            translationY = dp8.toFloat()
            translationX = dp8.toFloat()
            scaleX = 2f
            scaleY = 2f
        }
        day.alpha = 0f
        onlyOnline.alpha = 0f
        leWidth(screenWidth())
    }

    /**
     * Hides the expanded parts outright instead of fading them, and clears previousSlideOffset so
     * the next onSlideOffset call is applied even if its value repeats the last one.
     */
    private fun doSmall() {
        setPadding(0, 0, 0, 0)
        nextContainer.visibility = View.GONE
        recycler.visibility = View.GONE
        backFull.visibility = View.GONE
        previousSlideOffset = null
        deliveryPrice.alpha = 1f
        smallGoods.alpha = 1f
        goodsCount.apply {
            translationY = 0f
            translationX = 0f
            scaleX = 1f
            scaleY = 1f
        }
        day.alpha = 1f
        onlyOnline.alpha = 1f
        leWidth(152.dp)
    }

    /**
     * Width that onMeasure forces; it starts at the compact 152 dp.
     */
    var lW = 152.dp

    /**
     * requestLayout makes onMeasure run again with the new width.
     */
    override fun leWidth(w: Int) {
        lW = w
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is replaced by an exact lW, while the height spec passes through
        // unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(lW, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    private var previousSlideOffset: Float? = null
    override fun onSlideOffset(slideOffset: Float, selected: Boolean) {
        // A repeated offset is skipped, because every value below depends only on the offset.
        if (previousSlideOffset == slideOffset ) return
        val invertedSlideOffset = 1f - slideOffset
        // The padding shrinks as the card expands: at offset 0.5 it is 36 dp at the top and 8 dp
        // at the bottom.
        setPadding(0, (dp72 * invertedSlideOffset).toInt(), 0, (dp16 * invertedSlideOffset).toInt())
        nextContainer.apply {
            visibility = View.VISIBLE
            alpha = slideOffset
            translationY = dp152 * invertedSlideOffset
        }
        recycler.apply {
            visibility = View.VISIBLE
            // The cube keeps the list faint until late in the slide: offset 0.5 gives alpha 0.125.
            alpha = slideOffset.pow(3)
            translationY = dp300 * invertedSlideOffset
        }
        backFull.visibility = View.VISIBLE
        backFull.alpha = slideOffset
        backLow.alpha = invertedSlideOffset
        // These fade out within the first third of the slide, for example offset 0.2 gives alpha
        // 0.4.
        deliveryPrice.alpha = 1f - 3*slideOffset
        smallGoods.alpha = 1f - 3*slideOffset
        goodsCount.apply {
            translationY = dp8 * slideOffset
            translationX = dp8 * slideOffset
            // The goods count grows from 1× to 2× while it shifts 8 dp right and down.
            scaleX = 1f + slideOffset
            scaleY = 1f + slideOffset
        }
        // The day and online-only labels fade four times as fast and reach 0 at offset 0.25.
        day.alpha = 1f - 4*slideOffset
        onlyOnline.alpha = 1f - 4*slideOffset

        previousSlideOffset = slideOffset
    }

}
