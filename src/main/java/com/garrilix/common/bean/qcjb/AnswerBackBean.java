package com.garrilix.common.bean.qcjb;

/** What to say to a user leaving the quiz. */
public class AnswerBackBean {
    public Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public static class Outres {
        public int show;
        /** The offer: 2 lottery, 3 ad pass, 4 sign-in, 5 a countdown, other: carry on. */
        public int p;
        public TipObj tip_obj;

        /**
         * Answers the raw int, not a boolean, so callers compare it themselves.
         */
        public int is_show() {
            return show;
        }

        public TipObj getTip_obj() {
            return tip_obj;
        }
    }

    public static class TipObj {
        public String title_msg;
        public String title_msg_sub;
        /**
         * A plain string, not parsed into a date here.
         */
        public String date;

        public String getDate() {
            return date;
        }
    }
}
