/*
 * Maps a weather forecast JSON response onto plain objects for Gson, which matches each field to
 * the JSON key in its @SerializedName. The root holds one forecast, which splits into three-,
 * twelve- and twenty-four-hour sections; each section reaches its data only through one fixed key,
 * and below that come a string under "000" and a list of item objects under "1001001". Item fields
 * carry numbered keys and stay strings, so callers must convert values themselves.
 */
package com.zensabex.cdt.ui.agent.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherInfoModel {

    private ForecastBean forecast;

    public ForecastBean getForecast() {
        return forecast;
    }

    public void setForecast(ForecastBean forecast) {
        this.forecast = forecast;
    }

    /**
     * Container for the three forecast sections; any of them is null if the response omits its
     * key.
     */
    public static class ForecastBean {

        /**
         * Java field names cannot start with a digit, so the keys "12h", "24h" and "3h" are bound
         * through annotations instead.
         */
        @SerializedName("12h")
        private ForecastTwelveHourBean twelveHour;
        @SerializedName("24h")
        private ForecastTwentyFourHourBean twentyFourHour;
        /**
         * Declared order does not affect parsing; Gson matches by key, not by position.
         */
        @SerializedName("3h")
        private ForecastThreeHourBean threeHour;

        public ForecastTwelveHourBean getTwelveHour() {
            return twelveHour;
        }

        public ForecastTwentyFourHourBean getTwentyFourHour() {
            return twentyFourHour;
        }

        public ForecastThreeHourBean getThreeHour() {
            return threeHour;
        }

        public void setTwelveHour(ForecastTwelveHourBean twelveHour) {
            this.twelveHour = twelveHour;
        }

        public void setTwentyFourHour(ForecastTwentyFourHourBean twentyFourHour) {
            this.twentyFourHour = twentyFourHour;
        }

        public void setThreeHour(ForecastThreeHourBean threeHour) {
            this.threeHour = threeHour;
        }

        /**
         * Three-hour section; built the same way as the twelve-hour one except that its items have
         * one field fewer.
         */
        public static class ForecastThreeHourBean {

            /**
             * Only a JSON object under exactly this key is read; a response that uses any other
             * key here is skipped by Gson and getCityCode returns null.
             */
            @SerializedName("101160801")
            private ThreeHourCityBean cityCode;

            public ThreeHourCityBean getCityCode() {
                return cityCode;
            }

            public void setCityCode(ThreeHourCityBean cityCode) {
                this.cityCode = cityCode;
            }

            /**
             * Per-key payload of the three-hour section: a single string and the item list.
             */
            public static class ThreeHourCityBean {

                /**
                 * Section-level string, separate from the "000" field inside each item.
                 */
                @SerializedName("000")
                private String field000;
                /**
                 * Items keep the order of the JSON array; if the key is missing the list is null
                 * rather than empty, so callers must check before iterating.
                 */
                @SerializedName("1001001")
                private List<ThreeHourItemBean> items;

                public String getField000() {
                    return field000;
                }

                public List<ThreeHourItemBean> getItems() {
                    return items;
                }

                public void setField000(String field000) {
                    this.field000 = field000;
                }

                public void setItems(List<ThreeHourItemBean> items) {
                    this.items = items;
                }

                /**
                 * One three-hour entry with five values under keys "000" to "004"; Gson sets the
                 * private fields directly, so the setters matter only for code that builds items
                 * by hand.
                 */
                public static class ThreeHourItemBean {

                    /**
                     * Any key present in the JSON but not listed here is ignored, and a listed key
                     * absent from the JSON leaves its field null.
                     */
                    @SerializedName("000")
                    private String field000;
                    @SerializedName("001")
                    private String field001;
                    @SerializedName("002")
                    private String field002;
                    @SerializedName("003")
                    private String field003;
                    @SerializedName("004")
                    private String field004;

                    public String getField000() {
                        return field000;
                    }

                    public String getField001() {
                        return field001;
                    }

                    public String getField002() {
                        return field002;
                    }

                    public String getField003() {
                        return field003;
                    }

                    public String getField004() {
                        return field004;
                    }

                    public void setField000(String field000) {
                        this.field000 = field000;
                    }

                    public void setField001(String field001) {
                        this.field001 = field001;
                    }

                    public void setField002(String field002) {
                        this.field002 = field002;
                    }

                    public void setField003(String field003) {
                        this.field003 = field003;
                    }

                    public void setField004(String field004) {
                        this.field004 = field004;
                    }
                }
            }
        }

        /**
         * Twelve-hour section, read through the same fixed key as the other two sections.
         */
        public static class ForecastTwelveHourBean {

            /**
             * A different key in the response leaves cityCode null, the same as in the three-hour
             * section.
             */
            @SerializedName("101160801")
            private TwelveHourCityBean cityCode;

            public TwelveHourCityBean getCityCode() {
                return cityCode;
            }

            public void setCityCode(TwelveHourCityBean cityCode) {
                this.cityCode = cityCode;
            }

            /**
             * Holds the section-level "000" string and the twelve-hour item list under "1001001".
             */
            public static class TwelveHourCityBean {

                @SerializedName("000")
                private String field000;
                /**
                 * Read the same way as the three-hour list: null when absent, in array order when
                 * present.
                 */
                @SerializedName("1001001")
                private List<TwelveHourItemBean> items;

                public String getField000() {
                    return field000;
                }

                public List<TwelveHourItemBean> getItems() {
                    return items;
                }

                public void setField000(String field000) {
                    this.field000 = field000;
                }

                public void setItems(List<TwelveHourItemBean> items) {
                    this.items = items;
                }

                /**
                 * One twelve-hour entry with six values, "000" to "005", one more than a
                 * three-hour item.
                 */
                public static class TwelveHourItemBean {

                    /**
                     * Each value is kept as the raw string; nothing here parses or validates it.
                     */
                    @SerializedName("000")
                    private String field000;
                    @SerializedName("001")
                    private String field001;
                    @SerializedName("002")
                    private String field002;
                    @SerializedName("003")
                    private String field003;
                    @SerializedName("004")
                    private String field004;
                    /**
                     * Only this item type and the twenty-four-hour one read "005".
                     */
                    @SerializedName("005")
                    private String field005;

                    public String getField000() {
                        return field000;
                    }

                    public String getField001() {
                        return field001;
                    }

                    public String getField002() {
                        return field002;
                    }

                    public String getField003() {
                        return field003;
                    }

                    public String getField004() {
                        return field004;
                    }

                    public String getField005() {
                        return field005;
                    }

                    public void setField000(String field000) {
                        this.field000 = field000;
                    }

                    public void setField001(String field001) {
                        this.field001 = field001;
                    }

                    public void setField002(String field002) {
                        this.field002 = field002;
                    }

                    public void setField003(String field003) {
                        this.field003 = field003;
                    }

                    public void setField004(String field004) {
                        this.field004 = field004;
                    }

                    public void setField005(String field005) {
                        this.field005 = field005;
                    }
                }
            }
        }

        /**
         * Twenty-four-hour section; its payload class is named cityCodeBean but plays the same
         * role as ThreeHourCityBean and TwelveHourCityBean.
         */
        public static class ForecastTwentyFourHourBean {

            /**
             * Same fixed key as the other sections; the type here is the lower-case cityCodeBean
             * nested below.
             */
            @SerializedName("101160801")
            private cityCodeBean cityCode;

            public cityCodeBean getCityCode() {
                return cityCode;
            }

            public void setCityCode(cityCodeBean cityCode) {
                this.cityCode = cityCode;
            }

            /**
             * Payload of the twenty-four-hour section: the "000" string and the item list under
             * "1001001".
             */
            public static class cityCodeBean {

                @SerializedName("000")
                private String field000;
                /**
                 * Null when the key is absent, empty when the JSON array is empty.
                 */
                @SerializedName("1001001")
                private List<TwentyFourHourItemBean> items;

                public String getField000() {
                    return field000;
                }

                public List<TwentyFourHourItemBean> getItems() {
                    return items;
                }

                public void setField000(String field000) {
                    this.field000 = field000;
                }

                public void setItems(List<TwentyFourHourItemBean> items) {
                    this.items = items;
                }

                /**
                 * One twenty-four-hour entry with eight values under keys "001" to "008"; unlike
                 * the other item types it has no "000" field, so a "000" key inside these items is
                 * dropped.
                 */
                public static class TwentyFourHourItemBean {

                    @SerializedName("001")
                    private String field001;
                    @SerializedName("002")
                    private String field002;
                    @SerializedName("003")
                    private String field003;
                    @SerializedName("004")
                    private String field004;
                    @SerializedName("005")
                    private String field005;
                    @SerializedName("006")
                    private String field006;
                    @SerializedName("007")
                    private String field007;
                    /**
                     * Highest key among all item types; the three- and twelve-hour items carry no
                     * field for "006" to "008".
                     */
                    @SerializedName("008")
                    private String field008;

                    public String getField001() {
                        return field001;
                    }

                    public String getField002() {
                        return field002;
                    }

                    public String getField003() {
                        return field003;
                    }

                    public String getField004() {
                        return field004;
                    }

                    public String getField005() {
                        return field005;
                    }

                    public String getField006() {
                        return field006;
                    }

                    public String getField007() {
                        return field007;
                    }

                    public String getField008() {
                        return field008;
                    }


                    public void setField001(String field001) {
                        this.field001 = field001;
                    }

                    public void setField002(String field002) {
                        this.field002 = field002;
                    }

                    public void setField003(String field003) {
                        this.field003 = field003;
                    }

                    public void setField004(String field004) {
                        this.field004 = field004;
                    }

                    public void setField005(String field005) {
                        this.field005 = field005;
                    }

                    public void setField006(String field006) {
                        this.field006 = field006;
                    }

                    public void setField007(String field007) {
                        this.field007 = field007;
                    }

                    public void setField008(String field008) {
                        this.field008 = field008;
                    }
                }
            }
        }
    }
}
