/*
 * Empty class that only implements NavUtilsMarker and adds no members.
 */
package ru.melvilor.dmbonus.services.nav

import ru.melvilor.dmbonus.navigation.common.api.utils.NavUtilsMarker

class NavigationHelper: NavUtilsMarker
