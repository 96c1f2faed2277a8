/*
 * An immutable holder for one title string, fixed at construction.
 */
package com.garrilix.common.bean.walk

class NewHomeSingleTask(val title: String)
