/*
 * Injection entry point; PageConstructorHiltFragment calls inject on its first attach.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

public interface PageConstructorComponent {
    void inject(PageConstructorFragment pageConstructorFragment);
}
