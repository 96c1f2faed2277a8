package com.garrilix.common.bean

/** A failed request's message. */
class RequestFailModel(val errMsg: String)
