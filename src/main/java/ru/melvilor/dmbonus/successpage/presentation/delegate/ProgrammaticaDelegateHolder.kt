/*
 * Wraps the programmatica banners delegate in a success page delegate, so it can receive the
 * page's shared parent reference.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.programmatica.presentation.delegate.ProgrammaticaBannersDelegate

class ProgrammaticaDelegateHolder(
    programmaticaRecommendationBlockDelegate: ProgrammaticaBannersDelegate
) : SuccessPageBaseDelegate() {

    val programmaticaDelegate: ProgrammaticaBannersDelegate = programmaticaRecommendationBlockDelegate

}
