/*
 * A shorter name in this package for the ad library's ADHelper.
 */
package unnamed

typealias AdHelper = com.garrilix.ad.msdk.helper.ADHelper
