/*
 * Interface the generated Hilt component is cast to, so that HiltBaseFragment can inject a
 * ChooseRecipientFragment.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation;

public interface RecipientFragmentInjector {
    void injectFragment(ChooseRecipientFragment chooseRecipientFragment);
}
