/*
 * Runnable that passes the title captured at construction to the product view model's setScript,
 * looking the view model up from the fragment only when run.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product;

public final class ProductSetTitleRunnable implements Runnable {
    public final ServicesProductFragment $fragment;
    public final String title;
    @Override
    public final void run() {
        this.$fragment.getViewModel().setScript(this.title);
    }

    public ProductSetTitleRunnable(ServicesProductFragment servicesProductFragment, String titleText) {
        $fragment = servicesProductFragment;
        title = titleText;
    }
}
