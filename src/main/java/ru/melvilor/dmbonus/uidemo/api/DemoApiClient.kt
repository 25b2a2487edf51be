package ru.melvilor.dmbonus.uidemo.api

/** Opens the UI demo's screens and dialogs (UiDemoNavigator implements it). */
interface DemoApiClient {
    fun openDefaultDialog(
        header: Boolean, banner: Boolean, fullScreen: Boolean, fullScreenOffset: Boolean,
        fullScreenProgress: Boolean, withoutHeader: Boolean, onlyGrabber: Boolean,
        headerTitleWithCaption: Boolean, onlyHeader: Boolean, buttonNarrow: Boolean
    )

    fun openUiDemo()

    fun openOtherDemo(key: String)

    fun openComponentDemo(key: String)

    fun openCatalogDemo()

    fun openBottomContainerDialog(withOffset: Boolean)

    /** The kit's icons to pick one from (the image demo's "Выбор иконки из uikit"). */
    fun openIconsTest()
}
