/*
 * Holds reward gold figures as plain mutable fields with zero or empty defaults, except
 * remain_reward_gold, which starts at -1 and so differs from a real zero.
 */
package com.garrilix.walk.gold.model

class ChargeRewardBean {

    var action_type: Int = 0
    var can_reward_gold: Int = 0
    /**
     * 单次奖励金币
     */
    var every_reward_gold: Int = 0
    /**
     * 单次奖励间隔时间秒
     */
    var every_reward_time: Int = 0
    /**
     * 已获得金币
     */
    var has_reward_gold: String = ""
    /**
     * 剩余可拿金币
     */
    var remain_reward_gold: Int = -1
    var reward_gold: Int = 0
    var user_gold: String = ""
    var user_money: String = ""
    var is_reward_all: Int = 0
}
