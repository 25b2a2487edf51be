/*
 * Declares the entry point that injects dependencies into the list fragment.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list;

public interface ListFragmentComponent {
    void injectListFragment(ZooCharityListFragment zooCharityListFragment);
}
