/*
 * Renders one category list row in Compose: an optional leading icon and image, a title with an
 * optional caption, an optional badge, icon button and trailing icon, and an optional divider
 * under the text block. The state-based overload fills null text styles with theme styles and
 * passes every field on to the parameter overload, which builds the layout. When isEnabled is
 * false, the leading visuals and text are dimmed and switched to disabled colours, and the badge,
 * button and trailing icon are not drawn. Images go through DmCategoryImage, which adds a
 * remembered shimmer placeholder and a shape-dependent error image for URL values and clips to the
 * chosen shape.
 */
package ru.melvilor.dmbonus.uikit.compose.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadge
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.createShimmerDrawable
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

/**
 * Компонент отображения DmCategory
 *
 * @param state Состояние
 * @param modifier Модификатор
 */
@Composable
fun DmCategory(
    state: DmCategoryDefaults.State,
    modifier: Modifier = Modifier,
) {
    // A null titleStyle or captionStyle falls back to the same theme styles the other overload
    // uses as defaults (s100 and s70), so an unset style looks the same through either entry
    // point.
    DmCategory(
        modifier = modifier,
        title = state.title,
        titleStyle = state.titleStyle ?: DmTheme.typography.s100,
        caption = state.caption,
        captionStyle = state.captionStyle ?: DmTheme.typography.s70,
        leadingIcon = state.leadingIcon,
        trailingIcon = state.trailingIcon,
        image = state.image,
        imageShape = state.imageShape,
        hasDivider = state.hasDivider,
        buttonIcon = state.buttonIcon,
        badge = state.badge,
        isEnabled = state.isEnabled,
        onClick = state.onClick,
    )
}

/**
 * DmCategory
 *
 * Компонент используется для отображения списка деления услуг или товаров по категориям
 *
 * @param title Текстовое значение
 * @param titleStyle Стиль текста для title
 * @param modifier Модификатор
 * @param caption Текстовое значение
 * @param captionStyle Стиль текста для caption
 * @param leadingIcon [ImageValue.Res] иконка. Размер 32dp
 * @param trailingIcon [ImageValue.Res] иконка. Размер 24dp
 * @param image [ImageValue] изображение. Размер 40dp
 * @param imageShape Форма изображения
 * @param isEnabled Доступность компонента
 * @param hasDivider Отображение разделительной линии
 * @param badge - [DmBadgeDefaults.State] бейдж со значением
 * @param buttonIcon - [DmButtonIconDefaults.State] кнопка с иконкой
 * @param onClick - кликабельность компонента
 */
@Composable
fun DmCategory(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle = DmTheme.typography.s100,
    caption: String? = null,
    captionStyle: TextStyle = DmTheme.typography.s70,
    leadingIcon: ImageValue.Res? = null,
    trailingIcon: ImageValue.Res? = null,
    image: ImageValue? = null,
    imageShape: DmCategoryDefaults.ImageShape = DmCategoryDefaults.ImageShape.Square,
    hasDivider: Boolean = true,
    buttonIcon: DmButtonIconDefaults.State? = null,
    badge: DmBadgeDefaults.State? = null,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The click modifier comes before the caller's modifier via then, so the ripple and click area
    // cover any padding or size the caller adds. The row is clickable only when onClick is
    // non-null and isEnabled is true, so a null onClick leaves an enabled row inert.
    Row(
        modifier = Modifier
            .rippleClickable(
                enabled = onClick != null && isEnabled,
                onClick = { onClick?.invoke() }
            )
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon and the image are independent: if both are set they appear side by
        // side, icon first, and each adds 16dp end padding.
        leadingIcon?.let {
            DmImage(
                modifier = Modifier
                    .dmAlpha(isEnabled)
                    .padding(top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .size(32.dp),
                enabled = isEnabled,
                value = it,
            )
        }

        // imageShape matters only here; without an image it has no visible effect.
        image?.let {
            DmCategoryImage(
                value = it,
                shape = imageShape,
                isEnabled = isEnabled,
            )
        }

        // The divider lives in this inner column under the text and actions row, so it starts
        // after the leading icon and image instead of spanning the whole row.
        Column {
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // weight(1f) gives the title and caption all the width left after the badge,
                // button and trailing icon, which pushes those to the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        modifier = Modifier
                            .dmAlpha(isEnabled)
                            .testTag("DmCategoryItemTag:TITLE"),
                        text = title,
                        color = if (isEnabled) DmTheme.color.text.primary else DmTheme.color.text.disabled,
                        style = titleStyle,
                    )

                    // Caption gets 4dp top spacing from the title; with a null caption only the
                    // title is laid out, centred against the trailing elements.
                    caption?.let {
                        Text(
                            modifier = Modifier
                                .testTag("DmCategoryItemTag:CAPTION")
                                .dmAlpha(isEnabled)
                                .padding(top = 4.dp),
                            text = caption,
                            color = if (isEnabled) DmTheme.color.text.secondary else DmTheme.color.text.disabled,
                            style = captionStyle,
                        )
                    }
                }

                // Unlike the title and leading visuals, which are only dimmed, the badge is
                // dropped entirely on a disabled row.
                if (badge != null && isEnabled) {
                    DmBadge(
                        modifier = Modifier
                            .testTag("DmCategoryItemTag:BADGE")
                            .padding(start = 16.dp),
                        state = badge
                    )
                }
                // The icon button follows the same rule as the badge: it is drawn only for an
                // enabled row, so a disabled row never shows a pressable button.
                buttonIcon?.let {
                    if (isEnabled) {
                        DmButtonIcon(
                            modifier = Modifier
                                .testTag("DmCategoryItemTag:BUTTON")
                                .padding(start = 16.dp),
                            state = buttonIcon,
                        )
                    }
                }

                // No enabled flag or dmAlpha is passed here, because this icon is drawn only when
                // the row is enabled.
                trailingIcon?.let {
                    if (isEnabled) {
                        DmImage(
                            modifier = Modifier
                                .testTag("DmCategoryItemTag:TRAILING_ICON")
                                .padding(start = 16.dp)
                                .size(24.dp),
                            value = it,
                        )
                    }
                }

            }

            // hasDivider defaults to true, so rows get a 1dp divider unless the caller turns it
            // off, for example on the last item of a list.
            if (hasDivider) {
                HorizontalDivider(
                    modifier = Modifier.testTag("DmCategoryItemTag:DIVIDER"),
                    thickness = 1.dp,
                    color = DmTheme.color.base.light3,
                )
            }
        }
    }
}

/**
 * Fills in a missing placeholder and error image for URL values, picks the clip shape from
 * imageShape and draws the result at 40dp with 8dp vertical and 16dp end padding.
 */
@Composable
private fun DmCategoryImage(
    value: ImageValue,
    shape: DmCategoryDefaults.ImageShape,
    isEnabled: Boolean,
) {
    // Only ImageValue.Url is rewritten below; any other kind of ImageValue passes through
    // unchanged.
    var imageValue = value
    if (value is ImageValue.Url) {
        // Shimmer placeholder is created once per placeholder value
        val shimmer = remember(value.placeholder) {
            // When the caller supplies a placeholder, the remembered value is just that
            // placeholder and no shimmer drawable is built.
            value.placeholder ?: DrawableValue.Drawable(createShimmerDrawable())
        }
        // copy keeps the remaining URL fields, and a caller-supplied placeholder or error always
        // wins. Only missing ones are filled. Example: Round shape with a null error gets
        // ic_art_error_no_image_secondary, while Square gets ic_art_error_no_image_primary.
        imageValue = value.copy(
            placeholder = value.placeholder ?: shimmer,
            error = value.error
                ?: if (shape == DmCategoryDefaults.ImageShape.Round) {
                    DrawableValue.Res(R.drawable.ic_art_error_no_image_secondary)
                } else {
                    DrawableValue.Res(R.drawable.ic_art_error_no_image_primary)
                },
        )
    }

    // Only Round gives a circle; any shape other than Round gets 4dp rounded corners.
    val shapeValue = if (shape == DmCategoryDefaults.ImageShape.Round) {
        CircleShape
    } else {
        RoundedCornerShape(4.dp)
    }

    // Padding is applied before size and clip, so the clipped 40dp box sits inside the padding and
    // the padding itself is not clipped.
    DmImage(
        modifier = Modifier
            .testTag("DmCategoryItemTag:IMAGE")
            .padding(top = 8.dp, end = 16.dp, bottom = 8.dp)
            .size(40.dp)
            .dmAlpha(isEnabled)
            .clip(shapeValue),
        enabled = isEnabled,
        value = imageValue,
    )
}

/**
 * Preview at 360dp width stacking an enabled row and a disabled row 4dp apart.
 */
@Preview(
    showBackground = true,
    widthDp = 360,
)
@Composable
private fun Preview() {
    DmTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The enabled row fills every slot, but onClick is null, so it shows no ripple and
            // does not react to taps.
            DmCategory(
                modifier = Modifier
                    .fillMaxWidth(),
                isEnabled = true,
                leadingIcon = ImageValue.Res(R.drawable.ic_star_24),
                image = ImageValue.Res(R.drawable.ic_image_48),
                title = "title",
                caption = "required",
                onClick = null,
                badge = DmBadgeDefaults.State(
                    value = null,
                    kind = DmBadgeDefaults.Kind.Notification,
                ),
                buttonIcon = DmButtonIconDefaults.State(
                    icon = ImageValue.Res(R.drawable.ic_star_32),
                    fill = DmButtonIconDefaults.Fill.Primary,
                    size = DmButtonIconDefaults.Size.Small
                ),
                trailingIcon = ImageValue.Res(R.drawable.ic_star_24)
            )

            // The disabled row passes a badge, button and trailing icon that are not drawn because
            // isEnabled is false. Round imageShape shows nothing here because no image is set.
            DmCategory(
                modifier = Modifier
                    .fillMaxWidth(),
                imageShape = DmCategoryDefaults.ImageShape.Round,
                title = "title",
                caption = "required",
                isEnabled = false,
                badge = DmBadgeDefaults.State(
                    value = null,
                    kind = DmBadgeDefaults.Kind.Notification,
                ),
                buttonIcon = DmButtonIconDefaults.State(
                    icon = ImageValue.Res(R.drawable.ic_star_32),
                    fill = DmButtonIconDefaults.Fill.Primary,
                    size = DmButtonIconDefaults.Size.Small
                ),
                trailingIcon = ImageValue.Res(R.drawable.ic_star_24)
            )
        }
    }
}
