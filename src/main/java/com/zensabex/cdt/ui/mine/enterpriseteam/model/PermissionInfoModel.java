/*
 * Pairs a ship-agent id with its list of permission entries and sends both through a Parcel.
 * Unlike the other models here, the entries are Serializable rather than Parcelable, so the list
 * is written with writeList and each element goes through Java serialization inside the Parcel.
 * The entries also carry an isCanClick flag held as a plain public field.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限信息实体类
 */

public class PermissionInfoModel implements Parcelable {

    private int shipAgentId;
    private List<ShipAgentPermissionListBean> shipAgentPermissionList;

    public PermissionInfoModel() {
    }

    protected PermissionInfoModel(Parcel in) {
        shipAgentId = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first; a list
        // that was null when written comes back empty rather than null.
        shipAgentPermissionList = new ArrayList<>();
        in.readList(shipAgentPermissionList, ShipAgentPermissionListBean.class.getClassLoader());
    }

    public static final Creator<PermissionInfoModel> CREATOR = new Creator<PermissionInfoModel>() {
        @Override
        public PermissionInfoModel createFromParcel(Parcel in) {
            return new PermissionInfoModel(in);
        }

        @Override
        public PermissionInfoModel[] newArray(int size) {
            return new PermissionInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getShipAgentId() {
        return shipAgentId;
    }

    public List<ShipAgentPermissionListBean> getShipAgentPermissionList() {
        return shipAgentPermissionList;
    }

    public void setShipAgentId(int shipAgentId) {
        this.shipAgentId = shipAgentId;
    }

    public void setShipAgentPermissionList(List<ShipAgentPermissionListBean> shipAgentPermissionList) {
        this.shipAgentPermissionList = shipAgentPermissionList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shipAgentId);
        // writeList tags each element by type; these beans are not Parcelable, so each is written
        // as a Serializable with its class name and serialized bytes.
        dest.writeList(shipAgentPermissionList);
    }

    public static class ShipAgentPermissionListBean implements Serializable {

        private String icon;
        private int id;
        private boolean isOpen;
        private String name;
        private String permissionCode;
        /**
         * Starts true for every new bean and, being non-transient, is kept through serialization;
         * it has no getter or setter.
         */
        public boolean isCanClick = true;


        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public String getName() {
            return name;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }
    }
}
