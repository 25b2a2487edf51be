package ru.melvilor.dmbonus.pageconstructor.api

/**
 * Callbacks a page uses to reload itself or open a link.
 */
interface PageActionCallbacks {
    fun refresh()

    /**
     * @param [isCustomization] показывает открыт ли deeplink с целью показа после нажатия на кнопки - настроечного bottomsheet.
     * */
    fun openUrl(url: String, isCustomization: Boolean = false)
}
