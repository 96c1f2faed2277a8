package com.garrilix.common.bean

/** One cell of the nine-cell lottery; [isSelect] marks the cell the draw landed on. */
class LotteryData(var title: String? = null, var type: Int = 0, var isSelect: Boolean = false)

/** The lottery page: its cells, the marquee's lines, draws left, and the draws and kind of ad that win more. */
class NineLotteryBean(
    var list: List<LotteryData>? = null,
    var lunbo: List<Lunbo>? = null,
    var cxjdj_num: Int? = null,
    var lingqu_ad_num: Int? = null,
    var lingqu_ad_type: Int? = null,
) {
    /**
     * One line of the marquee, held as its text alone.
     */
    class Lunbo(var text: String? = null)
}

/** A cash prize to withdraw. */
class WithdrawInfoData(var money: String? = null)

/** A draw: its kind (1 gold, 2 cash, 3 and 4 gift), the cell it landed on, and its prize. */
class LotteryResult(var type: Int? = null, var index: Int = 0, var gold: Int? = null, var tixian_gui_ze: WithdrawInfoData? = null,
    var info: NineLotteryBean? = null)
