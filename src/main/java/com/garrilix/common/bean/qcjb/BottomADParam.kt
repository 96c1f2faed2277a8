package com.garrilix.common.bean.qcjb

/** Where a bottom banner ad is shown: in a dialog or a page, the module's name, the reward id. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
