/*
 * Maps display keys to composable preview functions for the UI demo. Each key is a component name,
 * a space and a version string such as "Tag 1.8" or "SegmentedControl 1.5.5". Each value is a
 * preview from GeneratedPreviews. Whatever lists or opens demos reads them through this single
 * map. Changing a key changes the shown label, and a key repeated in the list would keep only the
 * later entry.
 */
package ru.melvilor.dmbonus.uidemo.generated

import androidx.annotation.Keep
import androidx.compose.runtime.Composable

@Keep
object UiDemoComponents {
    val demos = mapOf<String, @Composable () -> Unit>(
"AdsLabel 2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot01,
"AppBar 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot02,
"Badge 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot03,
"ButtonClosing 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot04,
"ButtonIcon 1.5" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot05,
"ButtonNarrow 1.3" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot06,
"BannerSimple 1.3" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot07,
"Button 1.5" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot08,
"Category 1.3" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot09,
"Checkbox 1.4" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot10,
"Collapser 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot11,
"ColorWheel 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot12,
"Counter 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot13,
"DropdownGroup 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot14,
"Dropdown 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot15,
"Empty 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot16,
"FaqItem 1.3" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot17,
"GalleryPagination 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot18,
"LabelDiscountShort 1.4" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot19,
"LabelDiscount 1.4" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot20,
"LabelRound 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot21,
"Label 1.8" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot22,
"LoadingError 2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot23,
"LoadingIndicator 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot24,
"MainButtonContainer 1.3" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot25,
"ModalHeader 2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot26,
"Notification 1.9" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot27,
"PlayerButton 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot28,
"Player 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot29,
"Product 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot30,
"ProgressCircle 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot31,
"PromoCode 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot32,
"RadioBox 1.5" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot33,
"RadioImage 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot34,
"Radio 1.7" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot35,
"Rating 1.4" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot36,
"ReceivingControlV1 1.2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot37,
"ReceivingControlV2 2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot38,
"Search 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot39,
"SegmentedControl 1.5.5" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot40,
"Select 1.5" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot41,
"Store 2.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot42,
"Switch 1.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot43,
"Tabs 2.0" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot44,
"Tag 1.8" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot45,
"TextField 1.6" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot46,
"TileMenu 1.2" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot47,
"Tooltip 1.1" to ru.melvilor.dmbonus.uidemo.generated.GeneratedPreviews.previewSlot48,
    )
}
