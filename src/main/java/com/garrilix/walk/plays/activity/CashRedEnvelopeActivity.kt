package com.garrilix.walk.plays.activity

/** The hundred-yuan cash red envelope page that the home list's entry opens. */
class CashRedEnvelopeActivity : NamedPageActivity("百元现金红包")
