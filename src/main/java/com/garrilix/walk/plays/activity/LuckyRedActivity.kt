package com.garrilix.walk.plays.activity

/** The daily red envelopes (天天领红包). */
class LuckyRedActivity : NamedPageActivity("天天领红包")
