// Stand-in for the app's own HTTP API server: a company's agency orders (lists, filters, pins,
// search history, the order detail and the actions on it), joining and creating companies.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zensabex.cdt.server.HaixunServer.BUSINESS;
import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class AgentEndpoints {
    static final String[] STATUS_NAMES = {"待审核", "已接受", "已拒绝", "已关闭"};
    /** Filter fields that the drawer and the history tabs send, each holding "id,id". */
    private static final String[] FILTERS = {"approvalStatus", "agentOrderType"};

    private AgentEndpoints() {
    }

    private static boolean isAdmin(JSONObject user) {
        return "1".equals(user.getString("isCompanyAdmin"));
    }

    /** A permission of a member, which the company's admin always has. */
    static boolean can(JSONObject user, String permission) {
        JSONArray permissions = user.getJSONArray("permissions");
        return isAdmin(user) || (permissions != null && permissions.contains(permission));
    }

    private static JSONObject order(HaixunServer server, HaixunServer.Request request, String id) {
        for (JSONObject order : server.agentOrders) {
            if (order.getString("id").equals(id)
                    && order.getIntValue("companyId") == request.session.user.getIntValue("shipagentCompanyId")) {
                return order;
            }
        }
        return null;
    }

    /** The order as the viewer sees it: status name and what the viewer may do with it. */
    static JSONObject view(JSONObject order, JSONObject viewer) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(order);
        int status = order.getIntValue("approvalStatus");
        copy.put("approvalStatusName", STATUS_NAMES[status]);
        copy.put("agentLatestStatusName", STATUS_NAMES[status]);
        copy.put("isCanAudit", status == 0 && can(viewer, "audit"));
        copy.put("isCanClose", status == 1);
        copy.put("isCanRestAudit", status == 2);
        copy.put("isCanTransfer", status == 1 && isAdmin(viewer));
        copy.put("isCanEdit", status == 1);
        copy.put("isMyAgentOrder", viewer.getString("ID").equals(order.getString("agentId")));
        return copy;
    }

    private static List<JSONObject> list(HaixunServer server, HaixunServer.Request request, boolean history) {
        JSONObject user = request.session.user;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : server.agentOrders) {
            int status = order.getIntValue("approvalStatus");
            boolean keep = order.getIntValue("companyId") == user.getIntValue("shipagentCompanyId")
                    && (history == (status >= 2))
                    && (!"1".equals(request.param("type")) || user.getString("ID").equals(order.getString("agentId")))
                    && (order.getString("shipName") + order.getString("agentOrderSn")).contains(request.param("keyword"));
            for (String filter : FILTERS) {
                if (!request.param(filter).isEmpty()
                        && !Arrays.asList(request.param(filter).split(",")).contains(order.getString(filter))) {
                    keep = false;
                }
            }
            if (keep) {
                found.add(view(order, user));
            }
        }
        found.sort((a, b) -> a.getString("isTop").equals(b.getString("isTop"))
                ? b.getIntValue("id") - a.getIntValue("id") : "true".equals(a.getString("isTop")) ? -1 : 1);
        return found;
    }

    private static JSONObject change(HaixunServer server, HaixunServer.Request request, int from, int to, String message) {
        JSONObject order = order(server, request, request.param("id"));
        if (order == null) {
            return result(FAIL, "委托不存在", null);
        }
        if (order.getIntValue("approvalStatus") != from) {
            return result(FAIL, "委托当前状态不能" + message, null);
        }
        order.put("approvalStatus", String.valueOf(to));
        order.put("updatetime", System.currentTimeMillis());
        return result(HaixunServer.OK, message + "成功", null);
    }

    private static JSONObject noPermission() {
        JSONObject data = new JSONObject();
        data.put("businessCode", 40);
        JSONObject answer = result(BUSINESS, "没有权限", data);
        answer.put("businessCode", 40);
        return answer;
    }

    static void register(final HaixunServer server) {
        server.on("/after/sa/agentOrder/data", request -> {
            if (request.params.containsKey("shipName")) {
                return shipOwnerOrders(server, request);
            }
            List<JSONObject> found = list(server, request, false);
            int size = request.intParam("pageSize", 20);
            JSONObject page = HaixunServer.page(found, request.intParam("currPage", 1), size);
            return page;
        });
        server.on("/after/sa/agentOrder/save", request -> save(server, request));
        server.on("/after/sa/agentOrder/get", request -> {
            for (JSONObject order : server.agentOrders) {
                if (order.getString("id").equals(request.param("id"))
                        && request.session.user.getString("ID").equals(order.getString("shipownerId"))) {
                    JSONObject copy = view(order, request.session.user);
                    copy.put("agentOrderTime", order.getLongValue("createdAt"));
                    copy.put("agentOrderTypeName", name(server, "/after/comm/dic/agentOrderType", order.getString("agentOrderType")));
                    copy.put("agentOrderStatusName", copy.getString("agentLatestStatusName"));
                    return ok(copy);
                }
            }
            return result(FAIL, "委托不存在", null);
        });
        server.on("/after/sa/agentOrder/top", request -> {
            JSONObject order = order(server, request, request.param("id"));
            order.put("isTop", "true");
            return result(HaixunServer.OK, "置顶成功", null);
        });
        server.on("/after/sa/agentOrder/cancleTop", request -> {
            JSONObject order = order(server, request, request.param("id"));
            order.put("isTop", "false");
            return result(HaixunServer.OK, "已取消置顶", null);
        });
        server.on("/after/sa/agentOrder/simpleSearch", request -> {
            JSONArray history = request.session.user.getJSONArray("searchHistory");
            if (history == null) {
                history = new JSONArray();
                request.session.user.put("searchHistory", history);
            }
            history.remove(request.param("keyword"));
            history.add(0, request.param("keyword"));
            List<JSONObject> ships = new ArrayList<>();
            for (JSONObject order : list(server, request, false)) {
                JSONObject ship = new JSONObject(true);
                ship.put("id", order.getIntValue("id"));
                ship.put("shipNameCn", order.getString("shipName"));
                ships.add(ship);
            }
            return HaixunServer.page(ships, request.intParam("pageNum", 1), request.intParam("pageSize", 100));
        });
        server.on("/after/sa/agentOrder/findHistorySearchKeyword", request -> {
            JSONArray history = request.session.user.getJSONArray("searchHistory");
            return ok(history == null ? new JSONArray() : history);
        });
        server.on("/after/sa/agentOrder/deleteAllHistorySearchKeyword", request -> {
            request.session.user.remove("searchHistory");
            return ok(null);
        });
        server.on("/after/sa/agentOrder/getAgentOrderHistoryLabels", request -> {
            JSONObject tabs = new JSONObject(true);
            tabs.put("paramName", "approvalStatus");
            tabs.put("labelData", JSON.parseArray("[{\"id\":\"3\",\"name\":\"已关闭\"},{\"id\":\"2\",\"name\":\"已拒绝\"}]"));
            return ok(tabs.toJSONString());
        });
        server.on("/after/sa/agentOrder/historyData", request -> can(request.session.user, "history")
                ? HaixunServer.page(list(server, request, true), request.intParam("currPage", 1), request.intParam("pageSize", 20))
                : noPermission());
        server.on("/after/sa/agentOrder/detail", request -> detail(server, request));
        server.on("/after/sa/agentOrder/edit", request -> detail(server, request));
        server.on("/after/sa/agentOrder/agreeEntrust", request -> {
            JSONObject order = order(server, request, request.param("id"));
            if (order != null && !can(request.session.user, "audit")) {
                return noPermission();
            }
            if (order != null && order.getString("agentId") == null) {
                order.put("agentId", request.session.user.getString("ID"));
            }
            return change(server, request, 0, 1, "同意委托");
        });
        server.on("/after/sa/agentOrder/refuseEntrust", request -> {
            if (request.param("approvalComments").isEmpty()) {
                return result(FAIL, "请输入拒绝理由", null);
            }
            JSONObject order = order(server, request, request.param("id"));
            if (order != null && order.getIntValue("approvalStatus") == 0) {
                order.put("approvalComments", request.param("approvalComments"));
            }
            return change(server, request, 0, 2, "拒绝委托");
        });
        server.on("/after/sa/agentOrder/closeEntrust", request -> change(server, request, 1, 3, "关闭委托"));
        server.on("/after/sa/agentOrder/reSetAudit", request -> change(server, request, 2, 0, "重新提交"));
        server.on("/after/sa/agentOrder/transfer", request -> {
            JSONObject order = order(server, request, request.param("id"));
            JSONObject member = server.findUser("ID", request.param("shipAgentId"));
            if (order == null || member == null
                    || member.getIntValue("shipagentCompanyId") != request.session.user.getIntValue("shipagentCompanyId")) {
                return result(FAIL, "不能转交给该成员", null);
            }
            order.put("agentId", member.getString("ID"));
            order.put("updatetime", System.currentTimeMillis());
            return result(HaixunServer.OK, "转交成功", null);
        });
        server.on("/after/shipAgent/findPermissionMember", request -> {
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject user : server.users) {
                if (user.getIntValue("shipagentCompanyId") == request.session.user.getIntValue("shipagentCompanyId")
                        && "1".equals(user.getString("isJoinCompanySuccess"))) {
                    JSONObject member = new JSONObject(true);
                    member.put("id", user.getString("ID"));
                    member.put("fullName", user.getString("fullName"));
                    members.add(member);
                }
            }
            JSONObject page = HaixunServer.page(members, request.intParam("pageNum", 1), request.intParam("pageSize", 20));
            page.put("data", page.getJSONArray("data").toJSONString());
            return page;
        });
        server.on("/after/main/joinShipAgentCompany", request -> {
            JSONObject user = request.session.user;
            if ("1".equals(user.getString("isJoinCompanySuccess"))) {
                return result(FAIL, "您已加入公司", null);
            }
            user.put("joinCompanyId", request.param("shipAgentCompanyId"));
            user.put("isNeedJoinCompany", "0");
            user.put("isJoinCompanyFail", "0");
            user.put("joinCompanyStatusName", "审核中");
            user.put("joinCompanyStatusMsg", "已提交加入申请，请等待公司管理员审核");
            return result(HaixunServer.OK, "申请已提交", null);
        });
        server.on("/after/shipAgentCompany/add", request -> {
            if (request.param("name").isEmpty() || request.param("businessLicenceImage").isEmpty()) {
                return result(FAIL, "请填写公司名称并上传营业执照", null);
            }
            JSONObject company = new JSONObject(true);
            company.put("id", server.companies.size() + 1);
            company.put("name", request.param("name"));
            company.put("portId", request.param("portId"));
            // the app sends the uploaded file names each followed by a comma
            company.put("businessLicenceImage", request.param("businessLicenceImage").replaceAll(",+$", ""));
            server.companies.add(company);
            server.joinCompany(request.session.user, company.getIntValue("id"), true);
            return result(HaixunServer.OK, "公司已创建", null);
        });
    }

    /** A ship owner's own orders, as the ship owner's list reads them: a page object with times in ms. */
    private static JSONObject shipOwnerOrders(HaixunServer server, HaixunServer.Request request) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : server.agentOrders) {
            if (request.session.user.getString("ID").equals(order.getString("shipownerId"))
                    && order.getString("shipName").contains(request.param("shipName"))) {
                JSONObject copy = view(order, request.session.user);
                copy.put("agentOrderTime", order.getLongValue("createdAt"));
                mine.add(0, copy);
            }
        }
        JSONObject page = HaixunServer.page(mine, request.intParam("currPage", 1), 20);
        JSONObject data = new JSONObject(true);
        data.put("data", page.get("data"));
        data.put("totalPages", page.get("totalPages"));
        return ok(data);
    }

    /** A ship owner entrusts a new order to the company at its loading port, or a member edits one. */
    private static JSONObject save(HaixunServer server, HaixunServer.Request request) {
        JSONObject order = order(server, request, request.param("id"));
        if (order != null) {
            for (String field : request.params.keySet()) {
                if (!field.equals("id")) {
                    order.put(field, request.param(field));
                }
            }
            order.put("updatetime", System.currentTimeMillis());
            return result(HaixunServer.OK, "保存成功", null);
        }
        JSONObject company = null;
        for (JSONObject candidate : server.companies) {
            if (candidate.getString("portId").equals(request.param("loadPortId"))) {
                company = candidate;
            }
        }
        if (company == null) {
            return result(FAIL, "该港口暂无船代公司", null);
        }
        JSONObject ship = null;
        for (JSONObject candidate : server.ships) {
            if (candidate.getString("id").equals(request.param("shipId"))) {
                ship = candidate;
            }
        }
        JSONObject created = server.addAgentOrder(company.getIntValue("id"), ship == null ? "" : ship.getString("shipNameCn"),
                request.param("voyageNumber"));
        created.put("shipownerId", request.session.user.getString("ID"));
        created.put("createdAt", System.currentTimeMillis());
        for (String field : new String[]{"agentOrderType", "cargoId", "cargoVolume", "estimatedArrivalTime", "contactName", "contactPhone",
                "invoiceTitle", "comments"}) {
            created.put(field, request.param(field));
        }
        created.put("loadPortName", name(server, "/view/comm/data/port", request.param("loadPortId")));
        created.put("unloadPortName", name(server, "/view/comm/data/port", request.param("unloadPortId")));
        created.put("cargoName", name(server, "/after/comm/data/cargo", request.param("cargoId")));
        return result(HaixunServer.OK, "委托已提交", null);
    }

    static String name(HaixunServer server, String dictionary, String id) {
        for (Object item : server.data.getJSONObject("dictionaries").getJSONArray(dictionary)) {
            if (((JSONObject) item).getString("id").equals(id)) {
                return ((JSONObject) item).getString("name");
            }
        }
        return "";
    }

    private static JSONObject detail(HaixunServer server, HaixunServer.Request request) {
        JSONObject order = order(server, request, request.param("id"));
        if (order == null) {
            return result(FAIL, "委托不存在", null);
        }
        JSONObject seen = view(order, request.session.user);
        for (String status : new String[]{"formalitiesReportStatus", "berthingPlanStatus", "berthingStatus", "cargoHandleStatus"}) {
            if (order.containsKey(status)) {
                seen.put(status + "Name", name(server, "/view/comm/dic/" + status, order.getString(status)));
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("data", seen);
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("shipName", order.getString("shipName"));
        dynamic.put("navStatusName", "在航");
        detail.put("dynamic", dynamic);
        detail.put("terminals", server.data.getJSONObject("dictionaries").getJSONArray("/view/comm/data/terminal"));
        detail.put("berthingPlanStatuss", server.data.getJSONObject("dictionaries").getJSONArray("/view/comm/dic/berthingPlanStatus"));
        detail.put("cargoHandleStatuss", server.data.getJSONObject("dictionaries").getJSONArray("/view/comm/dic/cargoHandleStatus"));
        detail.put("formalitiesReportStatuss", server.data.getJSONObject("dictionaries").getJSONArray("/view/comm/dic/formalitiesReportStatus"));
        return ok(detail.toJSONString());
    }
}
