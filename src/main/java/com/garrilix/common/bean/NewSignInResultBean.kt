package com.garrilix.common.bean

/** The sign-in's answer: the day's money in yuan. */
class NewSignInResultBean(val money: String?)
