/*
 * Builds the app bar state for a screen with an optional title and a back arrow on the left.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.mapper.view

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

class AppBarStateMapper() {

    /**
     * The caller's callback runs when the arrow is tapped.
     */
    fun createBackIconState(
        title: String? = null,
        onClickBack: () -> Unit,
    ) = AppBarItem.State.Icons(
        config = AppBarItem.AppBarConfig(
            title = title,
        ),
        leftButton = AppBarItem.ButtonIconConfig(
            leadingIcon = R.drawable.ic_24_arrow_long_left,
            onClick = onClickBack,
        ),
    )

}
