/*
 * Declares the entry point that injects dependencies into the details fragment.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details;

public interface DetailsFragmentComponent {
    void injectDetailsFragment(ZooCharityDetailsFragment zooCharityDetailsFragment);
}
