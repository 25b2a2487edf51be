/*
 * ChildEditBaseFragment casts its Hilt component to this interface and calls it once, on attach,
 * to inject EditChildFragment.
 */
package ru.melvilor.dmbonus.children.edit;

public interface ChildEditInjector {
    void injectInto(EditChildFragment fragment);
}
