/*
 * Injection entry point that Hilt implements for CantChangeBirthdayChildFragment.
 */
package ru.melvilor.dmbonus.children;

public interface ChildrenFragmentComponent {
    void inject(CantChangeBirthdayChildFragment cantChangeBirthdayChildFragment);
}
