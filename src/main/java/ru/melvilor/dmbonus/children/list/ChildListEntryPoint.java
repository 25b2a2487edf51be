/*
 * Declares the injection method that fills a CabinetChildrenFragment's dependencies.
 */
package ru.melvilor.dmbonus.children.list;

public interface ChildListEntryPoint {
    void inject(CabinetChildrenFragment fragment);
}
