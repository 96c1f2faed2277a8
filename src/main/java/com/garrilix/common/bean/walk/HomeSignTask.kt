/*
 * Has no fields; an instance carries meaning only by its type.
 */
package com.garrilix.common.bean.walk

class HomeSignTask
