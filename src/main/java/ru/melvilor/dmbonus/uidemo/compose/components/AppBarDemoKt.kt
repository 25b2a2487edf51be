package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBar
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults

@Preview
@Composable
fun AppBarDemo() {
    val fillOptions = DmAppBarDefaults.Fill.entries
    // The listeners are remembered, so each recomposition builds the options from the same action
    // instances.
    val onModal = remember { NoOpLastAction() }
    val onIcons = remember { EmptyActionOne() }
    val icons =
        listOf(
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_search),
                action = remember { EmptyActionTwo() },
            ),
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                action = remember { EmptyActionThree() },
            ),
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_box),
                action = remember { EmptyActionFour() },
            ),
        )
    val onTextKind = remember { EmptyActionFive() }
    val textButtonClick = remember { EmptyActionSix() }
    val textButton =
        DmAppBarDefaults.TextButton(
            text = "Кнопка",
            action = textButtonClick,
        )
    val onTwoButtonsFirstClick = remember { EmptyActionSeven() }
    val onTwoButtonsSecondClick = remember { EmptyActionEight(0) }
    val kindOptions =
        listOf(
            "Modal" to DmAppBarDefaults.Kind.Modal(onModal),
            "Icons" to DmAppBarDefaults.Kind.Icons(
                close = onIcons,
                icon1 = icons[0],
                icon2 = icons[1],
                icon3 = icons[2],
            ),
            "TextButton" to DmAppBarDefaults.Kind.TextButton(
                action = onTextKind,
                textButton = textButton,
            ),
            "TwoButtons" to DmAppBarDefaults.Kind.TwoButtons(
                textButton1 = DmAppBarDefaults.TextButton(
                    text = "Кнопка",
                    action = onTwoButtonsFirstClick,
                ),
                textButton2 = DmAppBarDefaults.TextButton(
                    text = "Кнопка",
                    action = onTwoButtonsSecondClick,
                ),
            ),
        )
    // Holds the whole label/kind pair and starts with "Modal". The app bar only reads the pair's
    // second value.
    val selectedKind = remember { mutableStateOf(kindOptions.first()) }
    val selectedFill = remember { mutableStateOf(fillOptions.first()) }

    // Rebuilt on every recomposition from the current selections, so a new choice shows in the
    // next frame.
    val appBarState =
        DmAppBarDefaults.State(
            centerTitle = "Title",
            fill = selectedFill.value,
            kind = selectedKind.value.second,
        )

    // Keys are compared with equals. The lambda is created again only when either option list
    // differs from its previous value.
    val appBarDemoItems = remember(fillOptions, kindOptions) {
        AppBarDemoLambda(selectedFill, fillOptions, selectedKind, kindOptions)
    }

    ComponentPreview(
        component = {
            DmAppBar(state = appBarState)
        },
    ) {
        // Adds the settings items to the container's list scope, below the app bar preview.
        appBarDemoItems(this)
    }
}
