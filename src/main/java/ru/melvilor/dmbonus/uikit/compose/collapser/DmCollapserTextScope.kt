/*
 * Applies text-mode collapse limits: when collapsed, maxTextLines caps maxLines and maxTextSymbols
 * truncates the string. Expanding, or leaving a limit null, removes that cap.
 */
package ru.melvilor.dmbonus.uikit.compose.collapser

internal class DmCollapserTextScope(
    private val maxTextSymbols: Int?,
    private val maxTextLines: Int?,
    override val isExpanded: Boolean,
    isGradientEnabled: Boolean,
) : DmCollapserDefaults.TextScope {
    /**
     * This is true only for a collapsed symbol limit with no line limit, and it also turns the
     * gradient off.
     */
    override val isUseAnnotatedButton = maxTextSymbols != null && maxTextLines == null && !isExpanded
    override val isGradientActive: Boolean = isGradientEnabled && !isUseAnnotatedButton && !isExpanded

    override val maxLines: Int
        get() = if (isExpanded || maxTextLines == null) Int.MAX_VALUE else maxTextLines

    override fun collapserText(text: String): String {
        return if (isExpanded || maxTextSymbols == null || text.length <= maxTextSymbols) {
            text
        } else {
            text.take(maxTextSymbols)
        }
    }
}
