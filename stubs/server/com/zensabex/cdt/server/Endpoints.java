// Stand-in for the app's own HTTP API server: the endpoints that the app's jobs call, each computed
// from the server's state and the request.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class Endpoints {
    private Endpoints() {
    }

    /** An account as the app sees it: everything but the password. */
    static JSONObject publicUser(JSONObject user) {
        if (user == null) {
            return null;
        }
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("password");
        return copy;
    }

    static void register(final HaixunServer server) {
        server.on("/view/welcome", request -> {
            JSONObject info = new JSONObject(true);
            info.put("isNeedLogin", request.session.user == null);
            info.put("isNeedAuthCode", request.session.failedLogins >= 3 ? "1" : "0");
            info.put("adList", server.data.getJSONArray("adList"));
            info.put("userData", publicUser(request.session.user));
            return ok(info);
        });
        server.on("/view/checkVersion", request -> {
            JSONObject version = server.data.getJSONObject("version");
            boolean newer = version.getIntValue("versionNumber") > request.intParam("versionNumber", 0);
            return result(HaixunServer.OK, newer ? "发现新版本" : "已是最新版本", newer ? version : null);
        });
        server.onPrefix("/view/updateCid/", request -> {
            request.session.cid = request.path.substring("/view/updateCid/".length());
            if (request.session.user != null) {
                request.session.user.put("cid", request.session.cid);
            }
            return ok(null);
        });
        server.on("/view/login/logout", request -> {
            request.session.user = null;
            return ok(null);
        });
        server.on("/after/sa/agentOrder/getInitData", request -> ok(new JSONObject()));
        server.on("/after/sa/agentOrder/agentOrderFilter", request -> ok(server.data.getJSONArray("agentOrderFilter")));
        // the history screen's tabs are the statuses: its drawer holds the other groups
        server.on("/after/sa/agentOrder/agentOrderFilterNoStatus", request -> {
            JSONArray groups = new JSONArray();
            for (Object group : server.data.getJSONArray("agentOrderFilter")) {
                if (!"approvalStatus".equals(((JSONObject) group).getString("paramName"))) {
                    groups.add(group);
                }
            }
            return ok(groups);
        });
        server.on("/after/msg/index", request -> {
            int system = 0;
            int personal = 0;
            for (JSONObject message : server.messages) {
                if (message.getIntValue("userId") == request.session.user.getIntValue("ID") && message.getIntValue("msgStatus") == 0) {
                    if (message.getIntValue("msgType") == 1) {
                        system++;
                    } else {
                        personal++;
                    }
                }
            }
            JSONObject counts = new JSONObject(true);
            counts.put("systemMsgUnReadNum", system);
            counts.put("privateMsgUnReadNum", personal);
            return ok(counts);
        });
    }
}
