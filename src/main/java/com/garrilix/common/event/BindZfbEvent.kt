package com.garrilix.common.event

/** An Alipay account was bound, and for which flow. */
class BindZfbEvent(val scene: BindZfbScene) {
    enum class BindZfbScene { SIGN_IN_WITHDRAW, RANDOM_WITHDRAW, USER_WALLET }
}
