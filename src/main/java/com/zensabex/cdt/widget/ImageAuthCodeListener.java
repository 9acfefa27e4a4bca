/*
 * Callback that receives the non-empty, trimmed captcha code the user entered.
 */
package com.zensabex.cdt.widget;

public interface ImageAuthCodeListener {

    void getImageAuthCode(String s);

}
