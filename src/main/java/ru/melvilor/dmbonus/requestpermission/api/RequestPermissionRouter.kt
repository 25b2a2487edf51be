/*
 * Navigation entry points for the permission flow: opening a configured request screen and
 * checking location permission.
 */
package ru.melvilor.dmbonus.requestpermission.api

interface RequestPermissionRouter {

    fun openRequestPermission(requestPermission: RequestPermission)

    fun checkGeoPermission()
}
