/*
 * Defines single-bit access flags that activities combine to declare who may open them, plus an
 * IntDef annotation that lets lint accept these values, or bitwise combinations of them because
 * flag is true, wherever AccessFlags is applied. ACCESS_FLAG_ALL sets every bit, including the
 * guest bit, so BaseActivity treats it as needing no login check.
 */
package com.zensabex.cdt.base;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// access permission
public class AccessPermission {
    public static final int ACCESS_FLAG_GUEST = 0x1 << 0;
    public static final int ACCESS_FLAG_VALIDATED_REQUIRED = 0x1 << 1;
    public static final int ACCESS_FLAG_SHIPOWNER = 0x1 << 2;
    public static final int ACCESS_FLAG_CARGO_OWNER = 0x1 << 3;

    public static final int ACCESS_FLAG_ALL = 0xFFFFFFFF;

    /**
     * The login mask equals the guest flag: any screen whose declared bits include it is skipped
     * by the access check entirely.
     */
    public static final int ACCESS_MASK_LOGIN = ACCESS_FLAG_GUEST;
    public static final int ACCESS_MASK_VALIDATED_REQUIRED = ACCESS_FLAG_VALIDATED_REQUIRED;
    public static final int ACCESS_MASK_SHIPOWNER = ACCESS_FLAG_SHIPOWNER;
    public static final int ACCESS_MASK_CARGO_OWNER = ACCESS_FLAG_CARGO_OWNER;

    @IntDef(
            flag = true,
            value = {
                    ACCESS_FLAG_GUEST,
                    ACCESS_FLAG_VALIDATED_REQUIRED,
                    ACCESS_FLAG_SHIPOWNER,
                    ACCESS_FLAG_CARGO_OWNER,
                    ACCESS_FLAG_ALL,
                    ACCESS_MASK_LOGIN,
                    ACCESS_MASK_VALIDATED_REQUIRED,
                    ACCESS_MASK_SHIPOWNER,
                    ACCESS_MASK_CARGO_OWNER
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessFlags {}
}
