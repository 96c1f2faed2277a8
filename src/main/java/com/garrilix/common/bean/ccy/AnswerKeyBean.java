package com.garrilix.common.bean.ccy;

/** One key of the quiz's keyboard: its character, and the cell it was put in (id, -1 while on the keyboard). */
public class AnswerKeyBean {
    public String answer_str;
    public int id = -1;
    public boolean showGuide;
    /**
     * Keys start enabled and visible, and hide, showGuide and autoClick start false.
     */
    public boolean keyEnable = true;
    public boolean hide;
    public boolean autoClick;

    public void setAnswer_str(String answer_str) {
        this.answer_str = answer_str;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setKeyEnable(boolean keyEnable) {
        this.keyEnable = keyEnable;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }
}
