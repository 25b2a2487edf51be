/*
 * UiCallback implementation that only keeps the FragmentRef it was given.
 */
package spay.payment;

public final class FragmentUiCallback implements UiCallback {
    public final FragmentRef fragmentRef;

    public FragmentUiCallback(FragmentRef ref) {
        this.fragmentRef = ref;
    }
}
