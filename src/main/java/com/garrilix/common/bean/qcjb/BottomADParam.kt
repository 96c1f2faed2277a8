package com.garrilix.common.bean.qcjb

/** A banner at the foot of a page or a dialog: the place's name and the task it belongs to. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
