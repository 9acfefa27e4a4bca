package com.zensabex.cdt.ui.cargo.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.StringDef;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.annotation.JSONField;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhotoModel implements Parcelable {
  /**
   * The JSON keys keep the field names including the m prefix, so JSON from elsewhere must use
   * "mUrl", "mDescription" and "mId".
   */
  @JSONField(name = "mUrl")
  private String mUrl;
  @JSONField(name = "mDescription")
  private String mDescription;
  @JSONField(name = "mId")
  private int mId;

  public PhotoModel() {
  }

  public PhotoModel(int id, String url, String description) {
    mId = id;
    mUrl = url;
    mDescription = description;
  }

  /**
   * Reads id, url and description in the same order writeToParcel writes them.
   */
  private PhotoModel(Parcel parcel) {
    mId = parcel.readInt();
    mUrl = parcel.readString();
    mDescription = parcel.readString();
  }

  /**
   * Sets only the url; id stays 0 and description stays null.
   */
  public PhotoModel(String url) {
    mUrl = url;
  }

  public String getDescription() {
    return mDescription;
  }

  public int getId() {
    return mId;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public void setId(int id) {
    mId = id;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(mId);
    dest.writeString(mUrl);
    dest.writeString(mDescription);
  }

  public static final Creator<PhotoModel> CREATOR = new Creator<PhotoModel>() {
    @Override public PhotoModel createFromParcel(Parcel source) {
      return new PhotoModel(source);
    }

    @Override public PhotoModel[] newArray(int size) {
      return new PhotoModel[size];
    }
  };

  /**
   * Builds an image url carrying processing options.
   */
  public static final class UrlBuilder {
    public static final int EDGE_LONG = 0;
    public static final int EDGE_SHORT = 1;

    public static final String FORMAT_BMP = "bmp";
    public static final String FORMAT_JPEG = "jpeg";
    public static final String FORMAT_JPG = "jpg";
    public static final String FORMAT_PNG = "png";
    public static final String FORMAT_WEBP = "webp";

    private boolean mCutting;
    private int mEdge;
    private int mHeight;
    private boolean mImmobilize;
    private boolean mOrient;
    private int mQuality;
    private boolean mRelative;
    /**
     * Defaults to 1, so "1x_" appears in every built url unless scale is set to 0 or below.
     */
    private int mScale = 1;
    private int mWidth;
    /**
     * Output format when none is set; build appends it after a dot.
     */
    private String mFormat = FORMAT_WEBP;
    private String mUrl;

    public UrlBuilder(PhotoModel model) {
      mUrl = model.getUrl();
    }

    public UrlBuilder(String url) {
      mUrl = url;
    }

    /**
     * @return {@link java.lang.String}
     * {url}@{options}.{format}, or the plain url when neither width nor height is set
     */
    public String build() {
      if (mUrl == null) {
        return null;
      }

      if (mWidth == 0 && mHeight == 0) {
        return mUrl;
      }

      StringBuilder sb = new StringBuilder(mUrl);
      sb.append('@');

      if (mWidth > 0) {
        sb.append(mWidth).append('w').append('_');
      }
      if (mHeight > 0) {
        sb.append(mHeight).append('h').append('_');
      }
      if (mQuality > 0) {
        sb.append(mQuality);
        // Quality 80 gives "80q_" when relative is set and "80Q_" otherwise.
        if (mRelative) {
          sb.append('q');
        } else {
          sb.append('Q');
        }
        sb.append('_');
      }
      if (mScale > 0) {
        sb.append(mScale).append('x').append('_');
      }

      // The flags are appended in a fixed order. With immobilize, cutting, short edge and both
      // sizes set, the tail is "1i_1c_1e_". Without immobilize, short edge and cutting with both
      // sizes give "1e_1c_". Because the two "1e_" branches test opposite values of mImmobilize,
      // at most one "1e_" is ever appended.
      if (mImmobilize && mCutting && mHeight > 0 && mWidth > 0) {
        sb.append("1i_");
      }
      if (!mImmobilize && mEdge != EDGE_LONG) {
        sb.append("1e_");
      }
      // Cropping needs both sizes and either the short edge or immobilize; cutting with the
      // default long edge and no immobilize adds nothing.
      if (mCutting && mHeight > 0 && mWidth > 0 && (mEdge != EDGE_LONG || mImmobilize)) {
        sb.append("1c_");
      }
      if (mImmobilize && mEdge != EDGE_LONG && mHeight > 0 && mWidth > 0) {
        sb.append("1e_");
      }
      if (mOrient) {
        sb.append("1o_");
      }

      // The format always comes last, after a trailing underscore left by the options, as in
      // "_.webp".
      sb.append('.').append(mFormat);

      return sb.toString();
    }

    public UrlBuilder setCutting(boolean cutting) {
      mCutting = cutting;
      return this;
    }

    public UrlBuilder setEdge(@EdgeOptions int edge) {
      mEdge = edge;
      return this;
    }

    /**
     * 'webp' - Google WebP
     * 'jpg'
     * 'jpeg'
     * 'png'
     * 'bmp'
     */
    public UrlBuilder setFormat(@FormatOptions String format) {
      mFormat = format;
      return this;
    }

    public UrlBuilder setHeight(int height) {
      mHeight = height;
      return this;
    }

    public UrlBuilder setHeightInDp(Context context, float height) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Density-independent units become pixels and are truncated: 33 dp at density 1.5 gives
      // 49.5, stored as 49.
      mHeight = (int) (height * metrics.density);
      return this;
    }

    /**
     * Immobilize the dimension
     */
    public UrlBuilder setImmobilize(boolean immobilize) {
      mImmobilize = immobilize;
      return this;
    }

    public UrlBuilder setOrient(boolean orient) {
      mOrient = orient;
      return this;
    }

    /**
     * Quality and its relative flag are set together; quality 0 or below drops the quality part
     * from the url.
     */
    public UrlBuilder setQuality(int quality, boolean relative) {
      mQuality = quality;
      mRelative = relative;
      return this;
    }

    public UrlBuilder setScale(int scale) {
      mScale = scale;
      return this;
    }

    public UrlBuilder setWidth(int width) {
      mWidth = width;
      return this;
    }

    public UrlBuilder setWidthInDp(Context context, float width) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      mWidth = (int) (width * metrics.density);
      return this;
    }

    /**
     * Source retention means these annotations are only checked by lint; at runtime setFormat and
     * setEdge accept any value.
     */
    @StringDef({ FORMAT_BMP, FORMAT_JPEG, FORMAT_JPG, FORMAT_PNG, FORMAT_WEBP })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FormatOptions {
    }

    @IntDef({ EDGE_LONG, EDGE_SHORT })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EdgeOptions {
    }
  }
}
