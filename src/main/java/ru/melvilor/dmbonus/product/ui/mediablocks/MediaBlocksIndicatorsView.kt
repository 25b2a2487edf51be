/*
 * Draws a row of page-indicator dots for a media carousel. It shows at most visibleDotCounts dots
 * as a sliding window over the pages. Each dot is ACTIVE, INACTIVE or SMALL, and is drawn as a
 * circle or, for video pages when enabled, a triangle. setPages and page jumps rebuild the window
 * through recreate, initCircles and fillDots, which work out which page each slot shows and its
 * state. Single-step moves from onPageChange go through updateDots, which either moves the active
 * mark inside the window or drops an edge dot, slides the row with a short ValueAnimator and
 * inserts a dot at the other edge. onDraw lays out pre-rendered bitmaps left to right from
 * startPosX; the bitmaps are dropped on detach and rendered again on attach or state restore.
 */
package ru.melvilor.dmbonus.product.ui.mediablocks

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.mediablocks.Dot
import ru.melvilor.dmbonus.utils.dpToPx
import kotlin.math.abs
import kotlin.math.min

class MediaBlocksIndicatorsView : View {

    /**
     * Absolute index of the selected page; previousPage holds the page before the last handled
     * step and decides the slide direction in updateDots.
     */
    private var currentPage = 0
    private var previousPage = 0
    /**
     * The setter rejects values under MIN_VISIBLE_DOT_COUNT and rebuilds the dots; the initializer
     * assigns the field directly, so the default runs no recreate.
     */
    private var visibleDotCounts = MIN_VISIBLE_DOT_COUNT
        set(value) {
            if (value < MIN_VISIBLE_DOT_COUNT) {
                throw RuntimeException("Visible Dot count cannot be smaller than 5")
            }
            field = value
            recreate()
        }

    /**
     * One entry per visible slot, left to right; replaced whole by initCircles and the state
     * setter, edited in place by the window shifts.
     */
    private var dotsList = mutableListOf<Dot>()

    /**
     * The last shift animator, kept so the next shift can cancel it.
     */
    private var translationAnim: ValueAnimator? = null

    /**
     * Pre-rendered dot images, one per state and shape, picked in drawDots by Dot.state and
     * Dot.type.
     */
    private var smallCircleBitmap: Bitmap? = null
    private var inactiveCircleBitmap: Bitmap? = null
    private var activeCircleBitmap: Bitmap? = null

    private var smallTriangleBitmap: Bitmap? = null
    private var inactiveTriangleBitmap: Bitmap? = null
    private var activeTriangleBitmap: Bitmap? = null

    private var activeDotSize = 0
    private var inactiveDotSize = 0
    private var smallDotSize = 0
    private var maxHeight: Int = 0
    private var dotMargin = 0
    /**
     * X of the first dot; drawDots starts here, and the shift animations move it so the row
     * slides.
     */
    private var startPosX = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Pages the dots stand for; only their count and whether each has a video are read.
     */
    private var mediaPages = mutableListOf<MediaWrap>()

    /**
     * Включить показ маркеров видеокадров
     */
    private var isVideoDotsEnabled = false

    val pagesCount: Int
        get() = mediaPages.size

    private companion object {
        /**
         * Duration is in milliseconds; the minimum window equals the default of five dots.
         */
        const val TRANSITION_ANIMATION_DURATION = 120L

        const val DEFAULT_VISIBLE_DOTS_COUNT = 5

        const val MIN_VISIBLE_DOT_COUNT = DEFAULT_VISIBLE_DOTS_COUNT
    }

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(context, attrs)
    }

    /**
     * Without attributes dotMargin and startPosX stay 0 and the window keeps its default of five
     * dots.
     */
    private fun setup(context: Context, attrs: AttributeSet?) {
        val resources = this.resources
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.MediaBlocksIndicatorsView)
            paint.style = Paint.Style.FILL
            dotMargin = typedArray.getDimensionPixelSize(
                R.styleable.MediaBlocksIndicatorsView_dot_margin,
                resources.getDimensionPixelSize(R.dimen.product_info_media_indicators_margin)
            )
            startPosX = dotMargin
            // The setter validates and calls recreate; with no pages set yet, initCircles returns
            // at once.
            visibleDotCounts = typedArray.getInteger(
                R.styleable.MediaBlocksIndicatorsView_dots_visible,
                DEFAULT_VISIBLE_DOTS_COUNT
            )
            typedArray.recycle()
        }
        // initCircles builds nothing here since no pages are set yet; dots appear on the first
        // setPages.
        initSizes()
        initCircles()
        initBitmaps()
    }

    /**
     * Active and inactive dots read the same dimension, so maxHeight equals both and their
     * vertical offsets reduce to dotMargin.
     */
    private fun initSizes() {
        activeDotSize = resources.getDimensionPixelSize(R.dimen.product_info_media_indicators_width)
        inactiveDotSize = resources.getDimensionPixelSize(R.dimen.product_info_media_indicators_width)
        smallDotSize =
            resources.getDimensionPixelSize(R.dimen.product_info_media_indicators_small_width)
        maxHeight = activeDotSize
    }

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
     * smallCircleBitmap serves as the marker for all six bitmaps, which onDetachedFromWindow
     * clears together.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (smallCircleBitmap == null) {
            initBitmaps()
            invalidate()
        }
    }

    /**
     * Drops the references only; the images are rendered again in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        smallCircleBitmap = null

        inactiveCircleBitmap = null

        activeCircleBitmap = null

        smallTriangleBitmap = null

        inactiveTriangleBitmap = null

        activeTriangleBitmap = null
    }

    /**
     * Rebuilds the window for currentPage: 10 pages and a window of 5 give 5 dots, 3 pages give 3.
     * With zero pages it returns before touching anything, so the previous dotsList and startPosX
     * stay as they were.
     */
    private fun initCircles() {
        val countToCreate = min(pagesCount, visibleDotCounts)
        if (countToCreate < 1) return
        startPosX = dotMargin
        dotsList = ArrayList(countToCreate)
        fillDots(countToCreate)
        invalidate()
    }

    /**
     * requestLayout is needed because measureWidth depends on the number of dots.
     */
    private fun recreate() {
        initCircles()
        requestLayout()
        invalidate()
    }

    /**
     * The Y helpers centre each dot inside maxHeight below a top margin of dotMargin.
     */
    private fun getActiveDotStartY(): Int = (maxHeight - activeDotSize) / 2 + dotMargin

    /**
     * The X helpers are steps from the previous dot's x, not absolute positions.
     */
    private fun getActiveDotStartX(): Int = activeDotSize + dotMargin

    private fun getInactiveDotStartX(): Int = inactiveDotSize + dotMargin

    private fun getInactiveDotStartY(): Int = (maxHeight - inactiveDotSize) / 2 + dotMargin

    private fun getSmallDotStartY(): Int = (maxHeight - smallDotSize) / 2 + dotMargin

    /**
     * The small step also centres the small dot in an inactive-width slot: inactive 8, small 4 and
     * margin 6 give 2 + 14 = 16.
     */
    private fun getSmallDotStartX(): Int = (inactiveDotSize - smallDotSize) / 2 + (inactiveDotSize + dotMargin)

    /**
     * The active slot is the same for every i; each slot then gets its page, its shape from that
     * page and its state.
     */
    private fun fillDots(count: Int) {
        for (i in 0 until count) {
            val currentPageIndex = getRelativeCurrentPageIndex(count)
            val absoluteIndex = getAbsoluteIndexByPosition(i, currentPageIndex)
            val dot = createDot(absoluteIndex)
            dot.state = getDotStateByPosition(currentPageIndex, i, count - 1)
            dotsList.add(dot)
        }
    }

    /**
     * A page index outside mediaPages yields a circle; the shape is fixed when the dot is created.
     */
    private fun createDot(absoluteIndex: Int): Dot {
        val isVideoDot = if (isVideoDotsEnabled) {
            mediaPages.getOrNull(absoluteIndex)?.video != null
        } else false
        return Dot(
            type = if (isVideoDot) Dot.Type.TRIANGLE else Dot.Type.CIRCLE
        )
    }

    /**
     * Returns the slot of the active dot. With 10 pages and a window of 5, pages 0–2 map to slots
     * 0–2, pages 3–7 to the middle slot 2, page 8 (pagesCount − middle) to slot 3 and page 9 to
     * slot 4. When the window covers all pages, the slot equals the page.
     */
    private fun getRelativeCurrentPageIndex(viewCount: Int): Int {
        val middle = viewCount / 2

        val preLastIndex = pagesCount - 2
        val lastIndex = pagesCount - 1

        if (currentPage > middle && (currentPage !in preLastIndex..lastIndex))
            return middle

        if (viewCount != pagesCount && currentPage == pagesCount - middle)
            return viewCount - 2

        if (viewCount != pagesCount && currentPage == lastIndex)
            return viewCount - 1

        return if (currentPage > viewCount - 1) {
            if (currentPage > 0) (viewCount - 1) % currentPage else currentPage
        } else {
            if (viewCount > 0) currentPage % viewCount else currentPage
        }
    }

    /**
     * Maps a slot to its page by keeping its offset from the active slot; both branches for
     * earlier slots give currentPage − currentPageIndex + dotRealIndex. Example: page 5 in slot 2
     * puts pages 3 to 7 in slots 0 to 4.
     */
    private fun getAbsoluteIndexByPosition(dotRealIndex: Int, currentPageIndex: Int): Int {
        return when {
            dotRealIndex == currentPageIndex -> currentPage
            dotRealIndex < currentPageIndex -> {
                if (dotRealIndex == 0) currentPage - currentPageIndex
                else currentPage - (currentPageIndex - dotRealIndex)
            }
            else -> currentPage + (dotRealIndex - currentPageIndex)
        }
    }

    /**
     * Only the active slot is ACTIVE, and when all pages fit every other dot is INACTIVE.
     * Otherwise the last slot turns SMALL unless the active dot is right before it or currentPage
     * is pagesCount − 1 − middle. The first slot turns SMALL when currentPage is past middle and
     * the active dot is not in slot 1. With 10 pages and 5 slots, page 5 shows pages 3–7 with 3
     * and 7 small; page 7 shows 5–9 with only 5 small.
     */
    private fun getDotStateByPosition(currentPageIndex: Int, dotRealIndex: Int, indexOfLastDot: Int): Dot.State {
        val middle = visibleDotCounts / 2
        val isBeforeLastPage = currentPage == (pagesCount - 1 - middle)
        return when {
            currentPageIndex == dotRealIndex -> Dot.State.ACTIVE
            pagesCount <= visibleDotCounts -> Dot.State.INACTIVE
            dotRealIndex == indexOfLastDot && currentPageIndex != dotRealIndex - 1 && !isBeforeLastPage -> Dot.State.SMALL
            dotRealIndex == 0 && currentPageIndex != 1 && currentPage > middle -> Dot.State.SMALL
            else -> Dot.State.INACTIVE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas)
    }

    /**
     * Each dot after the first moves x right by the step for its own state, so spacing follows the
     * states left to right; the first dot sits at startPosX.
     */
    private fun drawDots(canvas: Canvas) {
        var currentX = startPosX
        var currentY = 0
        var currentPosition = -1

        for (dot in dotsList) {
            currentPosition++

            val dotBitmap = when (dot.state) {
                Dot.State.ACTIVE -> {
                    currentY = getActiveDotStartY()
                    if (currentPosition != 0) {
                        currentX += getActiveDotStartX()
                    }
                    getActiveBitmap(dot)
                }
                Dot.State.INACTIVE -> {
                    currentY = getInactiveDotStartY()
                    if (currentPosition != 0) {
                        currentX += getInactiveDotStartX()
                        // An INACTIVE dot right after a SMALL one is pulled back by 1 dp.
                        if (dotsList.getOrNull(currentPosition - 1)?.state == Dot.State.SMALL) {
                            currentX -= dpToPx(1)
                        }
                    }
                    getInactiveBitmap(dot)
                }
                Dot.State.SMALL -> {
                    currentY = getSmallDotStartY()
                    if (currentPosition != 0) currentX += getSmallDotStartX()
                    getSmallBitmap(dot)
                }
            }

            // Bitmaps are null after detach and are rebuilt on attach, by setup and by the state
            // setter; until then nothing is drawn.
            dotBitmap?.let {
                canvas.drawBitmap(it, currentX.toFloat(), currentY.toFloat(), paint)
            }
        }
    }

    private fun getActiveBitmap(dot: Dot) = when(dot.type) {
        Dot.Type.CIRCLE -> activeCircleBitmap
        Dot.Type.TRIANGLE -> activeTriangleBitmap
    }

    private fun getInactiveBitmap(dot: Dot) = when(dot.type) {
        Dot.Type.CIRCLE -> inactiveCircleBitmap
        Dot.Type.TRIANGLE -> inactiveTriangleBitmap
    }

    private fun getSmallBitmap(dot: Dot) = when(dot.type) {
        Dot.Type.CIRCLE -> smallCircleBitmap
        Dot.Type.TRIANGLE -> smallTriangleBitmap
    }

    /**
     * Renders the drawable once at its intrinsic size into an ARGB_8888 bitmap, so onDraw only
     * blits; a missing resource throws IllegalArgumentException.
     */
    private fun createBitmap(@DrawableRes drawableRes: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
            ?: throw IllegalArgumentException("Drawable can not be null")
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas().apply {
            setBitmap(bitmap)
        }
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        return bitmap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth: Int = measureWidth(widthMeasureSpec)
        val desiredHeight: Int = measureHeight(heightMeasureSpec)
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Desired width gives each dot the active size plus a margin: 5 dots, size 8 and margin 6 give
     * 14 × 5 + 6 = 76. AT_MOST clamps it, EXACTLY replaces it and UNSPECIFIED keeps it.
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        var result = activeDotSize + dotMargin
        result = result * dotsList.size + dotMargin

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST) {
            result = min(result, widthSize)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            result = widthSize
        }

        return result
    }

    /**
     * Desired height is one active dot plus dotMargin above and below, under the same mode rules
     * as the width.
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        var result = activeDotSize + dotMargin * 2

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (heightMode == MeasureSpec.AT_MOST) {
            result = min(result, heightSize)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize
        }
        return result
    }

    /**
     * Moves of more than one page rebuild the window and set previousPage too; repeating the
     * current page does nothing. A one-page step stores the new page, but dots and previousPage
     * update only when it lies in 0 until pagesCount.
     */
    fun onPageChange(page: Int) {
        when {
            needJumpToPage(page) -> {
                currentPage = page
                previousPage = page
                recreate()
            }
            currentPage == page -> return
            else -> {
                currentPage = page
                if (!(page < 0 || page > pagesCount - 1)) {
                    updateDots()
                    previousPage = currentPage
                }
            }
        }
    }

    /**
     * When the window covers all pages, the states are just reset. Otherwise a wrap between the
     * last and first page rebuilds the window. Any other step clears the active mark and moves it
     * right when currentPage grew and left otherwise.
     */
    private fun updateDots() {
        if (pagesCount <= visibleDotCounts) {
            setupNormalDots()
            return
        }
        if (currentPage == 0 && previousPage == pagesCount - 1) {
            previousPage = currentPage
            recreate()
            return
        }
        if (currentPage == pagesCount - 1 && previousPage == 0) {
            previousPage = currentPage
            recreate()
            return
        }

        // Only the first ACTIVE dot is handled; its slot is where the move starts.
        for (pos in 0 until dotsList.size) {
            val dot = dotsList.getOrNull(pos) ?: continue
            if (dot.state != Dot.State.ACTIVE) continue

            dot.state = Dot.State.INACTIVE
            if (currentPage > previousPage) setupFlexibleCirclesRight(pos) else setupFlexibleCirclesLeft(pos)
            break
        }
    }

    /**
     * Here slot index equals page index, so the list is rebuilt first if it is too short to hold
     * either page.
     */
    private fun setupNormalDots() {
        if (dotsList.size <= currentPage || dotsList.size <= previousPage) recreate()

        var index = 0
        for (dot in dotsList) {
            dot.state = if (index == currentPage) Dot.State.ACTIVE else Dot.State.INACTIVE
            index++
        }
        invalidate()
    }

    /**
     * With 5 slots and 10 pages, the mark simply steps right from slots 0 and 1. On page 9 the
     * last slot turns active. On page 8 the second-to-last slot turns active and the last one
     * inactive. Any other step shifts the window.
     */
    private fun setupFlexibleCirclesRight(activeIndex: Int) {
        when {
            activeIndex < visibleDotCounts - 3 -> {
                dotsList.getOrNull(activeIndex + 1)?.state = Dot.State.ACTIVE
                invalidate()
            }
            currentPage == pagesCount - 1 -> {
                dotsList.getOrNull(dotsList.size - 1)?.state = Dot.State.ACTIVE
                invalidate()
            }
            currentPage == pagesCount - 2 -> {
                dotsList.getOrNull(dotsList.size - 1)?.state = Dot.State.INACTIVE
                dotsList.getOrNull(dotsList.size - 2)?.state = Dot.State.ACTIVE
                invalidate()
            }
            else -> removeAddRight(activeIndex)
        }
    }

    /**
     * Drops the leftmost dot and slides the row. If startPosX was 6, with a small step of 16 it
     * becomes 22. The animator then runs 22 to 16, and each frame sets startPosX to the value
     * minus 10, so the row moves left from 12 to 6.
     */
    private fun removeAddRight(activeDotIndex: Int) {
        dotsList.removeAt(0)
        startPosX += getSmallDotStartX()
        getTranslationAnimation(startPosX, getSmallDotStartX()) {
            // After the removal, slot activeDotIndex holds the next page. Example: pages 3–7 with
            // page 5 active, moving to 6, leave pages 4–7 with 4 small, 6 active and 7 inactive;
            // then page 8 is appended.
            dotsList.firstOrNull()?.state = Dot.State.SMALL
            dotsList.lastOrNull()?.state = Dot.State.INACTIVE
            dotsList.getOrNull(activeDotIndex)?.state = Dot.State.ACTIVE
            addNewDot(dotsList.size, currentPage + activeDotIndex)
            invalidate()
        }.start()
    }

    /**
     * Mirror of the right move: the mark steps left from slots above 2, pages 0 and 1 take the
     * first two slots, and any other step shifts the window.
     */
    private fun setupFlexibleCirclesLeft(activeIndex: Int) {
        when {
            activeIndex > 2 -> {
                dotsList.getOrNull(activeIndex - 1)?.state = Dot.State.ACTIVE
                invalidate()
            }
            currentPage == 0 -> {
                dotsList.getOrNull(0)?.state = Dot.State.ACTIVE
                invalidate()
            }
            currentPage == 1 -> {
                dotsList.getOrNull(0)?.state = Dot.State.INACTIVE
                dotsList.getOrNull(1)?.state = Dot.State.ACTIVE
                invalidate()
            }
            else -> removeAddLeft(activeIndex)
        }
    }

    /**
     * Drops the rightmost dot and resets startPosX to dotMargin. With dotMargin 6 and a small step
     * of 16, the animator runs 6 to 16, and each frame sets startPosX to the value minus 10, so
     * the row slides right from −4 to 6.
     */
    private fun removeAddLeft(activeDotIndex: Int) {
        dotsList.removeAt(dotsList.size - 1)
        val initStartPosX = dotMargin
        startPosX = initStartPosX
        getTranslationAnimation(startPosX, getSmallDotStartX()) {
            // Example: pages 3–7 with page 5 active, moving to 4, leave pages 3–6 with 6 small, 3
            // inactive and 4 active; inserting page 2 at slot 0 then puts page 4 back in slot 2.
            dotsList.lastOrNull()?.state = Dot.State.SMALL
            dotsList.firstOrNull()?.state = Dot.State.INACTIVE
            dotsList.getOrNull(activeDotIndex - 1)?.state = Dot.State.ACTIVE
            addNewDot(0, currentPage - activeDotIndex)
            invalidate()
        }.start()
    }

    private fun addNewDot(index: Int, absoluteIndex: Int) {
        dotsList.add(index, createDot(absoluteIndex))
    }

    /**
     * Animates toward newPosX with an offset of newPosX − dotMargin, so a frame at the end value
     * sets startPosX to dotMargin whatever the start. A running shift is cancelled first;
     * Android's cancel still delivers onAnimationEnd, so that shift's endListener runs too. The
     * returned animator is stored in translationAnim but not yet started.
     */
    private fun getTranslationAnimation(
        currentX: Int,
        newPosX: Int,
        endListener: (Animator) -> Unit
    ): ValueAnimator {
        if (translationAnim != null) {
            translationAnim?.cancel()
        }
        val initStartPosX = dotMargin
        val newX = newPosX - initStartPosX
        return ValueAnimator.ofInt(currentX, newPosX).apply {
            duration = TRANSITION_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val st = it.animatedValue as Int
                if (startPosX != st) {
                    startPosX = st - newX
                    invalidate()
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // not necessary
                }

                override fun onAnimationEnd(animation: Animator) {
                    endListener.invoke(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // not necessary
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // not necessary
                }
            })

            translationAnim = this
        }
    }

    /**
     * A difference of two or more pages counts as a jump.
     */
    private fun needJumpToPage(newPageIndex: Int): Boolean {
        return abs(newPageIndex - currentPage) > 1
    }

    /**
     * The getter hands out the live dotsList, not a copy. The setter copies each Dot, renders the
     * bitmaps again and redraws without rebuilding the window.
     */
    var state: State
        set(value) {
            currentPage = value.currentPage
            previousPage = value.previousPage
            dotsList = value.dotsList.map { it.copy() }.toMutableList()
            initBitmaps()
            invalidate()
        }
        get() = State(currentPage, previousPage, dotsList)

    /**
     * Обновить список с медиа-блоками
     */
    fun setPages(blocks: List<MediaWrap>) {
        mediaPages.clear()
        mediaPages.addAll(blocks)
        // Hidden for zero or one page; recreate rebuilds the dots around currentPage, which this
        // method leaves unchanged.
        visibility = if (pagesCount > 1) View.VISIBLE else View.GONE
        recreate()
    }

    /**
     * Включить отдельные маркеры-треугольники для страниц с видео
     */
    fun setVideoDotsEnabled(isEnabled: Boolean) {
        // Read only in createDot, so it affects only dots built after this call, such as on the
        // next setPages.
        this.isVideoDotsEnabled = isEnabled
    }

    /**
     * Snapshot of the page indices and dots for saving and restoring through Parcelable.
     */
    @Parcelize
    data class State(
        var currentPage: Int = 0,
        var previousPage: Int = 0,
        var dotsList: List<Dot> = mutableListOf<Dot>()
    ): Parcelable
}
