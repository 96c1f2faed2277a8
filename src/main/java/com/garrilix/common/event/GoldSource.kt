package com.garrilix.common.event

/** Where credited gold comes from. */
enum class GoldSource {
    NEWER_RED, NEWER_DOUBLE_RED
}
