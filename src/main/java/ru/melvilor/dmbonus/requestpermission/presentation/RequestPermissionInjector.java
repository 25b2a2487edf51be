/*
 * Declares the injection entry point that RequestPermissionBaseFragment casts its Hilt component
 * to on first attach.
 */
package ru.melvilor.dmbonus.requestpermission.presentation;

public interface RequestPermissionInjector {
    void inject(RequestPermissionFragment requestPermissionFragment);
}
