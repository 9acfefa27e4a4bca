/*
 * Wraps one home-screen section: an id, a type code, a title, top and bottom values, and a data
 * payload whose Java class depends on the type code. HOME_TYPE_MAP links each type code to the
 * fastjson TypeReference of its payload. HomeModuleDeserializer reads the plain fields, then uses
 * getType to parse the raw "data" JSON into that class, since the generic T cannot be resolved
 * from the field alone. The class is also Parcelable, writing the payload with writeValue.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.List;

public class HomeModule<T> implements Parcelable {

    @IntDef({TYPE_UNKNOWN, TYPE_SLIDES, TYPE_SHORTCUTS_A, TYPE_SHORTCUTS_B, TYPE_IMAGE, TYPE_CMS_LIST_NORMAL, TYPE_CMS_LIST_THUMB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeModuleTypes {
    }

    /**
     * Kept far apart from the codes 1 to 6 used by the other types.
     */
    public static final int TYPE_UNKNOWN = Integer.MIN_VALUE;

    public static final int TYPE_SLIDES = 1;

    public static final int TYPE_SHORTCUTS_A = 2;

    public static final int TYPE_SHORTCUTS_B = 3;

    public static final int TYPE_IMAGE = 4;

    public static final int TYPE_CMS_LIST_NORMAL = 5;

    public static final int TYPE_CMS_LIST_THUMB = 6;

    /**
     * Keyed by type code. Both CMS list types map to CmsListModule, and both shortcut types map to
     * lists of their item class.
     */
    public static final SparseArrayCompat<TypeReference> HOME_TYPE_MAP = new SparseArrayCompat<>();

    static {
        // Unknown modules still parse, into plain Object rather than a model class.
        HOME_TYPE_MAP.put(TYPE_UNKNOWN, new TypeReference<Object>() {
        });
        HOME_TYPE_MAP.put(TYPE_SLIDES, new TypeReference<SlidesModule>() {
        });
        HOME_TYPE_MAP.put(TYPE_SHORTCUTS_A, new TypeReference<List<ShortcutAItem>>() {
        });
        HOME_TYPE_MAP.put(TYPE_SHORTCUTS_B, new TypeReference<List<ShortcutBItem>>() {
        });
        HOME_TYPE_MAP.put(TYPE_IMAGE, new TypeReference<ImageModule>() {
        });
        HOME_TYPE_MAP.put(TYPE_CMS_LIST_NORMAL, new TypeReference<CmsListModule>() {
        });
        HOME_TYPE_MAP.put(TYPE_CMS_LIST_THUMB, new TypeReference<CmsListModule>() {
        });
    }

    @Nullable
    public static Type getType(@HomeModuleTypes int type) {
        // Codes missing from the map return null. For example, type 7, or a JSON without "type"
        // (read as 0), leaves data unparsed.
        TypeReference reference = HOME_TYPE_MAP.get(type);
        if (reference != null) {
            return reference.getType();
        } else {
            return null;
        }
    }

    @JSONField(name = "id")
    public int id;

    /**
     * IntDef is checked only in source, so any int from JSON can end up here.
     */
    @HomeModuleTypes
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "data")
    public T data;

    @JSONField(name = "top")
    public int top;

    @JSONField(name = "bottom")
    public int bottom;

    public HomeModule() {
    }

    public HomeModule(int id, @HomeModuleTypes int type, String title, T data) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.data = data;
    }

    protected HomeModule(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        // readValue restores the payload's class from the type tag that writeValue wrote, and the
        // cast to T is unchecked. Read order must match writeToParcel.
        this.data = (T) in.readValue(HomeModule.class.getClassLoader());
        this.top = in.readInt();
        this.bottom = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeValue(this.data);
        dest.writeInt(this.top);
        dest.writeInt(this.bottom);
    }

    public static final Parcelable.Creator<HomeModule> CREATOR = new Parcelable.Creator<HomeModule>() {
        @Override
        public HomeModule createFromParcel(Parcel source) {
            return new HomeModule(source);
        }

        @Override
        public HomeModule[] newArray(int size) {
            return new HomeModule[size];
        }
    };

    /**
     * A shared, stateless fastjson deserializer for HomeModule objects.
     */
    public static final class HomeModuleDeserializer implements ObjectDeserializer {

        public static final HomeModuleDeserializer INSTANCE = new HomeModuleDeserializer();

        @SuppressWarnings("unchecked")
        @Override
        public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
            // Reads the whole object first, so data can be parsed after type is known, whatever
            // the key order in the JSON.
            JSONObject object = parser.parseObject();
            HomeModule homeModule = null;
            if (object != null) {
                homeModule = new HomeModule();
                // getIntValue returns 0 for missing keys.
                homeModule.id = object.getIntValue("id");
                homeModule.type = object.getIntValue("type");
                homeModule.top = object.getIntValue("top");
                homeModule.bottom = object.getIntValue("bottom");
                homeModule.title = object.getString("title");
                // Fetches data as JSON text, then parses it again with the resolved type. For
                // example, type 1 gives a SlidesModule and type 2 gives a List<ShortcutAItem>.
                // Missing data or an unmapped type leaves data null.
                String json = object.getString("data");
                if (json != null) {
                    Type dataType = getType(homeModule.type);
                    if (dataType != null) {
                        homeModule.data = JSONObject.parseObject(json, dataType);
                    }
                }
            }
            // If parseObject yields null, the result is null.
            return (T) homeModule;
        }

        @Override
        public int getFastMatchToken() {
            // LBRACE tells fastjson that this deserializer starts at a JSON object.
            return JSONToken.LBRACE;
        }
    }
}
