/*
 * View model of the main screen, with all behaviour inherited from ToolMainViewModel.
 */
package com.weldeza.home.health.viewmodel

class MainViewModel : ToolMainViewModel()
