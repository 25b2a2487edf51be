/*
 * Builds an interactive preview of the modal header that switches among three header kinds and
 * toggles its optional texts. All three kinds are built on each composition, and the remembered
 * ComponentKind choice picks which one DmModalHeader receives. The other toggles decide whether
 * the title, description and label are passed or replaced by null. The controls below write the
 * same MutableState objects that the component lambda reads, so any change recomposes the header.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults.Kind
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults.Ratio
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeader
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem

@Preview
@Composable
fun ModalHeaderPreview() {
    val context = LocalContext.current
    val buttonNarrowState = DmButtonNarrowDefaults.State(caption = "Button",
        size = DmButtonNarrowDefaults.Size.Large,
        fill = DmButtonNarrowDefaults.Fill.Primary,
    )

    val simpleHeader = Kind.Simple
    val buttonHeader = Kind.Button(buttonNarrowState)
    val imageRatioCurrent = remember { mutableStateOf(Ratio.entries.first()) }
    // Built from the current ratio value each time, so choosing another Ratio recomposes this
    // function and yields a new Image kind carrying that ratio.
    val imageHeader = Kind.Image(
        value = ImageValue.Res(R.drawable.ic_art_placeholder),
        ratio = imageRatioCurrent.value
    )
    val adsLabelState = DmAdsLabelDefaults.State(
        "реклама"
    )

    val currentComponent = remember { mutableStateOf(ComponentKind.entries.first()) }
    val hasPreTitle = remember { mutableStateOf(false) }
    // Only the title starts enabled, and showCross starts false, so the first render shows the
    // title with no description, label or cross.
    val hasTitle = remember { mutableStateOf(true) }
    val hasAdsLabel = remember { mutableStateOf(false) }
    val isOnBack = remember { mutableStateOf(false) }
    val isOnClose = remember { mutableStateOf(false) }

    ComponentPreview(
        component = {
            val kind = when (currentComponent.value) {
                ComponentKind.Simple -> simpleHeader
                ComponentKind.Button -> buttonHeader
                ComponentKind.Image -> imageHeader
            }

            DmModalHeader(
                kind = kind,
                title = "Title".takeIf { hasTitle.value },
                desc = "PreTitle".takeIf { hasPreTitle.value },
                descLabelState = adsLabelState.takeIf { hasAdsLabel.value },
                showCross = isOnClose.value,
                onCloseClick = { Toast.makeText(context, "onClick", Toast.LENGTH_SHORT).show() },
            )
        },
    ) {
        radioGroupForEnum(value = currentComponent, values = ComponentKind.entries)
        // The ratio picker appears only for the Image kind, but its state is remembered outside
        // this check, so a ratio chosen earlier persists after switching away and back.
        if (currentComponent.value == ComponentKind.Image) {
            radioGroupForEnum(value = imageRatioCurrent, values = Ratio.entries)
        }
        switchItem(value = hasTitle, title = "Title")
        switchItem(value = hasPreTitle, title = "PreTitle")
        switchItem(value = hasAdsLabel, title = "AdsLabel")
        switchItem(value = isOnBack, title = "OnBack")
        switchItem(value = isOnClose, title = "OnClose")
    }
}
