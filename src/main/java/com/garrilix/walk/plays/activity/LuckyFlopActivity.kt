package com.garrilix.walk.plays.activity

/** The lucky card-flop game. */
class LuckyFlopActivity : NamedPageActivity("幸运翻牌")
