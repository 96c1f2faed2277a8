// Stand-in for hjq's TitleBar listener: onLeftClick hears the left button.
package com.hjq.bar

interface OnTitleBarListener {
    /**
     * Only the left click here; hjq's listener also hears title and right clicks.
     */
    fun onLeftClick(titleBar: TitleBar?) {}
}
