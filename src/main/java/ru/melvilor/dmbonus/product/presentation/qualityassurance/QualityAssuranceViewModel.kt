/*
 * Builds, once at construction, the UI state for a quality-assurance dialog: a header with an
 * image and a close control, a bold title, a four-item bulleted text and a full-width button. Each
 * part is published through its own read-only StateFlow, backed by a private MutableStateFlow that
 * the init block fills. Text comes from the mapper's resManager and colors are resolved with the
 * mapper's context. The mapper's bullet method styles each bullet, and the view model then wraps
 * it in a circle marker span. Both the header's close action and the button pop the navigator.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.presentation.qualityassurance.mapper.QualityAssuranceTextMapper
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.span.marker.CircleBulletSpan
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * The mapper is used only inside init and is not kept as a field, while nav is kept because the
 * click lambdas call it later.
 */
class QualityAssuranceViewModel(
    val nav: AppNavigator,
    mapper: QualityAssuranceTextMapper,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Starts as null and is set once in init before the constructor returns, so a collector always
     * sees the built header; the same holds for the three flows below.
     */
    private val _headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerState: StateFlow<HeaderForDialogItem.State?> = _headerState.asStateFlow()

    private val _descriptionState: MutableStateFlow<DmTextItem.State?> = MutableStateFlow(null)
    val descriptionState: StateFlow<DmTextItem.State?> = _descriptionState.asStateFlow()

    private val _bulletsState: MutableStateFlow<DmTextItem.State?> = MutableStateFlow(null)
    val bulletsState: StateFlow<DmTextItem.State?> = _bulletsState.asStateFlow()

    private val _buttonState: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)
    val buttonState: StateFlow<ButtonItem.State?> = _buttonState.asStateFlow()

    init {
        val res = mapper.resManager
        val context = mapper.context
        _headerState.value = HeaderForDialogItem.State(
            id = "quality_assurance_header_id",
            background = ColorToken.Surface.primary,
            image = HeaderForDialogItem.Image(
                imageResId = R.drawable.ic_art_guarantee
            ),
            isCloseVisible = true,
            onClickClose = { nav.pop() }
        )

        // The title is plain text with the bold style, unlike the bullet block below, which
        // carries spans.
        _descriptionState.value = DmTextItem.State(
            id = "quality_assurance_description_id",
            text = res.getString2(ZooR.string.quality_assurance_header_title),
            width = ViewDimension.MatchParent,
            textColor = ColorToken.Text.primary,
            appearance = ZooR.style.Bold_160B,
            margins = DpRectPresets.presetRect055
        )

        val bulletFirst = res.getString2(ZooR.string.quality_assurance_description_bullet_first).replaceSpacesWithNbsp()
        val bulletSecond = res.getString2(ZooR.string.quality_assurance_description_bullet_second).replaceSpacesWithNbsp()
        val bulletThird = res.getString2(ZooR.string.quality_assurance_description_bullet_third).replaceSpacesWithNbsp()
        val bulletFourth = res.getString2(ZooR.string.quality_assurance_description_bullet_fourth).replaceSpacesWithNbsp()

        // Each bullet's text is covered by its own marker span; bullets are separated by a sized line.
        val bullets = SpannableStringBuilder()

        // Each bullet gets its own CircleBulletSpan instance, because setting one span object
        // again on the same Spannable moves it rather than adding a second marker.
        val firstMarker = CircleBulletSpan(
            CircleBulletSpan.BULLET_DIAMETER,
            QualityAssuranceTextMapper.bulletIndent,
            ColorToken.Text.primary.getColor(context)
        )
        // start records where this bullet's text begins, and setSpan runs before the separator is
        // appended, so the marker covers only the bullet text. Example: a first bullet of 12
        // characters gets its marker over 0 to 12, the separator follows from 12, and the second
        // bullet starts at 12 plus the separator's length.
        var start = bullets.length
        mapper.bullet(bullets, bulletFirst)
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the marker, while
        // text appended at its end stays outside it.
        bullets.setSpan(firstMarker, start, bullets.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bullets.appendSizedLine(8)

        val secondMarker = CircleBulletSpan(
            CircleBulletSpan.BULLET_DIAMETER,
            QualityAssuranceTextMapper.bulletIndent,
            ColorToken.Text.primary.getColor(context)
        )
        start = bullets.length
        mapper.bullet(bullets, bulletSecond)
        bullets.setSpan(secondMarker, start, bullets.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bullets.appendSizedLine(8)

        val thirdMarker = CircleBulletSpan(
            CircleBulletSpan.BULLET_DIAMETER,
            QualityAssuranceTextMapper.bulletIndent,
            ColorToken.Text.primary.getColor(context)
        )
        start = bullets.length
        mapper.bullet(bullets, bulletThird)
        bullets.setSpan(thirdMarker, start, bullets.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        bullets.appendSizedLine(8)

        val fourthMarker = CircleBulletSpan(
            CircleBulletSpan.BULLET_DIAMETER,
            QualityAssuranceTextMapper.bulletIndent,
            ColorToken.Text.primary.getColor(context)
        )
        start = bullets.length
        mapper.bullet(bullets, bulletFourth)
        // The fourth bullet gets no trailing separator, so the text ends with the last bullet's
        // characters.
        bullets.setSpan(fourthMarker, start, bullets.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The builder is frozen into an immutable SpannedString, so the published state holds its
        // own text and spans.
        _bulletsState.value = DmTextItem.State(
            id = "quality_assurance_description_id",
            width = ViewDimension.MatchParent,
            textColor = ColorToken.Text.primary,
            appearance = ZooR.style.Regular_100,
            margins = DpRectPresets.presetRect024,
            spannedText = SpannedString(bullets)
        )

        // Like the header's close action, the button only pops the navigator and has no other
        // effect here.
        _buttonState.value = ButtonItem.State(
            id = "quality_assurance_button_id",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = res.getString2(ZooR.string.quality_assurance_button_text),
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect032,
            onClick = { nav.pop() }
        )
    }
}
