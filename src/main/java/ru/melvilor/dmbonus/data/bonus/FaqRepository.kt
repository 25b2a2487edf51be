package ru.melvilor.dmbonus.data.bonus

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.bonus.Question
import ru.melvilor.dmbonus.network.bonus.BonusApiClient

/**
 * The questions and answers of the bonus programme's FAQ (app/faq). The last list loaded is kept, so
 * the help page can show a question of the help list without loading again.
 */
class FaqRepository(private val bonusApiClient: BonusApiClient) {

    private var cachedList: List<Question> = emptyList()

    fun loadFaqList(): Single<List<Question>> =
        bonusApiClient.loadFaqData()
            .map { it.items }
            .doOnSuccess { cachedList = it }

    fun getList(): Single<List<Question>> = loadFaqList()

    fun getCachedList(): Single<List<Question>> = Single.fromCallable { cachedList }
}
