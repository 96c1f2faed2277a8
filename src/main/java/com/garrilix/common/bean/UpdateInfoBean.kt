package com.garrilix.common.bean

/** A released app version newer than this one. */
class UpdateInfoBean(val version: Int, val version_name: String, val content: String, val url: String)
