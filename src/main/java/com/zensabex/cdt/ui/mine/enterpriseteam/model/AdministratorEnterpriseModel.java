/*
 * Holds one member's profile fields as strings plus a list of permission icons, and flattens all
 * of it into an Android Parcel. Eleven strings are written in a fixed order, then the icon list as
 * a typed list; the Parcel constructor reads them back in exactly that order, so any added field
 * must be placed identically in both methods. PermissionIcons is itself Parcelable and is rebuilt
 * through its own CREATOR when the outer model is read.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdministratorEnterpriseModel implements Parcelable {

    public String id;
    public String avatar;
    public String fullName;
    public String nickname;
    public String genderName;
    public String isButton;
    public String shipagentStatusName;
    public String mobile;
    public String isCompanyAdmin;
    public String isSelf;

    public List<PermissionIcons> permissionIcons;

    public String avatarUrl;

    public AdministratorEnterpriseModel() {
    }

    /**
     * Reads avatarUrl before permissionIcons, matching writeToParcel, where avatarUrl is the
     * eleventh string and the list comes last; reading in any other order would put strings into
     * the wrong fields.
     */
    protected AdministratorEnterpriseModel(Parcel in) {
        id = in.readString();
        avatar = in.readString();
        fullName = in.readString();
        nickname = in.readString();
        genderName = in.readString();
        isButton = in.readString();
        shipagentStatusName = in.readString();
        mobile = in.readString();
        isCompanyAdmin = in.readString();
        isSelf = in.readString();
        avatarUrl = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null
        // permissionIcons survives the round trip as null rather than as an empty list.
        permissionIcons = in.createTypedArrayList(PermissionIcons.CREATOR);
    }

    public static final Creator<AdministratorEnterpriseModel> CREATOR = new Creator<AdministratorEnterpriseModel>() {
        @Override
        public AdministratorEnterpriseModel createFromParcel(Parcel in) {
            return new AdministratorEnterpriseModel(in);
        }

        @Override
        public AdministratorEnterpriseModel[] newArray(int size) {
            return new AdministratorEnterpriseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only setter on the outer class; every other field is public and assigned directly.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(avatar);
        dest.writeString(fullName);
        dest.writeString(nickname);
        dest.writeString(genderName);
        dest.writeString(isButton);
        dest.writeString(shipagentStatusName);
        dest.writeString(mobile);
        dest.writeString(isCompanyAdmin);
        dest.writeString(isSelf);
        dest.writeString(avatarUrl);
        // Each icon is written without a class-name header, so the reading side must use
        // PermissionIcons.CREATOR, as the Parcel constructor does.
        dest.writeTypedList(permissionIcons);
    }

    public static class PermissionIcons implements Parcelable {

        private String icon;
        private int id;
        private boolean isOpen;
        private String name;
        private String permissionCode;

        public PermissionIcons() {
        }

        /**
         * Field order here mirrors writeToParcel below: icon, id, the isOpen byte, name,
         * permissionCode.
         */
        protected PermissionIcons(Parcel in) {
            icon = in.readString();
            id = in.readInt();
            // Booleans travel as one byte: true is written as 1 and false as 0, and any non-zero
            // byte reads back as true.
            isOpen = in.readByte() != 0;
            name = in.readString();
            permissionCode = in.readString();
        }

        public static final Creator<PermissionIcons> CREATOR = new Creator<PermissionIcons>() {
            @Override
            public PermissionIcons createFromParcel(Parcel in) {
                return new PermissionIcons(in);
            }

            @Override
            public PermissionIcons[] newArray(int size) {
                return new PermissionIcons[size];
            }
        };

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeInt(id);
            dest.writeByte((byte) (isOpen ? 1 : 0));
            dest.writeString(name);
            dest.writeString(permissionCode);
        }
    }
}
