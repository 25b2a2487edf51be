/*
 * Stacks sample DmAppBar variants in a Column with 8 dp between them, to preview how each
 * DmAppBarDefaults.Kind renders. Every bar gets a State with the same title and empty click
 * lambdas, so tapping does nothing. Only the kind and a few State fields change from bar to bar.
 * The samples cover Modal, Icons with one and with three icons, TextButton, and two TwoButtons
 * pairs that differ only in a boolean argument.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

internal val DmAppBarSampleContent: @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Modal kind takes only a close handler, so no back action or extra buttons are set here.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                kind = DmAppBarDefaults.Kind.Modal(
                    onCloseClick = {}
                ),
            )
        )
        // Icons kind with only the first icon set. The second and third slots are left out.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                kind = DmAppBarDefaults.Kind.Icons(
                    onBackClick = {},
                    firstIcon = DmAppBarDefaults.Icon(ImageValue.Res(R.drawable.ic_24_search), {})
                )
            )
        )
        // All three icon slots are filled. This bar also sets titleColor and a Dark titleFill, so
        // it is the only sample that overrides the title's look.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                titleColor = DmTheme.color.primary.normal,
                titleFill = DmAppBarDefaults.Fill.Dark,
                kind = DmAppBarDefaults.Kind.Icons(
                    onBackClick = {},
                    firstIcon = DmAppBarDefaults.Icon(ImageValue.Res(R.drawable.ic_24_search), {}),
                    secondIcon = DmAppBarDefaults.Icon(ImageValue.Res(R.drawable.ic_24_bell), {}),
                    thirdIcon = DmAppBarDefaults.Icon(ImageValue.Res(R.drawable.ic_24_box), {}),
                )
            )
        )
        // A single text button is paired with a back action, unlike TwoButtons below, which takes
        // no back handler.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                kind = DmAppBarDefaults.Kind.TextButton(
                    onBackClick = {},
                    button = DmAppBarDefaults.TextButton("Кнопка", onClick = {})
                )
            )
        )
        // Both buttons are built with only a label and onClick, so TextButton's other parameters
        // keep their defaults.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                kind = DmAppBarDefaults.Kind.TwoButtons(
                    startButton = DmAppBarDefaults.TextButton("Кнопка", onClick = {}),
                    endButton = DmAppBarDefaults.TextButton("Кнопка", onClick = {})
                )
            )
        )
        // This pair matches the one above except for false passed as each TextButton's second
        // argument.
        DmAppBar(
            state = DmAppBarDefaults.State(
                title = "Самовывоз",
                kind = DmAppBarDefaults.Kind.TwoButtons(
                    startButton = DmAppBarDefaults.TextButton("Кнопка", false, onClick = {}),
                    endButton = DmAppBarDefaults.TextButton("Кнопка", false, onClick = {})
                )
            )
        )
    }
}
