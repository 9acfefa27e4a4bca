/*
 * Turns weather JSON text into a city code and a nested WeatherInfoModel, and maps two-character
 * weather codes to drawable icons and Chinese labels. getWeatherInfo looks up its forecast under
 * the decimal text of a city code, such as the value getCityCode returns. getWeatherIcon and
 * getWeatherTxt accept the same set of codes, and each falls back to a default for any other code.
 * Every method is static and keeps no state. Parse failures are printed and replaced by default
 * values rather than thrown.
 */
package com.zensabex.cdt.util;

import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.agent.model.WeatherInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherInfoUtil {

    /**
     * 解析获取城市代码<br>
     * 读取json中的"cityCode"字段，解析失败时返回0
     */
    public static int getCityCode(String json) {
        // Stays 0 if the JSON is malformed, "cityCode" is missing, or its text is not an int. A
        // caller cannot tell a failure from a real code of 0.
        int cityCode = 0;
        try {
            // The field is read as text and then parsed, so "cityCode":"101010100" gives
            // 101010100. A value beyond the int range, or any non-digit text, throws
            // NumberFormatException and leaves 0.
            cityCode = Integer.valueOf(new JSONObject(json).getString("cityCode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityCode;
    }

    /**
     * 根据天气代码获取天气图标
     */
    public static int getWeatherIcon(String img1) {
        // img1 must not be null, because equals is called on it. Matching is exact, including the
        // leading zero, so "0" or "5" fall through to the default icon.
        int resW;
        if (img1.equals("00")) { // 晴
            resW = R.drawable.weather_0;
        } else if (img1.equals("01")) { // 多云
            resW = R.drawable.weather_4;
        } else if (img1.equals("02")) { // 阴
            resW = R.drawable.weather_9;
        } else if (img1.equals("03")) { // 阵雨
            resW = R.drawable.weather_10;
        } else if (img1.equals("04")) { // 雷阵雨
            resW = R.drawable.weather_11;
        } else if (img1.equals("05")) { // 雷阵雨伴有冰雹
            resW = R.drawable.weather_12;
        } else if (img1.equals("06")) { // 雨夹雪
            resW = R.drawable.weather_20;
        } else if (img1.equals("07")) { // 小雨
            resW = R.drawable.weather_13;
        } else if (img1.equals("08")) { // 中雨
            resW = R.drawable.weather_14;
        } else if (img1.equals("09")) { // 大雨
            resW = R.drawable.weather_15;
        } else if (img1.equals("10")) { // 暴雨
            resW = R.drawable.weather_16;
        } else if (img1.equals("11")) { // 大暴雨
            resW = R.drawable.weather_17;
        } else if (img1.equals("12")) { // 特大暴雨
            resW = R.drawable.weather_18;
        } else if (img1.equals("13")) { // 阵雪
            resW = R.drawable.weather_21;
        } else if (img1.equals("14")) { // 小雪
            resW = R.drawable.weather_22;
        } else if (img1.equals("15")) { // 中雪
            resW = R.drawable.weather_23;
        } else if (img1.equals("16")) { // 大雪
            resW = R.drawable.weather_24;
        } else if (img1.equals("17")) { // 暴雪
            resW = R.drawable.weather_25;
        } else if (img1.equals("18")) { // 雾
            resW = R.drawable.weather_30;
        } else if (img1.equals("19")) { // 冻雨
            resW = R.drawable.weather_19;
        } else if (img1.equals("20")) { // 沙尘暴
            resW = R.drawable.weather_28;
        } else if (img1.equals("21")) { // 小到中雨
            // The range codes 21 to 28 reuse the icon of their heavier end. For example, "21"
            // shows the same weather_14 icon as "08".
            resW = R.drawable.weather_14;
        } else if (img1.equals("22")) { // 中到大雨
            resW = R.drawable.weather_15;
        } else if (img1.equals("23")) { // 大到暴雨
            resW = R.drawable.weather_16;
        } else if (img1.equals("24")) { // 暴雨到大暴雨
            resW = R.drawable.weather_17;
        } else if (img1.equals("25")) { // 大暴雨到特大暴雨
            resW = R.drawable.weather_18;
        } else if (img1.equals("26")) { // 小到中雪
            resW = R.drawable.weather_23;
        } else if (img1.equals("27")) { // 中到大雪
            resW = R.drawable.weather_24;
        } else if (img1.equals("28")) { // 大到暴雪
            resW = R.drawable.weather_25;
        } else if (img1.equals("29")) { // 浮尘
            resW = R.drawable.weather_26;
        } else if (img1.equals("30")) { // 扬沙
            resW = R.drawable.weather_27;
        } else if (img1.equals("31")) { // 强沙尘暴
            resW = R.drawable.weather_29;
        } else if (img1.equals("53")) { // 霾
            resW = R.drawable.weather_31;
        } else {
            // Used for every unlisted code, including codes 32 to 52 and the empty string.
            resW = R.drawable.weather_39;
        }
        return resW;
    }

    /**
     * 解析获取天气信息<br>
     * 读取json中 forecast → 24h → 城市代码 → 1001001 数组，每项含 "001" 至 "008" 字段
     */
    public static WeatherInfoModel getWeatherInfo(int cityCode, String json) {
        // The model and its nested beans are built before parsing. A non-null model is therefore
        // returned even on failure, but setForecast is never called in that case.
        WeatherInfoModel mWeatherInfoModel = new WeatherInfoModel();
        WeatherInfoModel.ForecastBean forecastBean = new WeatherInfoModel.ForecastBean();
        WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean forecastTwentyFourHourBean = new WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean();
        WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean.cityCodeBean cityCodeBean = new WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean.cityCodeBean();
        List<WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean.cityCodeBean.TwentyFourHourItemBean> bitem = new ArrayList<>();
        try {
            // The key is the city code's decimal text, so 101010100 becomes "101010100". A
            // cityCode of 0 from a failed getCityCode looks up "0", throws here, and yields an
            // empty model.
            JSONArray item = new JSONObject(json).getJSONObject("forecast").getJSONObject("24h").getJSONObject(cityCode + "").getJSONArray("1001001");
            // Items are added in array order, so the list keeps the JSON ordering. An empty array
            // gives an empty list that is still attached.
            for (int j = 0; j < item.length(); j++) {
                WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean.cityCodeBean.TwentyFourHourItemBean mbItem = new WeatherInfoModel.ForecastBean.ForecastTwentyFourHourBean.cityCodeBean.TwentyFourHourItemBean();
                JSONObject object = item.getJSONObject(j);
                // getString throws if any of the eight keys is absent. That aborts the whole loop,
                // and the items already collected are discarded.
                mbItem.setField001(object.getString("001"));
                mbItem.setField002(object.getString("002"));
                mbItem.setField003(object.getString("003"));
                mbItem.setField004(object.getString("004"));
                mbItem.setField005(object.getString("005"));
                mbItem.setField006(object.getString("006"));
                mbItem.setField007(object.getString("007"));
                mbItem.setField008(object.getString("008"));
                bitem.add(mbItem);
            }
            // The chain is linked from the innermost bean outward, and only after the loop
            // finishes. So the model holds either the complete item list or no forecast at all.
            cityCodeBean.setItems(bitem);
            forecastTwentyFourHourBean.setCityCode(cityCodeBean);
            forecastBean.setTwentyFourHour(forecastTwentyFourHourBean);
            mWeatherInfoModel.setForecast(forecastBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mWeatherInfoModel;
    }

    /**
     * 根据天气代码获取天气文字描述
     */
    public static String getWeatherTxt(String img1) {
        String info;
        // Like getWeatherIcon, this throws on a null code and matches only the exact codes listed.
        // When a code is added to one method, the other must get it too, or the icon and label
        // will disagree.
        if (img1.equals("00")) {
            info = "晴";
        } else if (img1.equals("01")) {
            info = "多云";
        } else if (img1.equals("02")) {
            info = "阴";
        } else if (img1.equals("03")) {
            info = "阵雨";
        } else if (img1.equals("04")) {
            info = "雷阵雨";
        } else if (img1.equals("05")) {
            info = "雷阵雨伴有冰雹";
        } else if (img1.equals("06")) {
            info = "雨夹雪";
        } else if (img1.equals("07")) {
            info = "小雨";
        } else if (img1.equals("08")) {
            info = "中雨";
        } else if (img1.equals("09")) {
            info = "大雨";
        } else if (img1.equals("10")) {
            info = "暴雨";
        } else if (img1.equals("11")) {
            info = "大暴雨";
        } else if (img1.equals("12")) {
            info = "特大暴雨";
        } else if (img1.equals("13")) {
            info = "阵雪";
        } else if (img1.equals("14")) {
            info = "小雪";
        } else if (img1.equals("15")) {
            info = "中雪";
        } else if (img1.equals("16")) {
            info = "大雪";
        } else if (img1.equals("17")) {
            info = "暴雪";
        } else if (img1.equals("18")) {
            info = "雾";
        } else if (img1.equals("19")) {
            info = "冻雨";
        } else if (img1.equals("20")) {
            info = "沙尘暴";
        } else if (img1.equals("21")) {
            info = "小到中雨";
        } else if (img1.equals("22")) {
            info = "中到大雨";
        } else if (img1.equals("23")) {
            info = "大到暴雨";
        } else if (img1.equals("24")) {
            info = "暴雨到大暴雨";
        } else if (img1.equals("25")) {
            info = "大暴雨到特大暴雨";
        } else if (img1.equals("26")) {
            info = "小到中雪";
        } else if (img1.equals("27")) {
            info = "中到大雪";
        } else if (img1.equals("28")) {
            info = "大到暴雪";
        } else if (img1.equals("29")) {
            info = "浮尘";
        } else if (img1.equals("30")) {
            info = "扬沙";
        } else if (img1.equals("31")) {
            info = "强沙尘暴";
        } else if (img1.equals("53")) {
            info = "霾";
        } else {
            // "无" is the label returned for any code not listed, so an unknown code reads as no
            // weather rather than causing an error.
            info = "无";
        }
        return info;
    }
}
