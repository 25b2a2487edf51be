/*
 * Lets a component inject an AdvertisementInfoFragment, as HiltAdvertisementInfoDialog requires on
 * attach.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information;

public interface AdvertisementInfoInjector {
  void inject(AdvertisementInfoFragment fragment);
}
