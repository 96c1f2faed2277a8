package com.garrilix.common.bean

/** The Alipay lottery's board: pay_status 0 means the user has to pay before a draw. */
data class ZfbNineLotteryBean(
    val btn_jb_text: String? = null,
    val guize_text: String? = null,
    val pay_status: Int? = null,
    val zf_text: String? = null,
    val list: MutableList<ZfbLotteryData>? = null,
    val czList: List<String>? = null,
    val is_last_one: Boolean? = null,
)

/** One cell of the board; [isSelected] marks the cell the draw is passing. */
data class ZfbLotteryData(val name: String? = null, val money: String? = null, var isSelected: Boolean = false)

/**
 * The withdrawal a draw pays: its amount in yuan and pay_type as the server sends it.
 */
data class ZfbWithdrawInfoData(val money: String? = null, val pay_type: Int? = null)

/** A draw: the winning cell and the withdrawal it pays. */
data class ZfbLotteryResult(val index: Int = 0, val tixian_gui_ze: ZfbWithdrawInfoData? = null)

/** An Alipay order, as the string the Alipay SDK pays. */
data class ZfbPayBean(val payInfo: String = "")
