/*
 * Lets code refer to the ad parameters type as RewardVideoParam.
 */
package com.garrilix.common.bean

typealias RewardVideoParam = unnamed.AdParams
