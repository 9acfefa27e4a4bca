// Stand-in for the app's own HTTP API server: the company team (members, join requests, the admin
// role, member permissions) and invitations.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.zensabex.cdt.server.Endpoints.publicUser;
import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class TeamEndpoints {
    /** The permissions an admin can give a member: code and name. */
    static final String[][] PERMISSIONS = {{"audit", "审核委托"}, {"history", "历史委托"}, {"quote", "询价报价"}};

    private TeamEndpoints() {
    }

    private static boolean admin(JSONObject user) {
        return "1".equals(user.getString("isCompanyAdmin"));
    }

    private static List<JSONObject> members(HaixunServer server, JSONObject of) {
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject user : server.users) {
            if ("1".equals(user.getString("isJoinCompanySuccess"))
                    && user.getIntValue("shipagentCompanyId") == of.getIntValue("shipagentCompanyId")) {
                members.add(user);
            }
        }
        return members;
    }

    private static List<JSONObject> applicants(HaixunServer server, JSONObject of) {
        List<JSONObject> applicants = new ArrayList<>();
        for (JSONObject user : server.users) {
            if (of.getString("shipagentCompanyId").equals(user.getString("joinCompanyId"))
                    && !"1".equals(user.getString("isJoinCompanySuccess")) && !"1".equals(user.getString("isJoinCompanyFail"))) {
                applicants.add(user);
            }
        }
        return applicants;
    }

    /** A member as the team screens read it. */
    private static JSONObject member(JSONObject user, JSONObject viewer) {
        JSONObject row = publicUser(user);
        row.put("id", user.getString("ID"));
        row.put("isSelf", user == viewer ? "1" : "0");
        row.put("isButton", admin(viewer) && user != viewer ? "1" : "0");
        JSONArray icons = new JSONArray();
        JSONArray granted = user.getJSONArray("permissions");
        for (String[] permission : PERMISSIONS) {
            if (admin(user) || (granted != null && granted.contains(permission[0]))) {
                JSONObject icon = new JSONObject();
                icon.put("name", permission[1]);
                icons.add(icon);
            }
        }
        row.put("permissionIcons", icons);
        return row;
    }

    private static JSONObject inCompany(HaixunServer server, HaixunServer.Request request, String id) {
        JSONObject other = server.findUser("ID", id);
        return other != null && members(server, request.session.user).contains(other) ? other : null;
    }

    static void register(final HaixunServer server) {
        server.on("/after/shipAgent/data", request -> {
            JSONObject me = request.session.user;
            List<JSONObject> rows = new ArrayList<>();
            if (request.params.containsKey("isApply")) {
                for (JSONObject user : applicants(server, me)) {
                    rows.add(member(user, me));
                }
                return HaixunServer.page(rows, request.intParam("currPage", 1), request.intParam("pageSize", 20));
            }
            for (JSONObject user : members(server, me)) {
                if ((user.getString("fullName") + user.getString("mobile")).contains(request.param("keyword"))) {
                    rows.add(member(user, me));
                }
            }
            JSONObject page = HaixunServer.page(rows, request.intParam("currPage", 1), request.intParam("pageSize", 20));
            page.put("data", page.getJSONArray("data").toJSONString());
            return page;
        });
        server.on("/after/shipAgent/throughInitData", request -> {
            JSONObject me = request.session.user;
            JSONObject through = new JSONObject(true);
            through.put("waitingAuditNum", applicants(server, me).size());
            through.put("companyName", me.getString("shipagentCompanyName"));
            through.put("isCompanyAdmin", me.getString("isCompanyAdmin"));
            for (JSONObject user : members(server, me)) {
                if (admin(user)) {
                    JSONObject info = new JSONObject(true);
                    info.put("id", user.getString("ID"));
                    info.put("mobile", user.getString("mobile"));
                    info.put("fullName", user.getString("fullName"));
                    through.put("teamManager", info);
                }
            }
            return ok(through);
        });
        server.on("/after/shipAgent/companyTeamInitData", request -> {
            JSONObject team = new JSONObject(true);
            List<JSONObject> members = members(server, request.session.user);
            team.put("teamMemberNum", String.valueOf(members.size()));
            for (JSONObject user : members) {
                if (admin(user)) {
                    team.put("teamManagerName", user.getString("fullName"));
                }
            }
            return ok(team.toJSONString());
        });
        server.on("/after/shipAgent/get", request -> {
            JSONObject other = inCompany(server, request, request.param("id"));
            if (other == null) {
                return result(FAIL, "成员不存在", null);
            }
            // The detail screen reads isCompanyAdmin as whether the viewer is the admin.
            JSONObject row = member(other, request.session.user);
            row.put("isCompanyAdmin", request.session.user.getString("isCompanyAdmin"));
            return ok(row.toJSONString());
        });
        server.on("/after/shipAgent/agreeJoinCompany", request -> {
            JSONObject applicant = server.findUser("ID", request.param("id"));
            if (!admin(request.session.user) || applicant == null || !applicants(server, request.session.user).contains(applicant)) {
                return result(FAIL, "不能处理该申请", null);
            }
            server.joinCompany(applicant, request.session.user.getIntValue("shipagentCompanyId"), false);
            applicant.put("joinCompanyStatusName", "审核通过");
            return result(HaixunServer.OK, "已同意加入", null);
        });
        server.on("/after/shipAgent/refuseJoinCompany", request -> {
            JSONObject applicant = server.findUser("ID", request.param("id"));
            if (!admin(request.session.user) || applicant == null || !applicants(server, request.session.user).contains(applicant)) {
                return result(FAIL, "不能处理该申请", null);
            }
            applicant.put("isJoinCompanyFail", "1");
            applicant.put("joinCompanyStatusName", "审核未通过");
            return result(HaixunServer.OK, "已拒绝加入", null);
        });
        server.on("/after/shipAgent/handoverManage", request -> {
            JSONObject other = inCompany(server, request, request.param("newAdminId"));
            if (!admin(request.session.user) || other == null || other == request.session.user) {
                return result(FAIL, "不能转让给该成员", null);
            }
            other.put("isCompanyAdmin", "1");
            request.session.user.put("isCompanyAdmin", "0");
            return result(HaixunServer.OK, "管理员已转让", publicUser(request.session.user));
        });
        server.on("/after/shipAgent/removeMember", request -> {
            JSONObject other = inCompany(server, request, request.param("memberId"));
            if (!admin(request.session.user) || other == null || other == request.session.user) {
                return result(FAIL, "不能移除该成员", null);
            }
            other.put("isJoinCompanySuccess", "0");
            other.put("isNeedJoinCompany", "1");
            other.remove("shipagentCompanyId");
            return result(HaixunServer.OK, "成员已移除", publicUser(request.session.user));
        });
        server.on("/after/shipAgent/quitCompany", request -> {
            JSONObject me = request.session.user;
            if (admin(me)) {
                return result(FAIL, "管理员请先转让管理员后再退出", null);
            }
            me.put("isJoinCompanySuccess", "0");
            me.put("isNeedJoinCompany", "1");
            me.remove("shipagentCompanyId");
            me.remove("joinCompanyId");
            return result(HaixunServer.OK, "已退出公司", null);
        });
        server.on("/after/shipAgent/getPermissions", request -> {
            JSONObject other = inCompany(server, request, request.param("shipAgentId"));
            if (other == null) {
                return result(FAIL, "成员不存在", null);
            }
            JSONArray list = new JSONArray();
            JSONArray granted = other.getJSONArray("permissions");
            for (int i = 0; i < PERMISSIONS.length; i++) {
                JSONObject permission = new JSONObject(true);
                permission.put("id", i + 1);
                permission.put("permissionCode", PERMISSIONS[i][0]);
                permission.put("name", PERMISSIONS[i][1]);
                permission.put("isOpen", granted != null && granted.contains(PERMISSIONS[i][0]));
                list.add(permission);
            }
            JSONObject info = new JSONObject(true);
            info.put("shipAgentId", other.getIntValue("ID"));
            info.put("shipAgentPermissionList", list);
            return ok(info);
        });
        server.on("/after/shipAgent/setPermissions", request -> {
            JSONObject other = inCompany(server, request, request.param("shipAgentId"));
            if (!admin(request.session.user) || other == null) {
                return result(FAIL, "没有权限设置", null);
            }
            JSONArray granted = other.getJSONArray("permissions");
            if (granted == null) {
                granted = new JSONArray();
                other.put("permissions", granted);
            }
            granted.remove(request.param("permissionCode"));
            if (Boolean.parseBoolean(request.param("isOpen"))) {
                granted.add(request.param("permissionCode"));
            }
            return result(HaixunServer.OK, "设置成功", null);
        });
        server.on("/after/shipAgent/getMobileStatus", request -> {
            JSONArray statuses = new JSONArray();
            for (String mobile : request.param("mobiles").split(",")) {
                JSONObject user = server.findUser("mobile", mobile);
                boolean member = user != null && members(server, request.session.user).contains(user);
                JSONObject status = new JSONObject(true);
                status.put("mobile", mobile);
                status.put("isCanActive", member ? "false" : "true");
                status.put("statusName", member ? "已加入" : "邀请");
                statuses.add(status);
            }
            return ok(statuses.toJSONString());
        });
        server.on("/after/shipAgent/inviteMember", request -> {
            if (request.param("name").isEmpty() || request.param("mobile").isEmpty()) {
                return result(FAIL, "请填写姓名和手机号", null);
            }
            JSONObject user = server.findUser("mobile", request.param("mobile"));
            if (user != null && members(server, request.session.user).contains(user)) {
                return result(FAIL, "该手机号已是公司成员", null);
            }
            return result(HaixunServer.OK, "邀请已发送", "http://127.0.0.1:" + HaixunServer.PORT
                    + "/invite?company=" + request.session.user.getString("shipagentCompanyId") + "&mobile=" + request.param("mobile"));
        });
    }
}
