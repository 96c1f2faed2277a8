package com.garrilix.mvvm.base

/** The same base under the name some pages use. */
typealias BaseVmDbFragment<VM, DB> = BaseDbFragment<VM, DB>
