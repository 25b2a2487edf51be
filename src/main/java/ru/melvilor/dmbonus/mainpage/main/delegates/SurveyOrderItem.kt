package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2

/**
 * The scoring block's survey card: the survey's current state, or the empty item until the survey
 * has one to show (the block's observer publishes the later states).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SurveyOrderItem(block: BlocksData.BlockData.Scoring, survey: OrderRateViewModel2): RecyclerItem =
    survey.stateLiveData.value ?: EmptyBlockItem.SurveyOrderEmptyItem
