/*
 * Two local names for the common ad switch utility.
 */
package unnamed

import com.garrilix.common.utils.AdSwitchUtils

typealias AdSwitchUtil = AdSwitchUtils

typealias AdSwitchHelper = AdSwitchUtils
