package unnamed

/**
 * One ad request: [type] names who asks and [position] what for (both come back with the reward's
 * ContinueEvent); [adLoadPage] names the place of a banner.
 */
class AdParams(
    var type: Int = 0,
    var position: Int = 0,
    var taskId: String = "",
    var did: String = "",
    var adLoadPage: String = "",
    var listener: AdListener? = null,
)
