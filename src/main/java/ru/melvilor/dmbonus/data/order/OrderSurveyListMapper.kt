package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.order.OrderSurveyResponce

class OrderSurveyListMapper : Function<OrderSurveyResponce, Any?> {

    override fun apply(t: OrderSurveyResponce): Any? {
        return t.surveyList
    }

    /**
     * The mapper keeps no state, so one shared object serves every chain. apply returns surveyList
     * unchanged, even when it is null.
     */
    companion object {
        val instance = OrderSurveyListMapper()
    }
}
