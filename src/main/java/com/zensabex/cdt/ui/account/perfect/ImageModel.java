/*
 * Tracks a picked image's key, Uri, upload status (one of the STATUS constants) and
 * progress-indicator visibility.
 */
package com.zensabex.cdt.ui.account.perfect;

import android.net.Uri;

public class ImageModel {

    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    public int key;
    public Uri uri;
    public int status;
    public boolean isProgressShow;
}
