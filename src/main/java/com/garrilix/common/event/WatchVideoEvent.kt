/*
 * Gives ContinueEvent two more names; all three are one type.
 */
package com.garrilix.common.event

typealias WatchVideoEvent = ContinueEvent

typealias UserWalletWithdrawEvent = ContinueEvent
