// Stand-in for XPopup's popup animations; the stand-in popups show without animating.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * XPopup has many more animations; only this one is defined here.
     */
    ScaleAlphaFromCenter
}
