package ru.melvilor.dmbonus.mainpage.main.delegates

/** Restarts loading on each emitted flag; the flag value itself is ignored. */
internal class FlagSetLambda(private val owner: PromoCodesBlockDelegate) {
    /**
     * The flag is ignored; every emission restarts loading with argument 0.
     */
    suspend operator fun invoke(flag: Boolean) {
        owner.restartLoading(0)
    }
}
