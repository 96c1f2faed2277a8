package com.garrilix.common.bean.ccy;

import java.util.List;

/** One idiom of a board: its cells and, by position, their characters. */
public class IdiomCharsBean {
    /**
     * grids and chars run in parallel: the entry at index i of chars belongs to the cell at index
     * i of grids.
     */
    public List<GridsBean> grids;
    public List<String> chars;

    /** A cell of the 9x9 board (id 0-80), fixed or blank (isSpace) with the key that belongs in it. */
    public static class GridsBean {
        public int id;
        public boolean isSpace;
        public String idiom;
        public String rightKey;
        public boolean select;
        public boolean disIdiom;
        public boolean showAnim;

        public GridsBean() {
        }

        public GridsBean(int id) {
            this.id = id;
        }

        /** A fixed cell, or a blank holding its right key. */
        public boolean isComplete() {
            // A blank stays incomplete while idiom is null. Its match with rightKey is exact and
            // case-sensitive.
            return !isSpace || (idiom != null && idiom.equals(rightKey));
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setDisIdiom(boolean disIdiom) {
            this.disIdiom = disIdiom;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }

        public void resetBean() {
            // -1 lies outside the board's ids 0-80. With isSpace false, a reset cell counts as
            // complete.
            id = -1;
            isSpace = false;
            idiom = null;
            rightKey = null;
            select = false;
            disIdiom = false;
            showAnim = false;
        }
    }
}
