package ru.melvilor.dmbonus

/**
 * Hosts of page blocks. BannerView marks the screen models that show banner blocks; they take their
 * start, reload and updateView from BaseViewModel.
 */
interface BlocksHost {

    interface BannerView
}
