/*
 * Interface with one method that injects dependencies into a PetsListFragment.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list;

public interface PetListComponent {
    void inject(PetsListFragment fragment);
}
