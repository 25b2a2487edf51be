/*
 * Builds the list of component colour sections shown in the UI demo. Each section pairs colour
 * resources from the uikit R class with short token labels. The label list is passed through
 * TokenColorItem.mapItem, and the result is wrapped in a ColorSection whose title names the
 * component. Sections appear in the order of the add calls, from Promocode down to Story. The
 * whole list is rebuilt from scratch on every read of groups, so no state is kept between reads.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Supplies the groups member of ColorGroupProvider, so any code that takes a ColorGroupProvider
 * can render these component sections alongside other colour groups.
 */
class ComponentColorMapper : ColorGroupProvider {

    /**
     * A custom getter with no backing field, so each access runs buildList again and returns a new
     * list. Callers that need a stable list should read it once and keep that result.
     */
    override val groups: List<ColorSection>
        get() = buildList {
            // Each pair has the shape resource to label. The label omits the component prefix (for
            // example "text_specialBrand" rather than "components_promocode_text_specialBrand")
            // because the section title already names the component.
            val promocodeValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_promocode_text_specialBrand) to "text_specialBrand"
                )
            )

            // The items list is given by name, and the first argument is the visible section
            // title. Titles follow the "Component <Name>" pattern used by every section here.
            add(ColorSection("Component Promocode", items = promocodeValues))

            val checkboxValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_checkbox_surface_disable) to "surface_disable"
                )
            )

            add(ColorSection("Component Checkbox", items = checkboxValues))

            val buttonValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_button_surface_alternative) to "surface_alternative"
                )
            )

            add(ColorSection("Component Button", items = buttonValues))

            val adsLabelValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_adsLabel_surface_default) to "surface_default"
                )
            )

            add(ColorSection("Component AdsLabel", items = adsLabelValues))

            val bonusCardValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_bonusCard_border_default) to "border_default"
                )
            )

            add(ColorSection("Component BonusCard", items = bonusCardValues))

            // ButtonClosing is the first section with more than one entry. Inside a section, items
            // keep the order of the pairs in listOf, so surface_default is listed before
            // surface_brand.
            val buttonClosingValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_buttonClosing_surface_default) to "surface_default",
                    ColorValue.Res(R.color.components_buttonClosing_surface_brand) to "surface_brand"
                )
            )

            add(ColorSection("Component ButtonClosing", items = buttonClosingValues))

            val buttonPlayingValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_buttonPlaying_surface_sbp) to "surface_sbp",
                    ColorValue.Res(R.color.components_buttonPlaying_surface_mokka) to "surface_mokka"
                )
            )

            add(ColorSection("Component ButtonPlaying", items = buttonPlayingValues))

            val collapserValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_collapser_surface_brandTransparent) to "surface_brandTransparent",
                    ColorValue.Res(R.color.components_collapser_surface_baseTransparent) to "surface_baseTransparent"
                )
            )

            add(ColorSection("Component Collapser", items = collapserValues))

            // Label is the largest section, with seven entries covering surface, border and icon
            // tokens. The trailing comma after the last pair is allowed in Kotlin and changes
            // nothing.
            val labelValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_label_surface_brand) to "surface_brand",
                    ColorValue.Res(R.color.components_label_surface_brand_light) to "surface_brand_light",
                    ColorValue.Res(R.color.components_label_surface_alternative) to "surface_alternative",
                    ColorValue.Res(R.color.components_label_surface_alternativeLight) to "surface_alternativeLight",
                    ColorValue.Res(R.color.components_label_border_brand) to "border_brand",
                    ColorValue.Res(R.color.components_label_border_alternative) to "border_alternative",
                    ColorValue.Res(R.color.components_label_icon_alternative) to "icon_alternative",
                )
            )

            add(ColorSection("Component Label", items = labelValues))

            val radioValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_radio_surface_disable) to "surface_disable"
                )
            )

            add(ColorSection("Component Radio", items = radioValues))

            // The Pin section mixes surface and text tokens in one list. Its labels still drop
            // only the "components_pin_" prefix, as in the other sections.
            val pinValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_pin_surface_region) to "surface_region",
                    ColorValue.Res(R.color.components_pin_surface_shadow) to "surface_shadow",
                    ColorValue.Res(R.color.components_pin_surface_specialBrand) to "surface_specialBrand",
                    ColorValue.Res(R.color.components_pin_text_specialBrand) to "text_specialBrand",
                )
            )

            add(ColorSection("Component Pin", items = pinValues))

            // Here the resource name uses "segment_control" with an underscore, while the title is
            // written "SegmentControl". The title is plain text, so the two do not have to match.
            val segmentControlValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_segment_control_surface_base) to "surface_base"
                )
            )

            add(ColorSection("Component SegmentControl", items = segmentControlValues))

            val switchValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_switch_surface_niceDisable) to "surface_niceDisable",
                    ColorValue.Res(R.color.components_switch_surface_baseDisable) to "surface_baseDisable",
                    ColorValue.Res(R.color.components_switch_surface_brandDisable) to "surface_brandDisable",
                )
            )

            add(ColorSection("Component Switch", items = switchValues))

            val inputValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_input_surface_special) to "surface_special",
                    ColorValue.Res(R.color.components_input_surface_disable) to "surface_disable"
                )
            )

            add(ColorSection("Component Input", items = inputValues))

            val colorWheelValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_colorWheel_border_default) to "border_default"
                )
            )

            add(ColorSection("Component ColorWheel", items = colorWheelValues))

            val skeletonValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_skeleton_surface_default) to "surface_default",
                    ColorValue.Res(R.color.components_skeleton_surface_transparent) to "surface_transparent",
                    ColorValue.Res(R.color.components_skeleton_surface_transparentLight) to "surface_transparentLight"
                )
            )

            add(ColorSection("Component Skeleton", items = skeletonValues))

            // The label is "text_counterOnDark", while the resource name is
            // components_tag_surface_text_counterOnDark. Labels are free text passed next to the
            // resource and are not derived from its name.
            val tagValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_tag_surface_text_counterOnDark) to "text_counterOnDark"
                )
            )

            add(ColorSection("Component Tag", items = tagValues))

            val headerValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_header_link_location) to "link_location",
                    ColorValue.Res(R.color.components_header_surface_top) to "surface_top",
                    ColorValue.Res(R.color.components_header_border_divider) to "border_divider",
                    ColorValue.Res(R.color.components_header_icon_location) to "icon_location"
                )
            )

            add(ColorSection("Component Header", items = headerValues))

            // Story holds six entries: three base surfaces and three gradient surfaces. They are
            // shown in this order.
            val storyValues = TokenColorItem.mapItem(
                listOf(
                    ColorValue.Res(R.color.components_story_surface_default) to "surface_default",
                    ColorValue.Res(R.color.components_story_surface_transparent) to "surface_transparent",
                    ColorValue.Res(R.color.components_story_surface_transparentLight) to "surface_transparentLight",
                    ColorValue.Res(R.color.components_story_surface_gradientViolet) to "surface_gradientViolet",
                    ColorValue.Res(R.color.components_story_surface_gradientPink) to "surface_gradientPink",
                    ColorValue.Res(R.color.components_story_surface_gradientYellow) to "surface_gradientYellow"
                )
            )

            // Story is the final add call, so it is always the last element of groups.
            add(ColorSection("Component Story", items = storyValues))
        }
}
