/*
 * Fills one AdParams through chained setters and returns that same object from both build and
 * getAdParams. setRewardType and setAdInfo are other names for setPosition, and setCallback is
 * another name for setListener. The typealiases give the builder two more names.
 */
package unnamed

import android.app.Activity

/** Builds a rewarded-video request for [type]. */
class AdRequestBuilder(activity: Activity, type: Int) {
    private val params = AdParams(type)

    fun setPosition(position: Int, taskId: String?, did: String?) = apply {
        params.position = position
        // Null ids become empty strings, so the ids in AdParams stay non-null.
        params.taskId = taskId.orEmpty()
        params.did = did.orEmpty()
    }

    fun setRewardType(position: Int, taskId: String?, did: String?) = setPosition(position, taskId, did)

    fun setAdInfo(position: Int, taskId: String?, did: String?) = setPosition(position, taskId, did)

    fun setListener(listener: AdListener?) = apply { params.listener = listener }

    fun setCallback(listener: AdListener?) = setListener(listener)

    fun build() = params

    fun getAdParams() = params
}

typealias RewardAdParam = AdRequestBuilder

typealias RewardVideoAdHelper = AdRequestBuilder
