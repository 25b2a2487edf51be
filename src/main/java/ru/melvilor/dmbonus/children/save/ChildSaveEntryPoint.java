/*
 * Declares the injection method that fills a SaveChildFragment's dependencies.
 */
package ru.melvilor.dmbonus.children.save;

public interface ChildSaveEntryPoint {
    void inject(SaveChildFragment fragment);
}
