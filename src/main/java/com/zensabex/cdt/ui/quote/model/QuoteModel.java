/*
 * Summary of one quote (status, type, id, ship, voyage, load and unload ports and terminals, and a
 * time string) with plain getters and setters. It is Parcelable: writeToParcel and the protected
 * constructor move the ten fields in one fixed order, with the two ints second and third. The
 * setters only assign, and the fields are public too, so either path leaves the same state.
 */
package com.zensabex.cdt.ui.quote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuoteModel implements Parcelable {

    public String agentOrderOffersLatestStatusName;
    public int agentOrderType;
    /**
     * A model built with the no-arg constructor has id 0 until setId is called or the field is
     * assigned.
     */
    public int id;
    public String loadPortName;
    public String loadTerminal;
    public String shipName;
    public String time;
    public String unloadPortName;
    public String unloadTerminal;
    public String voyageNumber;


    public QuoteModel() {
    }

    /**
     * agentOrderType and id are both ints read back to back, so swapping them in only one method
     * would not fail. The values would simply trade places: type 2 with id 57 would return as type
     * 57 with id 2.
     */
    protected QuoteModel(Parcel in) {
        agentOrderOffersLatestStatusName = in.readString();
        agentOrderType = in.readInt();
        id = in.readInt();
        loadPortName = in.readString();
        loadTerminal = in.readString();
        shipName = in.readString();
        time = in.readString();
        unloadPortName = in.readString();
        unloadTerminal = in.readString();
        voyageNumber = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds a QuoteModel. newArray returns
     * an array of null slots.
     */
    public static final Creator<QuoteModel> CREATOR = new Creator<QuoteModel>() {
        @Override
        public QuoteModel createFromParcel(Parcel in) {
            return new QuoteModel(in);
        }

        @Override
        public QuoteModel[] newArray(int size) {
            return new QuoteModel[size];
        }
    };

    /**
     * The getters below return the public fields directly, with no copying or defaults, so null
     * strings come back as null.
     */
    public String getAgentOrderOffersLatestStatusName() {
        return agentOrderOffersLatestStatusName;
    }

    public int getAgentOrderType() {
        return agentOrderType;
    }

    public int getId() {
        return id;
    }

    public String getLoadPortName() {
        return loadPortName;
    }

    public String getLoadTerminal() {
        return loadTerminal;
    }

    public String getShipName() {
        return shipName;
    }

    public String getTime() {
        return time;
    }

    public String getUnloadPortName() {
        return unloadPortName;
    }

    public String getUnloadTerminal() {
        return unloadTerminal;
    }

    public String getVoyageNumber() {
        return voyageNumber;
    }

    /**
     * The setters store the argument as given, with no null or range checks.
     */
    public void setAgentOrderOffersLatestStatusName(String agentOrderOffersLatestStatusName) {
        this.agentOrderOffersLatestStatusName = agentOrderOffersLatestStatusName;
    }

    public void setAgentOrderType(int agentOrderType) {
        this.agentOrderType = agentOrderType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoadPortName(String loadPortName) {
        this.loadPortName = loadPortName;
    }

    public void setLoadTerminal(String loadTerminal) {
        this.loadTerminal = loadTerminal;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnloadPortName(String unloadPortName) {
        this.unloadPortName = unloadPortName;
    }

    public void setUnloadTerminal(String unloadTerminal) {
        this.unloadTerminal = unloadTerminal;
    }

    public void setVoyageNumber(String voyageNumber) {
        this.voyageNumber = voyageNumber;
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order identical to the Parcel constructor: one string, two ints (type, then id),
     * and seven strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentOrderOffersLatestStatusName);
        dest.writeInt(agentOrderType);
        dest.writeInt(id);
        dest.writeString(loadPortName);
        dest.writeString(loadTerminal);
        dest.writeString(shipName);
        dest.writeString(time);
        dest.writeString(unloadPortName);
        dest.writeString(unloadTerminal);
        dest.writeString(voyageNumber);
    }
}
