/*
 * Bundles a ship name string, a string-to-string map, a list of SearchDataModel entries and a list
 * of string lists into one Serializable object so they can travel together through Java
 * serialization. Every setter stores the given reference as is, so later changes to a passed
 * collection show through the getters.
 */
package com.zensabex.cdt.ui.agent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerializableHashMap implements Serializable {

    public String shipNameCn;
    private HashMap<String, String> map;
    private List<SearchDataModel> list;
    private  ArrayList<ArrayList<String>> lists;

    public List<SearchDataModel> getList() {
        return list;
    }

    public  ArrayList<ArrayList<String>> getLists() {
        return lists;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public  String getShipNameCn() {
        return shipNameCn;
    }

    public void setList(List<SearchDataModel> list) {
        this.list = list;
    }

    public void setLists( ArrayList<ArrayList<String>> lists) {
        this.lists = lists;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }
}
