package ru.melvilor.dmbonus.uikit.compose.empty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * DmEmpty - компонент для отображения "пустого" состояния экрана со всей необходимой информацией
 * и, если будет указано, кнопкой действия внутри [Column].
 *
 * @samples ru.melvilor.dmbonus.uikit.compose.empty.Preview
 *
 * @param image [ImageValue.Res] для отображения.
 * @param itemTitle (опционально) Текст заголовка.
 * @param itemTitleTextStyle (опционально) [TextStyle] заголовка.
 * Если не заполнять, то из [DmTheme.typography] у [DmTextStyle.s135b].
 * @param itemCaption (опционально) Текст описания под заголовком.
 * @param itemCaptionTextStyle (опционально) [TextStyle] описания.
 * Если не заполнять, то из [DmTheme.typography] у [DmTextStyle.s100].
 * @param button (опционально) Состояние для [DmButton] (передаётся целиком). Если не указывать - кнопка не отобразится.
 * @param modifier [Modifier].
 *
 */
@Composable
fun DmEmpty(
	modifier: Modifier = Modifier,
	image: ImageValue.Res,
	itemTitle: String? = null,
	itemTitleTextStyle: TextStyle = DmTheme.typography.s135b,
	itemCaption: String? = null,
	itemCaptionTextStyle: TextStyle = DmTheme.typography.s100,
	button: DmButtonDefaults.State? = null
) {
	// Arrangement.Center only shows when the caller's modifier gives the column more height than
	// its content.
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {

		// The image box stays at DmEmptyDefaults.imageSize whatever the column width.
		DmImage(
			image = image,
			modifier = Modifier.size(DmEmptyDefaults.imageSize),
		)

		// Only null skips the title; an empty string still adds a Text and its 16.dp top gap.
		if (itemTitle != null) {
			Text(
				text = itemTitle,
				modifier = Modifier
					.padding(start = 16.dp, top = 16.dp, end = 16.dp),
				color = DmTheme.color.text.primary,
				textAlign = TextAlign.Center,
				style = itemTitleTextStyle,
			)
		}
		// Same rule as the title: only null hides the caption and its top gap.
		if (itemCaption != null) {
			Text(
				text = itemCaption,
				modifier = Modifier
					.padding(start = 16.dp, top = 16.dp, end = 16.dp),
				color = DmTheme.color.text.secondary,
				textAlign = TextAlign.Center,
				style = itemCaptionTextStyle,
			)
		}
		// Padding comes before fillMaxWidth, so the button spans the parent width minus 32.dp of
		// side padding.
		if (button != null) {
			DmButton(
				modifier = Modifier
					.padding(start = 16.dp, top = 16.dp, end = 16.dp)
					.fillMaxWidth(),
				state = button,
			)
		}
	}
}

/**
 * Red spacers mark where each DmEmpty ends, so its bounds show in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
	DmTheme {
		Column(
			modifier = Modifier.fillMaxWidth()
		) {
			// Image only, so no title, caption or button gaps are added.
			DmEmpty(
				modifier = Modifier.fillMaxWidth(),
				image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
			)
			Spacer(
				modifier = Modifier
					.height(20.dp)
					.fillMaxWidth()
					.background(Color.Red)
			)
			// Long unbroken strings check wrapping and centring inside the 16.dp side padding.
			DmEmpty(
				modifier = Modifier.fillMaxWidth(),
				image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
				itemTitle = "Titleslkdksldksldklsdklsdklsdklsdklsdklsdklsdsdlklksd",
				itemCaption = "Captionsldkksdlksldkdlssdllsdkls;skllskklsklsdklsdklsdklsdklsd",
				button = DmButtonDefaults.State(
					caption = "Button",
					kind = DmButtonDefaults.Kind.Normal,
					fill = DmButtonDefaults.Fill.PrimaryNone,
					size = DmButtonDefaults.Size.Medium,
				)
			)
			Spacer(
				modifier = Modifier
					.height(20.dp)
					.fillMaxWidth()
					.background(Color.Red)
			)
		}
	}
}
