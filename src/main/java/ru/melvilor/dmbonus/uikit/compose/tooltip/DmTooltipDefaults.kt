/*
 * Supplies theme-based tooltip styling, a popup position provider that puts the bubble on one side
 * of an anchor, and a helper that draws the bubble's pointer triangle. The popup system calls
 * calculatePosition, which hands off to one of four side-specific methods. Each method returns the
 * popup offset, the arrow apex relative to the bubble, and the space left on that side of the
 * anchor. The provider keeps the last apex and available size, so its getters only show real
 * values after a positioning pass has run; drawArrow then draws the triangle at that apex.
 */
package ru.melvilor.dmbonus.uikit.compose.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmTooltipDefaults {

  const val VERSION: String = "1.1"

  const val COMPONENT_NAME: String = "DmTooltip"

  val valueStyle: TextStyle
    /**
     * Read from DmTheme on each access, so the value follows the active theme and can only be read
     * from composable code.
     */
    @Composable
    @JvmName("getValueStyle")
    get() = DmTheme.typography.s100

  val valueColor: Color
    @Composable
    @JvmName("getValueColor")
    get() = DmTheme.color.text.inversed

  val backgroundColor: Color
    @Composable
    @JvmName("getBackgroundColor")
    get() = DmTheme.color.extra.extra170


  /**
   * The side of the anchor the bubble appears on; drawArrow puts the pointer on the bubble's
   * opposite edge, facing the anchor.
   */
  enum class TooltipPosition {
    TOP, BOTTOM, LEFT, RIGHT
  }

  interface TooltipPositionProvider : PopupPositionProvider {

    /**
     * The Triple holds the popup offset in window coordinates, the arrow apex in bubble
     * coordinates and the free space on the chosen side; popupContentSize falls back to windowSize
     * when omitted.
     */
    fun calculatePositioning(
      anchorBounds: IntRect,
      windowSize: IntSize,
      popupContentSize: IntSize = windowSize,
    ): Triple<IntOffset, Offset, IntSize>

    fun getArrowPosition(): Offset

    fun getAvailableSize(): IntSize?
  }

  /**
   * anchorPadding is a pixel gap between the anchor and the bubble.
   */
  internal class TooltipPositionProviderImpl(
    val position: TooltipPosition,
    val anchorPadding: Int = 0,
  ) : TooltipPositionProvider {

    /**
     * Only the offset reaches the popup; layoutDirection is not used, so LEFT and RIGHT are not
     * mirrored for right-to-left layouts.
     */
    override fun calculatePosition(
      anchorBounds: IntRect,
      windowSize: IntSize,
      layoutDirection: LayoutDirection,
      popupContentSize: IntSize,
    ) = calculatePositioning(anchorBounds, windowSize, popupContentSize).first

    override fun calculatePositioning(
      anchorBounds: IntRect,
      windowSize: IntSize,
      popupContentSize: IntSize,
    ): Triple<IntOffset, Offset, IntSize> {
      val triple = when (position) {
        TooltipPosition.LEFT -> leftPositioning(anchorBounds, popupContentSize, windowSize)
        TooltipPosition.RIGHT -> rightPositioning(anchorBounds, popupContentSize, windowSize)
        TooltipPosition.TOP -> topPositioning(anchorBounds, popupContentSize, windowSize)
        TooltipPosition.BOTTOM -> bottomPositioning(anchorBounds, popupContentSize, windowSize)
      }
      // Side effect that getAvailableSize exposes afterwards.
      currentAvailableSize = triple.third
      return triple
    }
    fun topPositioning(
      anchorBounds: IntRect,
      popupContentSize: IntSize,
      windowSize: IntSize,
    ): Triple<IntOffset, Offset, IntSize> {
      // Centres the bubble on the anchor, e.g. left 100, width 40, popup 120 gives x = 60; it
      // falls back to left- or right-aligning with the anchor when centring would leave the window
      // on that side.
      var x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
      if (x < 0) {
        x = anchorBounds.left
      } else if (x + popupContentSize.width > windowSize.width) {
        x = anchorBounds.right - popupContentSize.width
      }
      // Ends anchorPadding above the anchor; y is not clamped, so a tall bubble near the top can
      // start above the window.
      val y = anchorBounds.top - anchorPadding - popupContentSize.height
      // The apex x is the anchor centre relative to the bubble's left, clamped into the bubble
      // (centre 120, x 60 gives 60); y sits on the bubble's bottom edge.
      val arrowPos = Offset(
        (anchorBounds.center.x - x).toFloat().coerceIn(0f, popupContentSize.width.toFloat()),
        popupContentSize.height.toFloat()
      )
      // Free height is whatever lies above the anchor and its padding, never negative.
      val availableSize = IntSize(
        windowSize.width,
        (anchorBounds.top - anchorPadding).coerceAtLeast(0)
      )
      return Triple(IntOffset(x, y), updateArrowPosition(arrowPos.x, arrowPos.y), availableSize)
    }

    fun bottomPositioning(
      anchorBounds: IntRect,
      popupContentSize: IntSize,
      windowSize: IntSize,
    ): Triple<IntOffset, Offset, IntSize> {
      var x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2
      if (x < 0) {
        x = anchorBounds.left
      } else if (x + popupContentSize.width > windowSize.width) {
        x = anchorBounds.right - popupContentSize.width
      }
      val y = anchorBounds.bottom + anchorPadding
      // Free height is whatever lies below the anchor and its padding.
      val availableSize = IntSize(
        windowSize.width,
        (windowSize.height - anchorBounds.bottom - anchorPadding).coerceAtLeast(0),
      )
      val arrowPos = Offset(
        (anchorBounds.center.x - x).toFloat().coerceIn(0f, popupContentSize.width.toFloat()),
        0f
      )
      return Triple(IntOffset(x, y), updateArrowPosition(arrowPos.x, arrowPos.y), availableSize)
    }

    fun leftPositioning(
      anchorBounds: IntRect,
      popupContentSize: IntSize,
      windowSize: IntSize,
    ): Triple<IntOffset, Offset, IntSize> {
      // Ends anchorPadding left of the anchor; x is not clamped and can be negative.
      val x = (anchorBounds.left - popupContentSize.width) - anchorPadding
      val y = anchorBounds.top + anchorBounds.height / 2 - popupContentSize.height / 2
      val availableSize = IntSize(
        (anchorBounds.left - anchorPadding).coerceAtLeast(0),
        windowSize.height
      )
      // The apex y is measured from the clamped y, the same value returned as the offset, so it
      // still points at the anchor centre. For example, anchor top 0, height 20, popup 100 gives y
      // = -40, clamped to 0, so the apex is at 10.
      val arrowPos = Offset(
        popupContentSize.width.toFloat(),
        (anchorBounds.center.y - y.coerceAtLeast(0)).toFloat().coerceIn(0f, popupContentSize.height.toFloat())
      )
      return Triple(IntOffset(x, y.coerceAtLeast(0)), updateArrowPosition(arrowPos.x, arrowPos.y), availableSize)
    }

    fun rightPositioning(
      anchorBounds: IntRect,
      popupContentSize: IntSize,
      windowSize: IntSize,
    ): Triple<IntOffset, Offset, IntSize> {
      val x = anchorBounds.right + anchorPadding
      val y = anchorBounds.top + (anchorBounds.height / 2) - (popupContentSize.height / 2)
      // Free width is whatever lies right of the anchor and its padding.
      val availableSize = IntSize(
        (windowSize.width - anchorBounds.right - anchorPadding).coerceAtLeast(0),
        windowSize.height
      )
      val arrowPos = Offset(
        0f,
        (anchorBounds.center.y - y.coerceAtLeast(0)).toFloat().coerceIn(0f, popupContentSize.height.toFloat())
      )
      return Triple(IntOffset(x, y.coerceAtLeast(0)), updateArrowPosition(arrowPos.x, arrowPos.y), availableSize)
    }

    /**
     * Written on every positioning pass and read back through getArrowPosition; it stays Zero
     * until the first pass.
     */
    private var currentArrowPosition: Offset = Offset.Zero

    private fun updateArrowPosition(x: Float, y: Float): Offset {
      currentArrowPosition = currentArrowPosition.copy(x = x, y = y)
      return currentArrowPosition
    }

    // Stays null until the first positioning pass
    private var currentAvailableSize: IntSize? = null

    override fun getArrowPosition(): Offset {
      return currentArrowPosition
    }

    override fun getAvailableSize(): IntSize? {
      return currentAvailableSize
    }
  }

  /**
   * Keyed on position and the rounded pixel padding, so a new provider with empty cached state is
   * made when either changes.
   */
  @Composable
  fun rememberTooltipPositionProvider(
    position: TooltipPosition = TooltipPosition.BOTTOM,
    anchorPadding: Dp = 0.dp,
  ): TooltipPositionProvider {
    val anchorPaddingPx = with(LocalDensity.current) { anchorPadding.roundToPx() }
    return remember(position, anchorPaddingPx) {
      TooltipPositionProviderImpl(position, anchorPaddingPx)
    }
  }

  /**
   * Draws a filled triangle whose apex touches the bubble edge facing the anchor; its base lies
   * arrowSize inside the bubble and is 2 × arrowSize wide.
   */
  fun DrawScope.drawArrow(
    position: TooltipPosition,
    arrowSize: Float,
    color: Color,
    arrowPosition: Offset,
  ) {
    val width = size.width
    val height = size.height
    // The apex is placed at the arrow position reported by the position provider; a position
    // past the bubble's edge, as the content preview passes, puts it at the midpoint.
    val centerX = arrowPosition.x.takeIf { it <= width } ?: (width / 2f)
    val centerY = arrowPosition.y.takeIf { it <= height } ?: (height / 2f)
    val path = Path().apply {
      when (position) {
        // The bubble sits below the anchor, so the apex is on the top edge at y = 0.
        TooltipPosition.BOTTOM -> {
          moveTo(centerX - arrowSize, arrowSize)
          lineTo(centerX, 0f)
          lineTo(centerX + arrowSize, arrowSize)
        }

        TooltipPosition.TOP -> {
          moveTo(centerX - arrowSize, height - arrowSize)
          lineTo(centerX, height)
          lineTo(centerX + arrowSize, height - arrowSize)
        }

        TooltipPosition.RIGHT -> {
          moveTo(arrowSize, centerY - arrowSize)
          lineTo(0f, centerY)
          lineTo(arrowSize, centerY + arrowSize)
        }

        TooltipPosition.LEFT -> {
          moveTo(width - arrowSize, centerY - arrowSize)
          lineTo(width, centerY)
          lineTo(width - arrowSize, centerY + arrowSize)
        }
      }
      // Closing the path joins the two base corners, forming the filled triangle.
      close()
    }
    drawPath(path, color)
  }
}
