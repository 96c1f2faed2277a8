/*
 * Another name for FullScreenPresenter, which shares its single instance.
 */
package com.garrilix.ad.msdk.presenter

typealias InterFullSinglePresenter = FullScreenPresenter
