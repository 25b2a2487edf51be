/*
 * Drops labels by screen flags and widget customization, then maps the rest to LabelItem states.
 * filterLabels runs first and removes labels by name. toLabelItems then sets each state's text,
 * size, arrow and click handler, and getStyle picks either theme tokens or colors parsed from the
 * server.
 */
package ru.melvilor.dmbonus.uimapper.widgetlabels

import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetCustomizationType
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.ColorParser

object WidgetLabelsMapper {

    enum class LabelSize {
        BIG,
        SMALL
    }

    fun filterLabels(
        labels: List<Label>,
        isAdvertisingShown: Boolean,
        isCumulativeShown: Boolean,
        isBoxHidden: Boolean,
        widgetsCustomization: List<WidgetElements?>?
    ): List<Label> {
        // Only the first LABELS entry counts; a null list or no such entry leaves only the name
        // rules.
        val labelItemsWidget: WidgetElements? =
            widgetsCustomization?.find { it?.type == WidgetCustomizationType.LABELS }

        return labels.filter {
            // A label is dropped when any clause matches: 'box' when the box is hidden or
            // advertising is shown, 'advertising' when it isn't shown, 'cumulative' when it isn't
            // shown, and 'rarelyReturned' always; with advertising shown, 'box' goes and
            // 'advertising' stays.
            !(
                (isBoxHidden && it.name == "box") ||
                    (isAdvertisingShown && it.name == "box") ||
                    (!isAdvertisingShown && it.name == "advertising") ||
                    (!isCumulativeShown && it.name == "cumulative") ||
                    (it.name == "rarelyReturned")
                )
        }.let { allLabels ->
            // A labels widget that is present but not explicitly enabled hides all labels
            if (labelItemsWidget != null && labelItemsWidget.enabled != true) {
                return emptyList()
            }
            return allLabels
        }
    }

    /**
     * Ids follow list position ('labels 0', 'labels 1'), so they are unique within one call only;
     * the arrow and click handler both need a non-empty value, and the handler also needs onClick.
     */
    fun toLabelItems(
        labels: List<Label>,
        labelSize: LabelSize = LabelSize.SMALL,
        useShortTitle: Boolean = true,
        showArrow: Boolean = false,
        onClick: ((String) -> Unit)? = null,
    ) = labels.mapIndexed { i, it ->
        LabelItem.State(
            id = "labels $i",
            text = when {
                // A null or empty shortTitle falls back to title.
                useShortTitle && !it.shortTitle.isNullOrEmpty() -> it.shortTitle
                else -> it.title
            },
            style = it.getStyle(),
            iconRight = if (showArrow && !it.value.isNullOrEmpty()) R.drawable.ic_24_arrow_short_right else null,
            size = when (labelSize) {
                LabelSize.BIG -> LabelItem.Size.Size32
                LabelSize.SMALL -> LabelItem.Size.Size24
            },
            onClick = it.value?.takeIf { value -> value.isNotEmpty() && onClick != null }?.let { value ->
                LabelClickHandler(value = value, onClick = onClick)
            },
        )
    }

    private fun Label.getStyle(): LabelItem.Style {
        val isStandard = standard == true
        // Standard labels use fixed tokens; others parse the text and background strings, passing
        // -1 as the default.
        val textColor = if (isStandard) {
            ColorToken.Base.dark
        } else {
            ColorValue.Color(
                ColorParser.parseColorOrDefault(
                    -1,
                    color?.text
                )
            )
        }

        // Only non-standard labels not named 'action' or 'promocode' get a border in the text
        // color.
        return LabelItem.Style(
            backgroundColor = if (isStandard) {
                ColorToken.Extra.extra210
            } else {
                ColorValue.Color(
                    ColorParser.parseColorOrDefault(
                        -1,
                        color?.background
                    )
                )
            },
            textColor = textColor,
            borderColor = textColor.takeIf { !isStandard && name != "action" && name != "promocode" },
        )
    }
}
