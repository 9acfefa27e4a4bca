// Stand-in for the app's own HTTP API server: the account's messages and the reference lists that
// the pickers ask for.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    private static List<JSONObject> mine(HaixunServer server, HaixunServer.Request request, int msgType) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject message : server.messages) {
            if (message.getIntValue("userId") == request.session.user.getIntValue("ID")
                    && (msgType == 0 || message.getIntValue("msgType") == msgType)) {
                list.add(message);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The items whose name holds the "name" parameter and that belong to the given parent ids. */
    static JSONArray filter(List<?> items, HaixunServer.Request request) {
        JSONArray found = new JSONArray();
        for (Object item : items) {
            JSONObject entry = (JSONObject) item;
            boolean keep = entry.getString("name").contains(request.param("name"));
            for (String parent : new String[]{"portId", "terminalId"}) {
                if (!request.param(parent).isEmpty() && !request.param(parent).equals(entry.getString(parent))) {
                    keep = false;
                }
            }
            if (keep) {
                found.add(entry);
            }
        }
        return found;
    }

    static void register(final HaixunServer server) {
        server.on("/after/msg/internalMsgTypeData", request -> {
            JSONArray types = new JSONArray();
            for (Object item : server.data.getJSONArray("msgTypes")) {
                JSONObject type = new JSONObject((JSONObject) item);
                List<JSONObject> list = mine(server, request, type.getIntValue("id"));
                int unread = 0;
                for (JSONObject message : list) {
                    unread += message.getIntValue("msgStatus") == 0 ? 1 : 0;
                }
                type.put("unReadNum", unread);
                type.put("subtitle", list.isEmpty() ? "暂无消息" : list.get(0).getString("msgTitle"));
                type.put("msgLatestTime", list.isEmpty() ? "" : list.get(0).getString("releaseTime"));
                types.add(type);
            }
            return ok(types);
        });
        server.on("/after/msg/systemMsgData", request -> HaixunServer.page(
                mine(server, request, request.intParam("msgType", 0)), request.intParam("currPage", 1), request.intParam("pageSize", 20)));
        server.on("/after/msg/systemMsgDetail", request -> {
            for (JSONObject message : mine(server, request, 0)) {
                if (message.getString("id").equals(request.param("id"))) {
                    message.put("msgStatus", 1);
                    message.put("readTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                    return ok(message);
                }
            }
            return result(FAIL, "消息不存在", null);
        });
        for (Map.Entry<String, Object> dictionary : server.data.getJSONObject("dictionaries").entrySet()) {
            final JSONArray items = (JSONArray) dictionary.getValue();
            server.on(dictionary.getKey(), request -> ok(filter(items, request)));
        }
        server.on("/after/shipAgentCompany/data", request -> ok(filter(server.companies, request)));
        server.on("/view/index", request -> ok(server.data.getJSONArray("homeModules")));
        server.on("/view/cms/tonnetData", request -> {
            List<Object> news = new ArrayList<>(server.data.getJSONArray("news"));
            Collections.reverse(news);
            return HaixunServer.page(news, request.intParam("currPage", 1), request.intParam("pageSize", 10));
        });
        server.on("/view/comm/data/terminalBerthingDynamicDetails", request -> {
            List<Object> found = new ArrayList<>();
            for (Object item : server.data.getJSONArray("berthDynamics")) {
                JSONObject berth = (JSONObject) item;
                if (berth.getString("terminalId").equals(request.param("terminalId"))
                        && berth.getString("berthingDateTime").compareTo(request.param("berthingTimeStart")) >= 0) {
                    found.add(berth);
                }
            }
            return HaixunServer.page(found, request.intParam("currPage", 1), request.intParam("pageSize", 10));
        });
    }
}
