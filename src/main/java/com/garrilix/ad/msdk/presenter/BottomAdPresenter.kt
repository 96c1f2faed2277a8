/*
 * Gives AdPresenter two more names; each is the same class, not a subclass.
 */
package com.garrilix.ad.msdk.presenter

typealias BottomAdPresenter = AdPresenter

typealias ContainerAdPresenter = AdPresenter
