/*
 * Keeps push analytics, clipboard, navigation and resource dependencies as private constructor
 * properties. The class declares nothing beyond them.
 */
package ru.melvilor.dmbonus.services.push

import ru.melvilor.dmbonus.analytics.PushAnalytics
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PushClickHandler(
    private val mainPushClickAnalytics: PushAnalytics,
    private val clipboardManager: ClipboardHelper,
    private val navigation: AppNavigator,
    private val resManager: ResourceProvider
)
