/*
 * Declares the entry point that injects dependencies into the filter fragment.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter;

public interface FilterFragmentComponent {
    void injectFilterFragment(ZooCharityFilterFragment zooCharityFilterFragment);
}
