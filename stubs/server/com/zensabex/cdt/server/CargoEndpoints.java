// Stand-in for the app's own HTTP API server: the cargo (pallet) market, open ship tonnage, ships
// with their certificates and crew contacts, and the charter orders booked between them.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.zensabex.cdt.server.AgentEndpoints.name;
import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class CargoEndpoints {
    static final String[] ORDER_STATUS = {"待确认", "待付款", "待收货", "待评价", "已完成", "已关闭"};

    private static final String PORTS = "/view/comm/data/port";
    private static final String CARGO = "/after/comm/data/cargo";

    private CargoEndpoints() {
    }

    private static boolean mine(HaixunServer.Request request, JSONObject item, String owner) {
        return request.session.user.getString("ID").equals(item.getString(owner));
    }

    private static JSONObject find(List<JSONObject> items, String id) {
        for (JSONObject item : items) {
            if (item.getString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Within [min, max] when those are given. */
    private static boolean between(HaixunServer.Request request, String min, String max, double value) {
        return (request.param(min).isEmpty() || value >= Double.parseDouble(request.param(min)))
                && (request.param(max).isEmpty() || value <= Double.parseDouble(request.param(max)));
    }

    /** On or after the day min and on or before the day max, when those are given (each the start of its day in ms). */
    private static boolean withinDays(HaixunServer.Request request, String min, String max, long value) {
        return (request.param(min).isEmpty() || value >= Long.parseLong(request.param(min)))
                && (request.param(max).isEmpty() || value < Long.parseLong(request.param(max)) + 86400000L);
    }

    private static JSONObject pageObject(List<?> items, HaixunServer.Request request) {
        JSONObject page = HaixunServer.page(items, request.intParam("currPage", 1), request.intParam("pageSize", 10));
        JSONObject data = new JSONObject(true);
        data.put("data", page.get("data"));
        data.put("totalPages", page.get("totalPages"));
        return ok(data);
    }

    private static void copy(HaixunServer.Request request, JSONObject target, String... fields) {
        for (String field : fields) {
            if (request.params.containsKey(field)) {
                target.put(field, request.param(field));
            }
        }
    }

    static void register(final HaixunServer server) {
        server.on("/after/cg/openCargo/data", request -> {
            List<JSONObject> found = new ArrayList<>();
            boolean market = request.params.containsKey("pageSize");
            for (int i = server.pallets.size() - 1; i >= 0; i--) {
                JSONObject pallet = server.pallets.get(i);
                boolean keep = market
                        ? (request.param("loadingPortId").isEmpty() || request.param("loadingPortId").equals(pallet.getString("loadingPortId")))
                        && (request.param("dischargingPortId").isEmpty() || request.param("dischargingPortId").equals(pallet.getString("dischargingPortId")))
                        && between(request, "cargoVolumeMin", "cargoVolumeMax", pallet.getDoubleValue("cargoVolume"))
                        && withinDays(request, "laycanBeginDateMin", "laycanBeginDateMax", pallet.getLongValue("laycanBeginDate"))
                        : mine(request, pallet, "ownerId");
                if (keep) {
                    found.add(pallet);
                }
            }
            return pageObject(found, request);
        });
        server.on("/after/cg/openCargo/get", request -> {
            JSONObject pallet = find(server.pallets, request.param("id"));
            return pallet == null ? result(FAIL, "货盘不存在", null) : ok(pallet);
        });
        server.on("/after/cg/openCargo/save", request -> {
            if (request.param("contactPhone").isEmpty() || request.param("cargoVolume").isEmpty()) {
                return result(FAIL, "请填写完整的货盘信息", null);
            }
            if (Long.parseLong(request.param("laycanBeginDate")) <= System.currentTimeMillis()) {
                return result(FAIL, "受载期必须晚于当前时间", null);
            }
            JSONObject pallet = find(server.pallets, request.param("id"));
            if (pallet == null || !mine(request, pallet, "ownerId")) {
                pallet = new JSONObject(true);
                pallet.put("id", HaixunServer.nextId(server.pallets));
                pallet.put("ownerId", request.session.user.getString("ID"));
                pallet.put("openCargoSn", String.format("HP%06d", server.pallets.size() + 1));
                pallet.put("openCargoStatus", 0);
                pallet.put("openCargoStatusName", "待审核");
                pallet.put("postTime", System.currentTimeMillis());
                server.pallets.add(pallet);
            }
            copy(request, pallet, "contactName", "contactPhone", "loadingPortId", "dischargingPortId", "cargoId", "cargoVolume",
                    "laycanBeginDate", "freightRate", "handlingDay", "details");
            pallet.put("cargoownerName", request.session.user.getString("fullName"));
            pallet.put("loadingPortName", name(server, PORTS, request.param("loadingPortId")));
            pallet.put("dischargingPortName", name(server, PORTS, request.param("dischargingPortId")));
            pallet.put("cargoName", name(server, CARGO, request.param("cargoId")));
            return result(HaixunServer.OK, "保存成功", null);
        });
        server.on("/after/cg/openCargo/delete", request -> {
            JSONObject pallet = find(server.pallets, request.param("id"));
            if (pallet == null || !mine(request, pallet, "ownerId")) {
                return result(FAIL, "货盘不存在", null);
            }
            server.pallets.remove(pallet);
            return result(HaixunServer.OK, "删除成功", null);
        });
        server.on("/after/sh/openTonnage/data", request -> {
            List<JSONObject> found = new ArrayList<>();
            boolean market = request.params.containsKey("pageSize");
            for (int i = server.openTonnage.size() - 1; i >= 0; i--) {
                JSONObject entry = server.openTonnage.get(i);
                boolean keep = market
                        ? (request.param("emptyPortId").isEmpty() || request.param("emptyPortId").equals(entry.getString("EmptyPortId")))
                        && (request.param("targetRoute").isEmpty() || request.param("targetRoute").equals(entry.getString("targetRoute")))
                        && between(request, "grossTonageMin", "grossTonageMax", entry.getDoubleValue("deadweightTonnage"))
                        && withinDays(request, "emptyBeginDateMin", "emptyBeginDateMax", entry.getLongValue("emptyBeginDate"))
                        : mine(request, entry, "shipownerId") && entry.getString("shipName").contains(request.param("shipName"));
                if (keep) {
                    found.add(entry);
                }
            }
            return pageObject(found, request);
        });
        server.on("/after/sh/openTonnage/get", request -> {
            JSONObject entry = find(server.openTonnage, request.param("id"));
            if (entry == null) {
                return result(FAIL, "船期不存在", null);
            }
            JSONObject view = new JSONObject(true);
            view.putAll(entry);
            JSONObject ship = find(server.ships, entry.getString("shipId"));
            view.put("shipCertificate", ship == null ? new JSONArray() : ship.getJSONArray("shipCertificate"));
            return ok(view);
        });
        server.on("/after/sh/openTonnage/delete", request -> {
            JSONObject entry = find(server.openTonnage, request.param("id"));
            if (entry == null || !mine(request, entry, "shipownerId")) {
                return result(FAIL, "船期不存在", null);
            }
            server.openTonnage.remove(entry);
            return result(HaixunServer.OK, "删除成功", null);
        });
        server.on("/after/sh/openTonnage/save", request -> {
            JSONObject ship = find(server.ships, request.param("shipId"));
            if (ship == null || !mine(request, ship, "shipownerId")) {
                return result(FAIL, "请选择船舶", null);
            }
            if (name(server, PORTS, request.param("EmptyPortId")).isEmpty() || request.param("contactName").isEmpty()
                    || request.param("contactPhone").isEmpty()) {
                return result(FAIL, "请填写完整的船期信息", null);
            }
            if (Long.parseLong(request.param("emptyBeginDate")) <= System.currentTimeMillis()) {
                return result(FAIL, "空船日期必须晚于当前时间", null);
            }
            JSONObject entry = find(server.openTonnage, request.param("id"));
            if (entry == null || !mine(request, entry, "shipownerId")) {
                entry = server.addOpenTonnage(ship, 0);
            }
            copy(request, entry, "shipId", "EmptyPortId", "destPortId", "emptyBeginDate", "availableCargo", "contactName",
                    "contactPhone", "details", "intentionShipment", "topThreeCargo", "targetRoute");
            entry.put("shipName", ship.getString("shipNameCn"));
            entry.put("deadweightTonnage", ship.getIntValue("deadweightTonnage"));
            entry.put("emptyPortName", name(server, PORTS, request.param("EmptyPortId")));
            entry.put("destPortName", name(server, PORTS, request.param("destPortId")));
            entry.put("availableCargoName", name(server, CARGO, request.param("availableCargo")));
            entry.put("targetRouteName", name(server, "/after/comm/dic/targetroute", request.param("targetRoute")));
            List<String> topThree = new ArrayList<>();
            for (String id : request.param("topThreeCargo").split(",")) {
                topThree.add(name(server, CARGO, id));
            }
            entry.put("topThreeCargoName", String.join(",", topThree));
            return result(HaixunServer.OK, "保存成功", null);
        });
        server.on("/after/ct/charterOrder/create", request -> {
            JSONObject entry = find(server.openTonnage, request.param("openTonnageId"));
            if (entry == null) {
                return result(FAIL, "船期不存在", null);
            }
            JSONObject order = new JSONObject(true);
            order.put("id", server.charterOrders.size() + 1);
            order.put("orderSn", String.format("DD%06d", server.charterOrders.size() + 1));
            order.put("openTonnageId", entry.getIntValue("id"));
            order.put("shipId", entry.getIntValue("shipId"));
            order.put("shipName", entry.getString("shipName"));
            order.put("shipNameCn", entry.getString("shipName"));
            order.put("shipownerId", entry.getIntValue("shipownerId"));
            order.put("cargoownerId", request.session.user.getIntValue("ID"));
            order.put("cargoownerName", request.session.user.getString("fullName"));
            order.put("cargoownerTel", request.session.user.getString("mobile"));
            order.put("orderTime", System.currentTimeMillis());
            order.put("orderStatus", 0);
            order.put("orderStatusName", ORDER_STATUS[0]);
            server.charterOrders.add(order);
            return result(HaixunServer.OK, "预订成功", order);
        });
        server.on("/after/ct/charterOrder/data", request -> {
            List<JSONObject> found = new ArrayList<>();
            int status = request.intParam("charterOrderStatus", -1);
            for (int i = server.charterOrders.size() - 1; i >= 0; i--) {
                JSONObject order = server.charterOrders.get(i);
                if ((mine(request, order, "shipownerId") || mine(request, order, "cargoownerId"))
                        && (status < 0 || order.getIntValue("orderStatus") == status)) {
                    found.add(order);
                }
            }
            return pageObject(found, request);
        });
        server.on("/after/ct/charterOrder/get", request -> {
            JSONObject order = find(server.charterOrders, request.param("id"));
            if (order == null || !(mine(request, order, "shipownerId") || mine(request, order, "cargoownerId"))) {
                return result(FAIL, "订单不存在", null);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("data", order);
            detail.put("openTonnage", find(server.openTonnage, order.getString("openTonnageId")));
            return ok(detail);
        });
        server.on("/after/ct/charterOrder/changeStatus", request -> {
            JSONObject order = find(server.charterOrders, request.param("id"));
            if (order == null) {
                return result(FAIL, "订单不存在", null);
            }
            int to = request.intParam("type", -1);
            int from = order.getIntValue("orderStatus");
            boolean shipOwner = mine(request, order, "shipownerId");
            boolean allowed = (to == 1 && from == 0 && shipOwner) || (to == 5 && from == 0)
                    || (to == 2 && from == 1 && !shipOwner) || (to == 3 && from == 2 && shipOwner)
                    || (to == 4 && from == 3 && !shipOwner && !request.param("reviewContent").isEmpty());
            if (!allowed) {
                return result(FAIL, "订单当前状态不能进行该操作", null);
            }
            order.put("orderStatus", to);
            order.put("orderStatusName", ORDER_STATUS[to]);
            copy(request, order, "reviewContent");
            if (!request.param("paymentAttachment").isEmpty()) {
                order.put("paymentAttachmentPath", request.param("paymentAttachment"));
            }
            return result(HaixunServer.OK, "操作成功", null);
        });
        server.on("/after/sh/ship/data", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject ship : server.ships) {
                if (mine(request, ship, "shipownerId")) {
                    found.add(ship);
                }
            }
            return pageObject(found, request);
        });
        server.on("/after/comm/data/ship", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject ship : server.ships) {
                if (mine(request, ship, "shipownerId") && ship.getString("shipNameCn").contains(request.param("name"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", ship.getIntValue("id"));
                    item.put("name", ship.getString("shipNameCn"));
                    found.add(item);
                }
            }
            return ok(found);
        });
        server.on("/after/sh/ship/get", request -> {
            JSONObject ship = find(server.ships, request.param("id"));
            return ship == null ? result(FAIL, "船舶不存在", null) : ok(ship);
        });
        server.on("/after/sh/ship/getShipMSG", request -> {
            for (Object item : server.data.getJSONArray("mmsi")) {
                if (((JSONObject) item).getString("mmsi").equals(request.param("mmsi"))) {
                    return ok(item);
                }
            }
            return result(FAIL, "未查到该MMSI的船舶", null);
        });
        server.on("/after/sh/ship/save", request -> {
            if (request.param("mmsi").isEmpty() || request.param("shipNameCn").isEmpty()) {
                return result(FAIL, "请填写MMSI和船名", null);
            }
            JSONArray certificates = request.param("shipCertificate").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("shipCertificate"));
            List<String> types = new ArrayList<>();
            for (Object item : certificates) {
                JSONObject certificate = (JSONObject) item;
                if (certificate.getLongValue("effectTime") > certificate.getLongValue("expireTime")) {
                    return result(FAIL, "证书生效日期不能晚于失效日期", null);
                }
                if (types.contains(certificate.getString("shipCertificateType"))) {
                    return result(FAIL, "证书类型重复", null);
                }
                types.add(certificate.getString("shipCertificateType"));
            }
            JSONObject ship = find(server.ships, request.param("id"));
            if (ship == null || !mine(request, ship, "shipownerId")) {
                ship = new JSONObject(true);
                ship.put("id", HaixunServer.nextId(server.ships));
                ship.put("shipownerId", request.session.user.getIntValue("ID"));
                ship.put("auditStatus", 0);
                ship.put("auditStatusName", "待审核");
                server.ships.add(ship);
            }
            copy(request, ship, "mmsi", "shipNameCn", "callSign", "buildDate", "netTonage", "shipType", "grossTonage",
                    "deadweightTonnage", "breadth", "loadDraught", "shipImage", "classificationSociety");
            ship.put("shipTypeName", name(server, "/after/comm/dic/shipType", ship.getString("shipType")));
            ship.put("classificationSocietyName", name(server, "/after/comm/dic/classificationSociety", ship.getString("classificationSociety")));
            ship.put("shipCertificate", certificates);
            ship.put("certificateNumber", certificates.size());
            return result(HaixunServer.OK, "保存成功", null);
        });
        server.on("/after/sh/shipPersonnel/data", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject contact : server.contacts) {
                if (mine(request, contact, "shipownerId") && contact.getString("shipId").equals(request.param("shipId"))) {
                    found.add(contact);
                }
            }
            return pageObject(found, request);
        });
        server.on("/after/sh/shipPersonnel/save", request -> {
            JSONObject ship = find(server.ships, request.param("shipId"));
            if (ship == null || !mine(request, ship, "shipownerId")) {
                return result(FAIL, "船舶不存在", null);
            }
            String role = name(server, "/after/comm/dic/shipPersonnelRole", request.param("personnelRole"));
            if (role.isEmpty() || request.param("fullName").isEmpty() || request.param("mobile").isEmpty()) {
                return result(FAIL, "请选择角色并填写姓名和手机号", null);
            }
            JSONObject contact = find(server.contacts, request.param("id"));
            if (contact == null || !mine(request, contact, "shipownerId")) {
                contact = new JSONObject(true);
                contact.put("id", HaixunServer.nextId(server.contacts));
                contact.put("shipownerId", request.session.user.getIntValue("ID"));
                server.contacts.add(contact);
            }
            copy(request, contact, "shipId", "personnelRole", "fullName", "mobile", "comments");
            contact.put("personnelRoleName", role);
            return result(HaixunServer.OK, "保存成功", null);
        });
        server.on("/after/sh/shipPersonnel/delete", request -> {
            JSONObject contact = find(server.contacts, request.param("id"));
            if (contact == null || !mine(request, contact, "shipownerId")) {
                return result(FAIL, "联系人不存在", null);
            }
            server.contacts.remove(contact);
            return result(HaixunServer.OK, "删除成功", null);
        });
        server.on("/after/sh/ship/delete", request -> {
            JSONObject ship = find(server.ships, request.param("id"));
            if (ship == null || !mine(request, ship, "shipownerId")) {
                return result(FAIL, "船舶不存在", null);
            }
            server.ships.remove(ship);
            return result(HaixunServer.OK, "删除成功", null);
        });
    }
}
