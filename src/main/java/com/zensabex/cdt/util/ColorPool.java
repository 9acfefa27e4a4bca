/*
 * Picks color strings from a fixed 19-entry palette, either in turn or at random.
 */
package com.zensabex.cdt.util;

import java.util.Random;

/**
 * 用于产生Color的值。
 */

public class ColorPool {

  private static final String[] COLORS = {
          "#FFC107", "#2196F3", "#607D8B", "#795548", "#00BCD4", "#FF5722", "#673AB7", "#4CAF50",
          "#9E9E9E", "#3F51B5", "#03A9F4", "#8BC34A", "#CDDC39", "#FF9800", "#E91E63",
          "#9C27B0", "#F44336", "#009688", "#FFEB3B"
  };

  private final Random mRandom = new Random();
  private int mPosition;

  public static ColorPool newInstance() {
    return new ColorPool();
  }

  public String next() {
    // Wraps after the pre-increment: the first call returns index 1, and index 18 is followed by
    // 0.
    mPosition = ++mPosition % COLORS.length;
    return COLORS[mPosition];
  }

  public String random() {
    int position;
    // Redraws until the index differs from the last one returned, so consecutive picks never
    // repeat.
    do {
      position = mRandom.nextInt(COLORS.length);
    } while (position == mPosition);

    mPosition = position;
    return COLORS[mPosition];
  }
}
