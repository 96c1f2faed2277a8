/*
 * One more name for DensityUtil's dp-to-pixel helpers.
 */
package unnamed

typealias Dimens = DensityUtil
