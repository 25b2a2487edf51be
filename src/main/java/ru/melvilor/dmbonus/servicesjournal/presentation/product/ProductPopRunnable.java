/*
 * Runnable that, when run, pops navigation through the product fragment's view model, reading the
 * view model at run time rather than at construction.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product;

public final class ProductPopRunnable implements Runnable {
    public final ServicesProductFragment $fragment;
    @Override
    public final void run() {
        this.$fragment.getViewModel().getNavigation().pop();
    }

    public ProductPopRunnable(ServicesProductFragment servicesProductFragment, String str) {
        $fragment = servicesProductFragment;
    }
}
