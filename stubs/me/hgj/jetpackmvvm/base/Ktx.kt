// Stand-in for JetpackMvvm's holder of the application, set by the app at start.
package me.hgj.jetpackmvvm.base

import android.app.Application

object Ktx {
    lateinit var app: Application
}
