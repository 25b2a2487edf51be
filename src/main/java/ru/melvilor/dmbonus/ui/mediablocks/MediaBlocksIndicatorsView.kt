/*
 * Draws a horizontal row of page-indicator dots for a list of media pages, showing at most
 * visibleDotCounts dots at once and sliding that window as the page changes. setPages and
 * onPageChange are the entry points. setPages rebuilds the window through recreate. onPageChange
 * either rebuilds it on a jump or, for a one-page step, moves the active state; near the window
 * edge it also drops a dot on one side, animates startPosX and adds a dot on the other. Each dot
 * has a state (active, inactive or small) and a shape type, and drawing picks one of six bitmaps
 * pre-rendered from drawables by that pair. The state property lets the page pair and the dot
 * window be saved to and restored from a Parcel.
 */
package ru.melvilor.dmbonus.ui.mediablocks

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat

import kotlin.math.abs
import kotlin.math.min

import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.ui.gallery.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class MediaBlocksIndicatorsView : View {

    /**
     * Page that the active dot stands for; previousPage holds the page before the latest step and
     * decides the slide direction in updateDots.
     */
    private var currentPage: Int = 0
    private var previousPage: Int = 0

    private var inactiveDotSize = 0
    private var activeDotSize = 0
    private var smallDotSize = 0

    /**
     * All six bitmaps are recycled and set to null on detach; onAttachedToWindow rebuilds them
     * when smallCircleBitmap is null.
     */
    private var inactiveCircleBitmap: Bitmap? = null
    private var activeCircleBitmap: Bitmap? = null
    private var smallCircleBitmap: Bitmap? = null

    private var inactiveTriangleBitmap: Bitmap? = null
    private var activeTriangleBitmap: Bitmap? = null
    private var smallTriangleBitmap: Bitmap? = null

    /**
     * Gap between dots and padding around the row; it stays 0 when the view is built without
     * attributes, since only setup's attribute branch reads it.
     */
    private var dotMargin: Int = 0
    /**
     * Equal to activeDotSize; every dot is centered vertically in this height below a top margin
     * of dotMargin.
     */
    private var maxHeight: Int = 0

    /**
     * X of the first dot; drawDots lays out the others from here, and the slide animation moves it
     * until it ends at dotMargin.
     */
    private var startPosX: Int = 0
    /**
     * Only the latest slide animation is kept, so a new slide can cancel it first.
     */
    private var translationAnim: ValueAnimator? = null

    /**
     * Holds only the visible window, not one dot per page; after a rebuild its size is
     * min(pagesCount, visibleDotCounts).
     */
    private var dotsList = mutableListOf<Dot>()

    /**
     * Snapshot of the page pair and the dot window; writeToParcel and createFromParcel must keep
     * the same order: current page, previous page, dot count, then each dot.
     */
    data class State(
        var currentPage: Int = 0,
        var previousPage: Int = 0,
        var dotsList: List<Dot> = mutableListOf()
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(currentPage)
                writeInt(previousPage)
                writeInt(dotsList.size)
                // Each dot writes itself; the count written just before tells createFromParcel how
                // many dots to read back.
                dotsList.forEach { it.writeToParcel(this, flags) }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {

                override fun createFromParcel(parcel: Parcel) = State().apply {
                    currentPage = parcel.readInt()
                    previousPage = parcel.readInt()
                    val size = parcel.readInt()
                    dotsList = ArrayList<Dot>(size).apply {
                        // Dots are read in the order they were written, so their slot order on
                        // screen is kept.
                        repeat(size) { add(Dot.CREATOR.createFromParcel(parcel)) }
                    }
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mediaPages = mutableListOf<MediaWrap>()
    private var visibleDotCounts = DEFAULT_VISIBLE_DOTS_COUNT
    /**
     * Number of pages given to setPages, not the number of dots shown.
     */
    val pagesCount get() = mediaPages.size
    /**
     * Read only when a dot is created, so a change affects only dots built afterwards.
     */
    private var isVideoDotsEnabled: Boolean = false

    /**
     * The setter stores copies made by each dot's copy(), rebuilds the bitmaps and redraws, but
     * does not request a new layout; the getter hands out the live dot list itself.
     */
    var state: State
        set(value) {
            currentPage = value.currentPage
            previousPage = value.previousPage
            dotsList = value.dotsList.map { it.copy() }.toMutableList()
            initBitmaps()
            invalidate()
        }
        get() = State(
            currentPage = currentPage,
            previousPage = previousPage,
            dotsList = dotsList
        )

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setup(context, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null small circle bitmap means the bitmaps were recycled on detach, so all six are
        // rebuilt.
        if (smallCircleBitmap == null) {
            initBitmaps()
            invalidate()
        }
    }

    /**
     * Recycled bitmaps are nulled so that drawDots skips them until the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        smallCircleBitmap?.recycle()
        inactiveCircleBitmap?.recycle()
        activeCircleBitmap?.recycle()
        smallTriangleBitmap?.recycle()
        inactiveTriangleBitmap?.recycle()
        activeTriangleBitmap?.recycle()
        smallCircleBitmap = null
        inactiveCircleBitmap = null
        activeCircleBitmap = null
        smallTriangleBitmap = null
        inactiveTriangleBitmap = null
        activeTriangleBitmap = null
    }

    /**
     * Without attributes the margin stays 0 and five visible dots are used. With attributes,
     * setVisibleDotCounts already runs recreate, but mediaPages is still empty then, so
     * initCircles returns at once.
     */
    private fun setup(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MediaBlocksIndicatorsView,
                0, 0
            )
            paint.style = Paint.Style.FILL

            dotMargin = typedArray.getDimensionPixelSize(
                R.styleable.MediaBlocksIndicatorsView_dot_margin,
                resources.getDimensionPixelSize(R.dimen.product_info_media_indicators_margin)
            )
            startPosX = dotMargin

            // Throws if the attribute asks for fewer than MIN_VISIBLE_DOT_COUNT dots.
            setVisibleDotCounts(
                typedArray.getInteger(
                    R.styleable.MediaBlocksIndicatorsView_dots_visible,
                    DEFAULT_VISIBLE_DOTS_COUNT
                )
            )

            typedArray.recycle()
        }
        initSizes()
        initCircles()
        initBitmaps()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth: Int = measureWidth(widthMeasureSpec)
        val measuredHeight: Int = measureHeight(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Dots are drawn from bitmaps, which are rebuilt on attach after a detach; null bitmaps are
     * skipped rather than drawn.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas)
    }

    /**
     * Active and inactive dots read the same dimension, so they share one size and one step width;
     * only small dots differ.
     */
    private fun initSizes() {
        activeDotSize = resources.getDimensionPixelSize(
            R.dimen.product_info_media_indicators_width
        )
        inactiveDotSize = resources.getDimensionPixelSize(
            R.dimen.product_info_media_indicators_width
        )
        smallDotSize = resources.getDimensionPixelSize(
            R.dimen.product_info_media_indicators_small_width
        )
        maxHeight = activeDotSize
    }

    /**
     * Wants one active dot plus a margin above and below, e.g. size 8 and margin 4 give 16;
     * EXACTLY takes the parent size and AT_MOST caps the wish at it.
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        val desiredHeight = activeDotSize + 2 * dotMargin
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(desiredHeight, size)
            else -> desiredHeight
        }
    }

    /**
     * Sizes the window as if every dot were active: 5 dots, size 8 and margin 4 give (8 + 4) * 5 +
     * 4 = 64. Because this reads dotsList, recreate requests a layout after rebuilding the list.
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        val desiredWidth = (activeDotSize + dotMargin) * dotsList.size + dotMargin
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size = MeasureSpec.getSize(widthMeasureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(desiredWidth, size)
            else -> desiredWidth
        }
    }

    /**
     * Rebuilds the window from scratch for the current page; with no pages it returns early and
     * leaves the old list and startPosX as they were.
     */
    private fun initCircles() {
        val visiblePages = min(pagesCount, visibleDotCounts)
        if (visiblePages < 1) return

        startPosX = dotMargin
        dotsList = ArrayList(visiblePages)
        fillDots(visiblePages)
        invalidate()
    }

    /**
     * Renders each of the six state and shape drawables once, so drawDots only copies ready
     * bitmaps onto the canvas.
     */
    private fun initBitmaps() {
        smallCircleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_circle_small)
        inactiveCircleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_circle_inactive)
        activeCircleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_circle_active)
        smallTriangleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_triangle_small)
        inactiveTriangleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_triangle_inactive)
        activeTriangleBitmap =
            createBitmap(R.drawable.ic_product_media_indicator_triangle_active)
    }

    /**
     * Throws IllegalArgumentException if the resource yields no drawable; otherwise draws it at
     * its intrinsic size into a new ARGB_8888 bitmap.
     */
    private fun createBitmap(resourceId: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(resources, resourceId, null)
            ?: throw IllegalArgumentException("Drawable can not be null")
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * posX advances by the step of the dot being drawn, not the previous one, and the first dot
     * stays at startPosX whatever its state. With inactive size 8, small size 4 and margin 4, a
     * small first dot sits at 4 and a following inactive dot at 4 + 12 - 1dp.
     */
    private fun drawDots(canvas: Canvas) {
        var posX = startPosX
        dotsList.forEachIndexed { index, dot ->
            val bitmap: Bitmap?
            var posY = 0
            when (dot.state) {
                Dot.State.ACTIVE -> {
                    bitmap = getActiveBitmap(dot)
                    posY = getActiveDotStartY()
                    if (index != 0) {
                        posX += getActiveDotStartX()
                    }
                }
                Dot.State.INACTIVE -> {
                    bitmap = getInactiveBitmap(dot)
                    posY = getInactiveDotStartY()
                    if (index != 0) {
                        posX += getInactiveDotStartX()
                        // An inactive dot that follows a small one is pulled 1dp closer.
                        if (dotsList.getOrNull(index - 1)?.state == Dot.State.SMALL) {
                            posX -= DimensionUtils.dpToPx(1.dp)
                        }
                    }
                }
                Dot.State.SMALL -> {
                    bitmap = getSmallBitmap(dot)
                    posY = getSmallDotStartY()
                    if (index != 0) {
                        posX += getSmallDotStartX()
                    }
                }
            }
            // Between detach and the next attach the bitmaps are null; such dots are skipped,
            // while posX has still advanced.
            bitmap?.let {
                canvas.drawBitmap(it, posX.toFloat(), posY.toFloat(), paint)
            }
        }
    }

    private fun getInactiveDotStartX() = inactiveDotSize + dotMargin

    /**
     * Centers the dot in maxHeight, then shifts it down by dotMargin: (8 - 8) / 2 + 4 = 4.
     */
    private fun getInactiveDotStartY() = (maxHeight - inactiveDotSize) / 2 + dotMargin

    private fun getActiveDotStartX() = activeDotSize + dotMargin

    private fun getActiveDotStartY() = (maxHeight - activeDotSize) / 2 + dotMargin

    /**
     * A small dot's step is the inactive step less half the size difference: 8 + 4 - (8 - 4) / 2 =
     * 10 with the sizes above.
     */
    private fun getSmallDotStartX() = inactiveDotSize + dotMargin - (inactiveDotSize - smallDotSize) / 2

    private fun getSmallDotStartY() = (maxHeight - smallDotSize) / 2 + dotMargin

    /**
     * requestLayout is needed because measureWidth depends on the dot count that initCircles just
     * changed.
     */
    private fun recreate() {
        initCircles()
        requestLayout()
        invalidate()
    }

    /**
     * Appends to dotsList, so the caller must replace the list first. With 10 pages, 5 dots and
     * current page 3 the active slot is 2, so slots 0 to 4 map to pages 1 to 5 and come out small,
     * inactive, active, inactive, small.
     */
    private fun fillDots(viewCount: Int) {
        for (i in 0 until viewCount) {
            val relativeCurrentPageIndex = getRelativeCurrentPageIndex(viewCount)
            val dot = createDot(getAbsoluteIndexByPosition(i, relativeCurrentPageIndex))
            dot.state = getDotStateByPosition(relativeCurrentPageIndex, i, viewCount - 1)
            dotsList.add(dot)
        }
    }

    /**
     * The rules apply in order. The active slot wins. When all pages fit, every other dot is
     * inactive. The last slot shrinks unless the active dot sits just before it or currentPage
     * equals pagesCount - 1 - middle. The first slot shrinks when the active dot is not in slot 1
     * and currentPage is past middle. With 10 pages and 5 dots, page 0 gives active, inactive,
     * inactive, inactive, small.
     */
    private fun getDotStateByPosition(currentPageIndex: Int, dotPosition: Int, dotLastIndex: Int): Dot.State {
        val middle = visibleDotCounts / 2
        val isMiddleFromEnd = currentPage == pagesCount - 1 - middle
        return when {
            currentPageIndex == dotPosition -> Dot.State.ACTIVE
            pagesCount <= visibleDotCounts -> Dot.State.INACTIVE
            dotPosition == dotLastIndex &&
                    currentPageIndex != dotPosition - 1 &&
                    !isMiddleFromEnd -> Dot.State.SMALL
            dotPosition == 0 && currentPageIndex != 1 && currentPage > middle -> Dot.State.SMALL
            else -> Dot.State.INACTIVE
        }
    }

    /**
     * Finds the window slot for the active dot. With 5 slots and 10 pages, pages 0 to 2 go to
     * slots 0 to 2, pages 3 to 7 stay in slot 2, page 8 goes to slot 3 and page 9 to slot 4.
     */
    private fun getRelativeCurrentPageIndex(viewCount: Int): Int {
        val lastIndex = viewCount - 1
        val middle = viewCount / 2
        return when {
            // Past the middle and not on one of the last two pages: the active dot stays centered
            currentPage > middle && (currentPage < pagesCount - 2 || currentPage >= pagesCount) -> middle
            viewCount != pagesCount && currentPage == pagesCount - middle -> viewCount - 2
            viewCount != pagesCount && currentPage == pagesCount - 1 -> lastIndex
            currentPage > lastIndex -> if (currentPage > 0) lastIndex % currentPage else currentPage
            viewCount > 0 -> currentPage % viewCount
            else -> currentPage
        }
    }

    /**
     * Every branch works out to currentPage - currentPageIndex + dotPosition: with page 3 in slot
     * 2, slot 0 shows page 1 and slot 4 shows page 5.
     */
    private fun getAbsoluteIndexByPosition(dotPosition: Int, currentPageIndex: Int): Int {
        return when {
            dotPosition == currentPageIndex -> currentPage
            dotPosition < currentPageIndex -> if (dotPosition == 0) currentPage - currentPageIndex else currentPage - (currentPageIndex - dotPosition)
            else -> currentPage + dotPosition - currentPageIndex
        }
    }

    /**
     * Slides the window one page left. The last dot is dropped at once. After the slide, the new
     * last dot becomes small, the old first dot inactive and slot position - 1 active, and a dot
     * for page currentPage - position is inserted in front, shifting those slots right by one.
     * Moving from page 5 to 4 with the active dot in slot 2 adds page 2 in front and leaves the
     * active dot in slot 2.
     */
    private fun removeAddLeft(position: Int) {
        dotsList.removeAt(dotsList.size - 1)
        startPosX = dotMargin
        // startPosX runs from dotMargin - (step - dotMargin) up to dotMargin: with margin 4 and
        // step 10 it goes from -2 to 4.
        getTranslationAnimation(startPosX, getSmallDotStartX()) {
            val last = dotsList.lastOrNull()
            val first = dotsList.firstOrNull()

            last?.let { it.state = Dot.State.SMALL }
            first?.let { it.state = Dot.State.INACTIVE }
            dotsList.getOrNull(position - 1)?.let { it.state = Dot.State.ACTIVE }

            addNewDot(0, currentPage - position)

            invalidate()
        }.start()
    }

    /**
     * Mirror of removeAddLeft. It drops the first dot and shifts startPosX by one small-dot step.
     * After the slide the new first dot becomes small, the last inactive and slot position active,
     * and a dot for page currentPage + position is appended. Moving from page 3 to 4 with the
     * active dot in slot 2 appends page 6.
     */
    private fun removeAddRight(position: Int) {
        dotsList.removeAt(0)
        startPosX += getSmallDotStartX()
        getTranslationAnimation(startPosX, getSmallDotStartX()) {
            val first = dotsList.firstOrNull()
            val last = dotsList.lastOrNull()

            first?.let { it.state = Dot.State.SMALL }
            last?.let { it.state = Dot.State.INACTIVE }
            dotsList.getOrNull(position)?.let { it.state = Dot.State.ACTIVE }

            addNewDot(dotsList.size, currentPage + position)

            invalidate()
        }.start()
    }

    /**
     * position is the slot that was active before the step. From slot 3 upward, or on the first
     * two pages, the window stays and only the active slot moves; otherwise the window slides
     * left.
     */
    private fun setupFlexibleCirclesLeft(position: Int) {
        if (position > 2) {
            dotsList.getOrNull(position - 1)?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        if (currentPage == 0) {
            dotsList.getOrNull(0)?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        // Slot 0 may still be small from the window's middle position, so it is turned back to
        // inactive.
        if (currentPage == 1) {
            dotsList.getOrNull(0)?.let { it.state = Dot.State.INACTIVE }
            dotsList.getOrNull(1)?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        removeAddLeft(position)
    }

    /**
     * With 5 dots, slots 0 and 1 just hand the active state to the next slot. On the last two
     * pages the window stays, and the last dot is made active or turned from small back to
     * inactive. Any other step slides the window right.
     */
    private fun setupFlexibleCirclesRight(position: Int) {
        if (position < visibleDotCounts - 3) {
            val nextRight = dotsList.getOrNull(position + 1)
            nextRight?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        if (currentPage == pagesCount - 1) {
            dotsList.getOrNull(dotsList.size - 1)?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        if (currentPage == pagesCount - 2) {
            dotsList.getOrNull(dotsList.size - 1)?.let { it.state = Dot.State.INACTIVE }
            dotsList.getOrNull(dotsList.size - 2)?.let { it.state = Dot.State.ACTIVE }
            invalidate()
            return
        }
        removeAddRight(position)
    }

    /**
     * Pages more than one apart count as a jump, which rebuilds the window instead of animating
     * it.
     */
    private fun needJumpToPage(page: Int) = abs(page - currentPage) > 1

    /**
     * Expects currentPage to hold the new page and previousPage the old one; onPageChange sets
     * both around this call. The active slot is cleared first, so the right or left handler only
     * has to mark the new one.
     */
    private fun updateDots() {
        when {
            pagesCount <= visibleDotCounts -> {
                setupNormalDots()
            }
            // A move between the first and last page rebuilds the window instead of sliding it.
            currentPage == 0 && previousPage == pagesCount - 1 -> {
                previousPage = currentPage
                recreate()
            }
            currentPage == pagesCount - 1 && previousPage == 0 -> {
                previousPage = currentPage
                recreate()
            }
            else -> {
                (0 until dotsList.size).firstOrNull {
                    dotsList.getOrNull(it)?.state == Dot.State.ACTIVE
                }?.let { dot ->
                    dotsList.getOrNull(dot)?.state = Dot.State.INACTIVE
                    if (currentPage > previousPage) {
                        setupFlexibleCirclesRight(dot)
                    } else {
                        setupFlexibleCirclesLeft(dot)
                    }
                }
            }
        }
    }

    /**
     * When all pages fit, the slot index equals the page index, so the page number picks the
     * active dot directly; a page beyond the list forces a rebuild first.
     */
    private fun setupNormalDots() {
        if (currentPage >= dotsList.size || previousPage >= dotsList.size) {
            recreate()
        }
        dotsList.forEachIndexed { index, dot ->
            dot.state = if (index == currentPage) Dot.State.ACTIVE else Dot.State.INACTIVE
        }
        invalidate()
    }

    /**
     * MIN_VISIBLE_DOT_COUNT equals the default of 5, so any smaller count throws before being
     * stored.
     */
    private fun setVisibleDotCounts(visibleDotCounts: Int) {
        if (visibleDotCounts < MIN_VISIBLE_DOT_COUNT) {
            throw RuntimeException("Visible Dot count cannot be smaller than $MIN_VISIBLE_DOT_COUNT")
        }
        this.visibleDotCounts = visibleDotCounts
        recreate()
    }

    /**
     * Cancels any running slide first; ValueAnimator calls onAnimationEnd after a cancel, so the
     * cancelled slide's end block still runs. Only the end callback does work, and the caller must
     * call start().
     */
    private fun getTranslationAnimation(
        from: Int,
        to: Int,
        endListener: (Animator) -> Unit
    ): ValueAnimator {
        translationAnim?.cancel()
        // Offset that makes startPosX reach dotMargin when the animated value reaches to.
        val calMarginWithOffset = to - dotMargin

        val valueAnimator = ValueAnimator.ofInt(from, to).apply {
            duration = TRANSITION_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                if (startPosX != animatedValue) {
                    startPosX = animatedValue - calMarginWithOffset
                    invalidate()
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    endListener(animation)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        translationAnim = valueAnimator

        return valueAnimator
    }

    /**
     * Inserts at a slot of the window; absolutePosition is a page index used only to pick the
     * dot's shape.
     */
    private fun addNewDot(position: Int, absolutePosition: Int) {
        val newDot = createDot(absolutePosition)
        dotsList.add(position, newDot)
    }

    /**
     * A triangle is chosen only when video dots are enabled and the page exists with a non-null
     * video; pages outside mediaPages get a circle.
     */
    private fun createDot(absolutePosition: Int): Dot {
        val isVideo = isVideoDotsEnabled && mediaPages.getOrNull(absolutePosition)?.video != null
        return Dot(type = if (isVideo) Dot.Type.TRIANGLE else Dot.Type.CIRCLE)
    }

    /**
     * Returns null while the bitmaps are recycled after detach; getInactiveBitmap and
     * getSmallBitmap behave the same.
     */
    private fun getActiveBitmap(dot: Dot): Bitmap? {
        return when (dot.type) {
            Dot.Type.CIRCLE -> activeCircleBitmap
            Dot.Type.TRIANGLE -> activeTriangleBitmap
        }
    }

    private fun getInactiveBitmap(dot: Dot): Bitmap? {
        return when (dot.type) {
            Dot.Type.CIRCLE -> inactiveCircleBitmap
            Dot.Type.TRIANGLE -> inactiveTriangleBitmap
        }
    }

    private fun getSmallBitmap(dot: Dot): Bitmap? {
        return when (dot.type) {
            Dot.Type.CIRCLE -> smallCircleBitmap
            Dot.Type.TRIANGLE -> smallTriangleBitmap
        }
    }

    /**
     * A jump of more than one page sets both pages and rebuilds, and a repeated page returns
     * early. An out-of-range page is still stored as currentPage but leaves the dots as they are.
     * previousPage is updated only after updateDots, which reads it for the direction.
     */
    fun onPageChange(page: Int) {
        if (needJumpToPage(page)) {
            previousPage = page
            currentPage = page
            recreate()
            return
        }
        if (currentPage != page) {
            currentPage = page
        } else {
            return
        }
        if (page < 0 || page > pagesCount - 1) {
            return
        }
        updateDots()
        previousPage = currentPage
    }

    /**
     * Copies the list into mediaPages, hides the view for zero or one page and rebuilds the
     * window. Shapes are fixed when dots are created, so setVideoDotsEnabled must come first for
     * them to show videos.
     */
    fun setPages(blocks: List<MediaWrap>) {
        mediaPages.clear()
        mediaPages.addAll(blocks)
        visibility = if (pagesCount <= 1) GONE else VISIBLE
        recreate()
    }

    fun setVideoDotsEnabled(isEnabled: Boolean) {
        isVideoDotsEnabled = isEnabled
    }

    private companion object {
        const val DEFAULT_VISIBLE_DOTS_COUNT = 5

        const val MIN_VISIBLE_DOT_COUNT = DEFAULT_VISIBLE_DOTS_COUNT

        /**
         * Length of the slide animation in milliseconds, the unit ValueAnimator's duration uses.
         */
        const val TRANSITION_ANIMATION_DURATION = 120L
    }
}
