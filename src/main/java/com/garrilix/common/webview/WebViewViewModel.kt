/*
 * An empty view model, holding no state beyond BaseViewModel's.
 */
package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewViewModel : BaseViewModel()
