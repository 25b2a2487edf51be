/*
 * Event with one flag; the success fragment passes it to setProgressVisible.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.event

import ru.melvilor.dmbonus.basepresentation.TopInsetsScreen

data class ChangeBottomBarVisibleEvent(val isVisible: Boolean) : TopInsetsScreen
