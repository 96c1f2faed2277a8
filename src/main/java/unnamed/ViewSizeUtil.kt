/*
 * Another name for ViewHeightUtils, so callers reach the same setHeight.
 */
package unnamed

typealias ViewSizeUtil = ViewHeightUtils
