/*
 * Carries one gold amount as an Int, fixed at construction.
 */
package com.garrilix.common.bean.walk

class FlowRewardBean(val gold: Int)
