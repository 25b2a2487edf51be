package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.OrderSurveyResponce

class OrderSurveyListMapper : Function<OrderSurveyResponce, List<OrderSurvey>> {

    override fun apply(t: OrderSurveyResponce): List<OrderSurvey> {
        return t.surveyList
    }

    /**
     * The mapper keeps no state, so one shared object serves every chain. apply returns surveyList
     * unchanged; a null one fails the stream (RxJava refuses a null result).
     */
    companion object {
        val instance = OrderSurveyListMapper()
    }
}
