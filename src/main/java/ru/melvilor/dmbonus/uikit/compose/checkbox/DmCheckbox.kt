package ru.melvilor.dmbonus.uikit.compose.checkbox

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R

/** The checkbox's preview state with an image beside its title. */
fun withImagePreviewState(state: DmCheckboxDefaults.State): DmCheckboxDefaults.State =
    state.copy(image = ImageValue.Res(R.drawable.ic_24_favorites_list))
