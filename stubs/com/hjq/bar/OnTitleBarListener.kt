// Stand-in for hjq's TitleBar listener; ᮿ is the left-button click.
package com.hjq.bar

interface OnTitleBarListener {
    fun ᮿ(titleBar: TitleBar?) {}
}
