/*
 * Only delegates to checkRequestDoubleInteractor.loadCategoriesTwice, always passing requestId 1.
 */
package ru.melvilor.dmbonus.debugmenu.data

internal suspend fun DebugMenuData.refreshFlagsSuspend() {
    checkRequestDoubleInteractor.loadCategoriesTwice(requestId = 1)
}
