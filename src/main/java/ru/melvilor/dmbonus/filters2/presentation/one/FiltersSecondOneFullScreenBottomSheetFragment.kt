/*
 * Full-screen bottom sheet that uses the default dialog settings with only isFullScreen set to
 * true.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings

internal class FiltersSecondOneFullScreenBottomSheetFragment : BaseFullScreenBottomSheetFragment() {

    override val settings: BottomSheetDialogSettings
        get() = BottomSheetDialogSettings.DEFAULT.copy(isFullScreen = true)
}
