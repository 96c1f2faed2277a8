package com.garrilix.common.bean.ccy;

/** A page of the quiz: the question, the challenge's state, the lives and the progress of the two goals. */
public class QuestionIdiomBean {
    public QuestionsBean questions;
    public IdiomCGInfoBean cgInfo;
    public Live live;
    /**
     * The withdraw goal's progress runs from a start value to an end value; the level goal's
     * follows in the same form.
     */
    public int withdraw_rate_start;
    public int withdraw_rate_end;
    public int level_rate_start;
    public int level_rate_end;
    public boolean isQuestion_red_record;
    public int level_video_switch;

    /** Lives, and the seconds until the next one. */
    public static class Live {
        public int lives;
        public int next_live_time;

        /**
         * The setters write in place, so every holder of this Live sees the change.
         */
        public void setLives(int lives) {
            this.lives = lives;
        }

        public void setNext_live_time(int next_live_time) {
            this.next_live_time = next_live_time;
        }
    }
}
