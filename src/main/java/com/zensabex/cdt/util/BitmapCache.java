/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, in an LRU cache keyed by the string
 * Volley passes and capped at 8 MiB of bitmap bytes.
 */
package com.zensabex.cdt.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片内存缓存
 */
public class BitmapCache implements ImageLoader.ImageCache {
    /**
     * The limit counts bytes because sizeOf returns getByteCount. For example, a 1000×1000
     * ARGB_8888 bitmap is 4,000,000 bytes, so only two fit and older ones are evicted.
     */
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
