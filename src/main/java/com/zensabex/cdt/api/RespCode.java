/*
 * Maps the integer result codes that the server returns to named constants.
 */
package com.zensabex.cdt.api;

/**
 * 接口返回码
 */
public enum RespCode {
    OK(1000),
    UNLOGIN(1100),
    ERROR_CAPTCHA_NEEDED(1101),
    ERROR_CAPTCHA_WRONG(1102),
    PASSWORD_WRONG(1103),
    ACCOUNT_NOT_EXISTS(1104),
    /** 业务或权限结果，businessCode 说明原因 */
    BUSINESS(1200),
    UNKNOWN(-1);

    public final int code;

    RespCode(int code) {
        this.code = code;
    }

    /**
     * Searches every constant in order; a code with no match, such as 1300, becomes UNKNOWN.
     */
    public static RespCode getEnum(int code) {
        for (RespCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
