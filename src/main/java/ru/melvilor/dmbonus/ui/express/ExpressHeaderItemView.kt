/*
 * Configures an inflated express header for one of three states (catalog, basket, courier) that
 * arrive through bindState, which hands each to its own bind method to set visibility, padding,
 * margins, background and title. In the basket state with express off, getGoodsPreview builds up
 * to nine circular Glide-loaded thumbnails plus a "+N" counter and fills margins with horizontal
 * offsets. startAnimation then reads those offsets to slide the thumbnails apart. margins,
 * viewStorage, lastItemCount and animator carry over between binds, so getGoodsPreview must run
 * before startAnimation. The animator is cancelled when the view detaches.
 */
package ru.melvilor.dmbonus.ui.express

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

import ru.melvilor.dmbonus.ext.marginLeft
import ru.melvilor.dmbonus.ext.marginRight
import ru.melvilor.dmbonus.ext.marginTop
import ru.melvilor.dmbonus.ui.DmSwitch
import ru.melvilor.dmbonus.ui.ImageSpanWithPadding
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem.State
import ru.melvilor.dmbonus.ui.utils.image.CircleTransform
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class ExpressHeaderItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ExpressHeaderItem.View {

    /**
     * Horizontal distance in pixels between neighbouring preview thumbnails; lazy, so dpToPx runs
     * on first use rather than during construction.
     */
    private val shiftStep by lazy {
        30.dpToPx()
    }

    /**
     * Side length in pixels of each thumbnail and of the "+N" counter; Glide requests images at
     * twice this size.
     */
    private val size by lazy {
        40.dpToPx()
    }

    /**
     * Final translationX for each preview slot, rebuilt by getGoodsPreview and read by the
     * animator's update listener.
     */
    private val margins = mutableListOf<Int>()
    /**
     * Pool of thumbnail ImageViews reused by index across binds; it grows to at most nine entries
     * and is never trimmed.
     */
    private val viewStorage = mutableListOf<ImageView>()
    /**
     * A single counter view is reused for every bind and shows how many previews did not fit.
     */
    private val remainingGoodsView by lazy {
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            typeface = ResourcesCompat.getFont(context, R.font.bold)
            background = ContextCompat.getDrawable(context, UiR.drawable.background_express_preview_another)
            textSize = 14f
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.basedark1))
        }
    }

    private val title: TextView
    private val switchTitle: DmSwitch
    private val switcher: SegmentedControlItemView
    private val shopText: TextView
    private val shopTextWhenDisable: TextView
    private val changeShop: View
    private val shopDetails: View
    private val addressWrapper: View
    private val previewWrapper: FrameLayout
    private val goodsDescription: TextView
    private val deliveryShop: TextView
    private val root: ConstraintLayout
    private val whiteBg: View
    private val goodsDescriptionShimmer: ShimmerFrameLayout

    /**
     * Called with the switch's new checked state; set to null while bindBasketState changes
     * isChecked so that the change made in code does not reach the callback.
     */
    private var switchTitleAction: ((Boolean) -> Unit)? = null
    private var animator: ValueAnimator? = null

    /**
     * Number of preview views at the last startAnimation; when a rebind has the same count, views
     * jump to their final offsets instead of animating again.
     */
    private var lastItemCount = 0

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(UiR.layout.layout_express_header, this)
        title = findViewById(UiR.id.express_header_title)
        switchTitle = findViewById(UiR.id.express_header_switch_title)
        switcher = findViewById(UiR.id.express_header_switcher)
        shopText = findViewById(UiR.id.express_header_shop)
        shopTextWhenDisable = findViewById(UiR.id.express_header_shop_in_disable)
        changeShop = findViewById(UiR.id.express_header_change_shop)
        shopDetails = findViewById(UiR.id.express_header_shop_details)
        addressWrapper = findViewById(UiR.id.express_header_switcher_address_wrapper)
        previewWrapper = findViewById(UiR.id.express_header_goods_preview_wrapper)
        goodsDescription = findViewById(UiR.id.express_header_goods_description)
        deliveryShop = findViewById(UiR.id.express_header_delivery_shop)
        root = findViewById(UiR.id.express_header_root)
        whiteBg = findViewById(UiR.id.express_header_white_bg)
        goodsDescriptionShimmer = findViewById(UiR.id.express_header_goods_description_shimmer)

        // The lambda reads switchTitleAction when it fires, so replacing the field changes the
        // target without registering a new listener.
        switchTitle.setOnCheckedChangeListener { _, isChecked ->
            switchTitleAction?.invoke(isChecked)
        }
        switchTitle.useSwitchMinWidthAsWidth(true)
        goodsDescriptionShimmer.setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setBaseAlpha(1f)
                .setHighlightAlpha(0.50f)
                .setDuration(0)
                .build()
        )

    }

    override fun bindState(state: State) {
        // Reassigned on every bind so the click reaches the current state's onChangeClick; a null
        // callback makes the click do nothing.
        changeShop.setOnClickListener {
            state.onChangeClick?.invoke()
        }
        when (state) {
            is State.CatalogState -> {
                shopText.text = state.shop
                bindCatalogState(state)
            }
            is State.BasketState -> {
                // While a basket state is in progress only the change-shop listener is updated, so
                // the previous layout stays on screen.
                if (!state.inProgress) {
                    if (state.isEnable) {
                        // A disabled basket shows its shop in shopTextWhenDisable instead, so
                        // shopText keeps its earlier value.
                        shopText.text = state.shop
                    }
                    bindBasketState(state)
                }
            }
            is State.CourierState -> {
                shopText.text = state.shop
                bindCourierState(state)
            }
        }
    }

    private fun bindCatalogState(state: State.CatalogState) {
        shopDetails.visibility = View.GONE
        switcher.visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        switchTitle.visibility = View.GONE
        previewWrapper.visibility = View.GONE
        goodsDescription.visibility = View.GONE
        shopTextWhenDisable.visibility = View.GONE
        goodsDescriptionShimmer.visibility = View.GONE
        // A null deliveryShop hides the delivery row.
        state.deliveryShop?.run {
            deliveryShop.visibility = View.VISIBLE
            deliveryShop.text = this
        } ?: run { deliveryShop.visibility = View.GONE }
        val title = SpannableString(context.getString(R.string.express_header_catalog_title))
        val image = ContextCompat.getDrawable(context, UiR.drawable.ic_superexpress)
        // ImageSpan draws the drawable at its bounds, so the icon is fixed at 20dp square before
        // it is attached.
        image?.setBounds(0, 0, 20.dpToPx(), 20.dpToPx())
        image?.let {
            // The icon replaces characters 8 and 9 of the title string (end index 10 is
            // exclusive); SpannableString rejects spans past its length, so the string resource
            // must be at least 10 characters long.
            title.setSpan(
                ImageSpanWithPadding(it, 8.dpToPx()),
                8,
                10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        this.title.text = title
        switcher.bindState(state.segmentController)
        // Resets the background and outer padding, because the same view may previously have been
        // bound to a basket state with transparent background and 8dp padding.
        setBackgroundColor(ContextCompat.getColor(context, R.color.express_header_yellow))
        setPadding(0, 0, 0, 0)
    }

    private fun bindBasketState(state: State.BasketState) {
        shopDetails.visibility = View.GONE
        title.visibility = View.GONE
        switchTitle.visibility = View.VISIBLE
        // Basket layout uses 8dp outer padding and 4dp padding on the inner root, plus fixed
        // margins set here on every bind.
        setPadding(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 8.dpToPx())
        root.setPadding(4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx())
        whiteBg.marginTop = 0
        switchTitle.marginLeft = 4.dpToPx()
        switcher.marginTop = 8.dpToPx()
        goodsDescription.marginTop = 12.dpToPx()
        switcher.marginLeft = 16.dpToPx()
        deliveryShop.marginRight = 16.dpToPx()
        deliveryShop.setPadding(0, 0, 0, 12.dpToPx())
        previewWrapper.setPadding(0, 0, 0, 12.dpToPx())
        switchTitle.marginTop = 12.dpToPx()
        goodsDescriptionShimmer.visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))

        // Clearing the callback, setting isChecked, then restoring it keeps the listener from
        // reporting a value that came from the state itself.
        switchTitleAction = null
        switchTitle.isChecked = state.isEnable
        switchTitleAction = state.expressStatusChangeAction
        if (state.isEnable) {
            addressWrapper.visibility = View.VISIBLE
            shopText.visibility = View.VISIBLE
            changeShop.visibility = View.VISIBLE
            switcher.visibility = View.VISIBLE
            previewWrapper.visibility = View.GONE
            goodsDescription.visibility = View.GONE
            switcher.bindState(state.segmentController)
            addressWrapper.marginLeft = 16.dpToPx()
            addressWrapper.marginRight = 16.dpToPx()
            // Reset so that the next disabled bind starts the slide-in animation even if its
            // preview count matches an earlier one.
            lastItemCount = 0
            shopTextWhenDisable.visibility = View.GONE
            state.deliveryShop?.run {
                // With a delivery row, the address block gets no bottom padding so the row sits
                // directly below it; without one, the block itself ends with 12dp.
                addressWrapper.setPadding(
                    addressWrapper.paddingLeft,
                    addressWrapper.paddingTop,
                    addressWrapper.paddingRight,
                    0
                )
                deliveryShop.visibility = View.VISIBLE
                deliveryShop.text = this
            } ?: run {
                addressWrapper.setPadding(
                    addressWrapper.paddingLeft,
                    addressWrapper.paddingTop,
                    addressWrapper.paddingRight,
                    12.dpToPx()
                )
                deliveryShop.visibility = View.GONE
            }
        } else {
            // A null preview list is treated as empty; getGoodsPreview still runs and clears
            // margins.
            val goodsPreview = getGoodsPreview(state.previewGoods ?: listOf())
            addressWrapper.visibility = View.GONE
            changeShop.visibility = View.GONE
            switcher.visibility = View.GONE
            deliveryShop.visibility = View.GONE
            // The shop caption appears only when the shop name is not blank and at least one
            // preview will be shown.
            shopTextWhenDisable.visibility =
                if (state.shop.isNotBlank() && goodsPreview.isNotEmpty()) View.VISIBLE else View.GONE
            shopTextWhenDisable.text = state.shop
            if (goodsPreview.isNotEmpty()) {
                previewWrapper.visibility = View.VISIBLE
                // Pooled views are still children of previewWrapper from the last bind; they are
                // removed before re-adding, since addView throws for a view that already has a
                // parent.
                previewWrapper.removeAllViews()
                goodsPreview.forEach { previewWrapper.addView(it) }
                // All views are stacked at the same spot in the FrameLayout; the animation spreads
                // them apart through translationX.
                startAnimation(goodsPreview)

                goodsDescription.visibility = View.VISIBLE
                goodsDescription.text = state.goodsDescription
            } else {
                previewWrapper.visibility = View.GONE
                goodsDescription.visibility = View.GONE
            }
        }
        switchTitle.text = context.getString(R.string.express_header_basket_title)
        // The white background's constraints depend on whether express is enabled, so they are
        // re-applied on every basket bind.
        changeConstaraintsForWhitheBg(state.isEnable)
    }

    private fun bindCourierState(state: State.CourierState) {
        shopDetails.visibility = View.VISIBLE
        switcher.visibility = View.GONE
        title.visibility = View.VISIBLE
        switchTitle.visibility = View.GONE
        previewWrapper.visibility = View.GONE
        goodsDescription.visibility = View.GONE
        shopTextWhenDisable.visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.express_header_yellow))
        setPadding(0, 0, 0, 0)
        val title = SpannableString(context.getString(R.string.express_header_courier_title))
        title.setSpan(
            ImageSpan(
                context,
                UiR.drawable.ic_superexpress
            ),
            title.length - 1,
            title.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        this.title.text = title
        shopDetails.setOnClickListener { state.onDetailsClick.invoke() }
    }


    /**
     * Clones the current constraints of root, rewires only the white background's top and bottom,
     * and applies the result. When enabled, the top sits 8dp above the switcher's top edge through
     * a negative margin; when disabled, the background spans the full parent height.
     */
    private fun changeConstaraintsForWhitheBg(expressEnable: Boolean) {
        ConstraintSet().apply {
            clone(root)
            if (expressEnable) {
                connect(whiteBg.id, ConstraintSet.TOP, switcher.id, ConstraintSet.TOP, -8.dpToPx())
                connect(whiteBg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            } else {
                connect(whiteBg.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                connect(whiteBg.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            }
            applyTo(root)
        }
    }

    /**
     * Builds the views for previewWrapper from image URLs. For example, 12 URLs give nine
     * ImageViews, more = 3, and a "+3" counter, so 10 views; margins then holds 11 entries, 0,
     * 30dp … 300dp, one more than the view count.
     */
    private fun getGoodsPreview(goodsPreview: List<String>): List<View> {
        margins.clear()
        val listView = mutableListOf<View>()
        goodsPreview.take(9).forEachIndexed { index, string ->
            val view: ImageView
            // Reuses a pooled view at this index, or creates a new one and adds it to the pool.
            if (index in viewStorage.indices) {
                view = viewStorage[index]
            } else {
                view = ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size)
                    background = ContextCompat.getDrawable(context, UiR.drawable.background_express_preview)
                    setPadding(2.dpToPx(), 2.dpToPx(), 2.dpToPx(), 2.dpToPx())
                }
                viewStorage.add(view)
            }
            // Loads at double the displayed size for a sharper downscaled image.
            val imageSize = size * 2
            // Skip loading while the hosting activity is being destroyed or finishing
            val viewContext = view.context
            // Contexts that are not an Activity count as alive; a null context gives null, which
            // fails the check below.
            val isContextAlive = viewContext?.let {
                if (it is Activity) !it.isDestroyed && !it.isFinishing else true
            }
            // When loading is skipped, the pooled view keeps whatever image it last held but is
            // still added to the list.
            if (isContextAlive == true) {
                Glide.with(view)
                    .load(string)
                    .override(imageSize, imageSize)
                    .circleCrop()
                    .transform(CircleTransform())
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide continue its default failure handling for
                            // the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the drawable on the ImageView as
                            // usual.
                            return false
                        }
                    })
                    .into(view)
            }
            listView.add(view)
        }
        // URLs beyond the first nine; zero or less means no counter view.
        val more = goodsPreview.size - listView.size
        if (more > 0) {
            remainingGoodsView.text = "+$more"
            listView.add(remainingGoodsView)
        }
        (0..listView.size).forEach {
            margins.add(it * shiftStep)
        }
        return listView
    }

    /**
     * Cancels any running animation and builds a 300ms animator from 0 to 1. On each frame it sets
     * every view's translationX to its margin times the fraction; for example, with a 60dp margin
     * and value 0.5 the view sits at 30dp.
     */
    private fun startAnimation(goodsPreview: List<View>) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                if (margins.isNotEmpty()) {
                    val value = animation.animatedValue as Float
                    goodsPreview.forEachIndexed { index, view ->
                        if (margins.size > index) {
                            view.translationX = margins[index] * value
                        }
                    }
                }
            }
        }
        // With an unchanged count, views are placed at their final offsets at once, and the new
        // animator stays unstarted.
        if (lastItemCount == goodsPreview.size) {
            if (margins.isNotEmpty()) {
                goodsPreview.forEachIndexed { index, view ->
                    if (margins.size > index) {
                        view.translationX = margins[index].toFloat()
                    }
                }
            }
        } else {
            lastItemCount = goodsPreview.size
            animator?.start()
        }
    }

    /**
     * Cancelling stops further update callbacks from moving views after the header leaves the
     * window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
