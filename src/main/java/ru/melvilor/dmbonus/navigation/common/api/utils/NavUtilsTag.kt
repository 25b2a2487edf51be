/*
 * Declares an interface whose body is empty, so it has no members.
 */
package ru.melvilor.dmbonus.navigation.common.api.utils

interface NavUtilsTag {

}
