/*
 * Declares the injection entry point that BaseGeoFragment casts its Hilt component to when
 * injecting GeoRequestPermissionScreen.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo;

public interface GeoInjector {
    void inject(GeoRequestPermissionScreen screen);
}
