/*
 * Carries one gold amount as an Int, fixed at construction.
 */
package com.garrilix.common.bean.walk

class SignRewardBean(val gold: Int)
