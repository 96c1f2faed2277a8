/*
 * Hands a route path straight to RouteNavigator.navigate.
 */
package com.garrilix.common.utils

import unnamed.RouteNavigator

object RouterHelper {
    fun navigation(path: String) = RouteNavigator.navigate(path)
}
