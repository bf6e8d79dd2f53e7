/*
 * Gson model for a reply whose "data" object carries a start and an end date string plus a grid of
 * 56 time strings. Each key "entrataN_D" or "uscitaN_D", with N from 1 to 4 and D from 1 to 7, is
 * stored in the field enterN_D or exitN_D. The getters are grouped by D. For one D, the eight
 * getters from enter1 to exit4 return values in the same order as the parameters of the DayHours
 * constructor. A missing key leaves its field null.
 */
package it.bririlio.models;

import com.google.gson.annotations.SerializedName;

public class HistoryResponse extends ApiStatusResponse {
    @SerializedName("data")
    private HistoryData historyData;

    public HistoryData getHistoryData() {
        return historyData;
    }

    /**
     * Fields are listed in key order while the getters follow D; Gson matches each field by its
     * annotated key, so reordering either list changes nothing in parsing.
     */
    public class HistoryData {
        /**
         * Key "data_fine" maps to endDate; its partner "data_inizio" is the last field declared.
         */
        @SerializedName("data_fine")
        private String endDate;
        /**
         * Block of the 28 "entrata" keys: first index 1 for all seven D values, then 2, 3 and 4.
         */
        @SerializedName("entrata1_1")
        private String enter1_1;
        @SerializedName("entrata1_2")
        private String enter1_2;
        @SerializedName("entrata1_3")
        private String enter1_3;
        @SerializedName("entrata1_4")
        private String enter1_4;
        @SerializedName("entrata1_5")
        private String enter1_5;
        @SerializedName("entrata1_6")
        private String enter1_6;
        @SerializedName("entrata1_7")
        private String enter1_7;
        /**
         * Second entry block, N = 2; enter2_D pairs with exit2_D below.
         */
        @SerializedName("entrata2_1")
        private String enter2_1;
        @SerializedName("entrata2_2")
        private String enter2_2;
        @SerializedName("entrata2_3")
        private String enter2_3;
        @SerializedName("entrata2_4")
        private String enter2_4;
        @SerializedName("entrata2_5")
        private String enter2_5;
        @SerializedName("entrata2_6")
        private String enter2_6;
        @SerializedName("entrata2_7")
        private String enter2_7;
        /**
         * Third entry block, N = 3.
         */
        @SerializedName("entrata3_1")
        private String enter3_1;
        @SerializedName("entrata3_2")
        private String enter3_2;
        @SerializedName("entrata3_3")
        private String enter3_3;
        @SerializedName("entrata3_4")
        private String enter3_4;
        @SerializedName("entrata3_5")
        private String enter3_5;
        @SerializedName("entrata3_6")
        private String enter3_6;
        @SerializedName("entrata3_7")
        private String enter3_7;
        /**
         * Fourth and last entry block, N = 4; no N beyond 4 exists, matching the four pairs in
         * DayHours.
         */
        @SerializedName("entrata4_1")
        private String enter4_1;
        @SerializedName("entrata4_2")
        private String enter4_2;
        @SerializedName("entrata4_3")
        private String enter4_3;
        @SerializedName("entrata4_4")
        private String enter4_4;
        @SerializedName("entrata4_5")
        private String enter4_5;
        @SerializedName("entrata4_6")
        private String enter4_6;
        @SerializedName("entrata4_7")
        private String enter4_7;
        /**
         * The 28 "uscita" keys follow the same order, and exitN_D closes the pair opened by
         * enterN_D with the same N and D.
         */
        @SerializedName("uscita1_1")
        private String exit1_1;
        @SerializedName("uscita1_2")
        private String exit1_2;
        @SerializedName("uscita1_3")
        private String exit1_3;
        @SerializedName("uscita1_4")
        private String exit1_4;
        @SerializedName("uscita1_5")
        private String exit1_5;
        @SerializedName("uscita1_6")
        private String exit1_6;
        @SerializedName("uscita1_7")
        private String exit1_7;
        /**
         * Exit block for N = 2.
         */
        @SerializedName("uscita2_1")
        private String exit2_1;
        @SerializedName("uscita2_2")
        private String exit2_2;
        @SerializedName("uscita2_3")
        private String exit2_3;
        @SerializedName("uscita2_4")
        private String exit2_4;
        @SerializedName("uscita2_5")
        private String exit2_5;
        @SerializedName("uscita2_6")
        private String exit2_6;
        @SerializedName("uscita2_7")
        private String exit2_7;
        /**
         * Exit block for N = 3.
         */
        @SerializedName("uscita3_1")
        private String exit3_1;
        @SerializedName("uscita3_2")
        private String exit3_2;
        @SerializedName("uscita3_3")
        private String exit3_3;
        @SerializedName("uscita3_4")
        private String exit3_4;
        @SerializedName("uscita3_5")
        private String exit3_5;
        @SerializedName("uscita3_6")
        private String exit3_6;
        @SerializedName("uscita3_7")
        private String exit3_7;
        /**
         * Exit block for N = 4, the last.
         */
        @SerializedName("uscita4_1")
        private String exit4_1;
        @SerializedName("uscita4_2")
        private String exit4_2;
        @SerializedName("uscita4_3")
        private String exit4_3;
        @SerializedName("uscita4_4")
        private String exit4_4;
        @SerializedName("uscita4_5")
        private String exit4_5;
        @SerializedName("uscita4_6")
        private String exit4_6;
        @SerializedName("uscita4_7")
        private String exit4_7;
        /**
         * Key "data_inizio" maps to startDate.
         */
        @SerializedName("data_inizio")
        private String startDate;

        /**
         * Both dates are returned as the raw strings from the reply; no format is parsed or
         * checked here.
         */
        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Group D = 1: enter1_1, exit1_1 through enter4_1, exit4_1, in that order. For example,
         * getEnter3_1 returns the value of "entrata3_1".
         */
        public String getEnter1_1() {
            return enter1_1;
        }

        public String getExit1_1() {
            return exit1_1;
        }

        public String getEnter2_1() {
            return enter2_1;
        }

        public String getExit2_1() {
            return exit2_1;
        }

        /**
         * Third pair of D = 1: reads "entrata3_1", and getExit3_1 reads "uscita3_1".
         */
        public String getEnter3_1() {
            return enter3_1;
        }

        public String getExit3_1() {
            return exit3_1;
        }

        public String getEnter4_1() {
            return enter4_1;
        }

        public String getExit4_1() {
            return exit4_1;
        }

        /**
         * Group D = 2, in the same order as group D = 1.
         */
        public String getEnter1_2() {
            return enter1_2;
        }

        public String getExit1_2() {
            return exit1_2;
        }

        public String getEnter2_2() {
            return enter2_2;
        }

        public String getExit2_2() {
            return exit2_2;
        }

        /**
         * For example, getEnter3_2 returns the value of "entrata3_2", the fifth of the eight
         * values for D = 2.
         */
        public String getEnter3_2() {
            return enter3_2;
        }

        public String getExit3_2() {
            return exit3_2;
        }

        public String getEnter4_2() {
            return enter4_2;
        }

        public String getExit4_2() {
            return exit4_2;
        }

        /**
         * Group D = 3, same eight-getter order.
         */
        public String getEnter1_3() {
            return enter1_3;
        }

        public String getExit1_3() {
            return exit1_3;
        }

        public String getEnter2_3() {
            return enter2_3;
        }

        public String getExit2_3() {
            return exit2_3;
        }

        public String getEnter3_3() {
            return enter3_3;
        }

        public String getExit3_3() {
            return exit3_3;
        }

        public String getEnter4_3() {
            return enter4_3;
        }

        public String getExit4_3() {
            return exit4_3;
        }

        /**
         * Group D = 4, same eight-getter order.
         */
        public String getEnter1_4() {
            return enter1_4;
        }

        public String getExit1_4() {
            return exit1_4;
        }

        public String getEnter2_4() {
            return enter2_4;
        }

        public String getExit2_4() {
            return exit2_4;
        }

        public String getEnter3_4() {
            return enter3_4;
        }

        public String getExit3_4() {
            return exit3_4;
        }

        public String getEnter4_4() {
            return enter4_4;
        }

        public String getExit4_4() {
            return exit4_4;
        }

        /**
         * Group D = 5, same eight-getter order.
         */
        public String getEnter1_5() {
            return enter1_5;
        }

        public String getExit1_5() {
            return exit1_5;
        }

        public String getEnter2_5() {
            return enter2_5;
        }

        public String getExit2_5() {
            return exit2_5;
        }

        /**
         * For example, getEnter3_5 returns the value of "entrata3_5", and getExit3_5 returns that
         * of "uscita3_5".
         */
        public String getEnter3_5() {
            return enter3_5;
        }

        public String getExit3_5() {
            return exit3_5;
        }

        public String getEnter4_5() {
            return enter4_5;
        }

        public String getExit4_5() {
            return exit4_5;
        }

        /**
         * Group D = 6, same eight-getter order.
         */
        public String getEnter1_6() {
            return enter1_6;
        }

        public String getExit1_6() {
            return exit1_6;
        }

        public String getEnter2_6() {
            return enter2_6;
        }

        public String getExit2_6() {
            return exit2_6;
        }

        public String getEnter3_6() {
            return enter3_6;
        }

        public String getExit3_6() {
            return exit3_6;
        }

        public String getEnter4_6() {
            return enter4_6;
        }

        public String getExit4_6() {
            return exit4_6;
        }

        /**
         * Group D = 7, the last. No field has D beyond 7, so a reply key such as "entrata1_8"
         * would be skipped by Gson, which ignores unknown keys.
         */
        public String getEnter1_7() {
            return enter1_7;
        }

        public String getExit1_7() {
            return exit1_7;
        }

        public String getEnter2_7() {
            return enter2_7;
        }

        public String getExit2_7() {
            return exit2_7;
        }

        public String getEnter3_7() {
            return enter3_7;
        }

        public String getExit3_7() {
            return exit3_7;
        }

        /**
         * Last entry getter of the grid: N = 4, D = 7, key "entrata4_7".
         */
        public String getEnter4_7() {
            return enter4_7;
        }

        /**
         * Returns the 56th time value, key "uscita4_7"; like every getter here, it gives null when
         * the reply lacked the key.
         */
        public String getExit4_7() {
            return exit4_7;
        }
    }
}
