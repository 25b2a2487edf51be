/*
 * Builds an icon-style app bar state with a back button: the title passes through unchanged,
 * possibly null, and the left button shows the long left arrow and calls onBackClick.
 */
package ru.melvilor.dmbonus.user.session.presentation.base.mapper

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

object AppBarStateMapper {

    @JvmStatic
    fun createBackAppBarState(
        title: String?,
        onBackClick: () -> Unit,
    ): AppBarItem.State.Icons {
        return AppBarItem.State.Icons(
            config = AppBarItem.AppBarConfig(
                title = title,
            ),
            leftButton = AppBarItem.ButtonIconConfig(
                leadingIcon = R.drawable.ic_24_arrow_long_left,
                onClick = onBackClick,
            ),
        )
    }

}
