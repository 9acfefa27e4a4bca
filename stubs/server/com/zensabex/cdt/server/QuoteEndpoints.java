// Stand-in for the app's own HTTP API server: enquiries sent to the account's company and the
// quotes its members give, with earlier quotes kept as history to copy from.
package com.zensabex.cdt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;

import static com.zensabex.cdt.server.HaixunServer.FAIL;
import static com.zensabex.cdt.server.HaixunServer.ok;
import static com.zensabex.cdt.server.HaixunServer.result;

final class QuoteEndpoints {
    static final String[] FEES = {"berthingFee", "pilotageFee", "towageFee", "oilBoomFee", "cleanUpCost", "garbageFees",
            "shipAgentFee", "portConstructionFee", "cargoDues"};
    private static final String[] STATUS_NAMES = {"待报价", "已报价"};

    private QuoteEndpoints() {
    }

    private static JSONObject enquiry(HaixunServer server, HaixunServer.Request request, String id) {
        for (JSONObject enquiry : server.enquiries) {
            if (enquiry.getString("id").equals(id)
                    && enquiry.getIntValue("companyId") == request.session.user.getIntValue("shipagentCompanyId")) {
                return enquiry;
            }
        }
        return null;
    }

    private static JSONObject row(JSONObject enquiry) {
        JSONObject row = new JSONObject(true);
        row.putAll(enquiry);
        row.put("agentOrderOffersLatestStatusName", STATUS_NAMES[enquiry.getIntValue("status")]);
        row.put("time", enquiry.getString("enquiryTime"));
        return row;
    }

    /** The fee fields of a quote as the edit screen reads them: texts, with the running total. */
    private static JSONObject editView(JSONObject enquiry, JSONObject fees) {
        JSONObject edit = new JSONObject(true);
        edit.put("shipName", enquiry.getString("shipName"));
        edit.put("cargoVolume", enquiry.getString("cargoVolume"));
        edit.put("isCanLoadHistory", "1");
        for (String fee : FEES) {
            edit.put(fee, fees == null ? "" : fees.getString(fee));
        }
        edit.put("otherCosts", fees == null ? "" : fees.getString("otherCosts"));
        edit.put("otherCostsDescribe", fees == null ? new JSONArray() : fees.getJSONArray("otherCostsDescribe"));
        edit.put("totalCost", fees == null ? "0" : fees.getString("totalCost"));
        return edit;
    }

    static void register(final HaixunServer server) {
        server.on("/after/agentOrder/offers/data", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = server.enquiries.size() - 1; i >= 0; i--) {
                JSONObject enquiry = server.enquiries.get(i);
                if (enquiry.getIntValue("companyId") == request.session.user.getIntValue("shipagentCompanyId")
                        && enquiry.getIntValue("status") == request.intParam("agentOrderOffersLatestStatus", 0)
                        && enquiry.getString("shipName").contains(request.param("keyword"))) {
                    rows.add(row(enquiry));
                }
            }
            JSONObject page = HaixunServer.page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
            page.put("data", page.getJSONArray("data").toJSONString());
            return page;
        });
        server.on("/after/agentOrder/offers/detail", request -> {
            JSONObject enquiry = enquiry(server, request, request.param("id"));
            if (enquiry == null) {
                return result(FAIL, "询价不存在", null);
            }
            JSONObject detail = row(enquiry);
            JSONObject quote = enquiry.getJSONObject("quote");
            if (quote != null) {
                detail.putAll(quote);
            }
            detail.put("isFinishQuote", quote != null ? "1" : "0");
            detail.put("isCanEdit", enquiry.getBooleanValue("closed") ? "0" : "1");
            detail.put("warningMsg", enquiry.getBooleanValue("closed") ? "该询价已关闭，报价不能再修改" : null);
            detail.put("shipAgentCompanyName", request.session.user.getString("shipagentCompanyName"));
            JSONObject offerer = quote == null ? null : server.findUser("ID", quote.getString("offerer"));
            detail.put("offererName", offerer == null ? null : offerer.getString("fullName"));
            // the extra cost rows stand under the quote and at the top level: written out twice, not as $ref
            return ok(JSON.toJSONString(detail, SerializerFeature.DisableCircularReferenceDetect));
        });
        server.on("/after/agentOrder/offers/edit", request -> {
            JSONObject enquiry = enquiry(server, request, request.param("id"));
            return enquiry == null ? result(FAIL, "询价不存在", null) : ok(editView(enquiry, enquiry.getJSONObject("quote")).toJSONString());
        });
        server.on("/after/agentOrder/offers/getHistoryOffers", request -> {
            // id is the earlier quote to copy, editId the enquiry being quoted
            JSONObject enquiry = enquiry(server, request, request.param("editId"));
            JSONObject earlier = enquiry(server, request, request.param("id"));
            if (enquiry == null || earlier == null || earlier.getJSONObject("quote") == null) {
                return result(FAIL, "历史报价不存在", null);
            }
            return ok(editView(enquiry, earlier.getJSONObject("quote")).toJSONString());
        });
        server.on("/after/agentOrder/offers/historyData", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject enquiry : server.enquiries) {
                if (enquiry.getIntValue("companyId") == request.session.user.getIntValue("shipagentCompanyId")
                        && enquiry.getJSONObject("quote") != null
                        && enquiry.getString("shipName").contains(request.param("keyword"))) {
                    rows.add(row(enquiry));
                }
            }
            JSONObject page = HaixunServer.page(rows, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
            page.put("data", page.getJSONArray("data").toJSONString());
            return page;
        });
        server.on("/after/agentOrder/offers/save", request -> {
            JSONObject enquiry = enquiry(server, request, request.param("id"));
            if (enquiry == null) {
                return result(FAIL, "询价不存在", null);
            }
            if (enquiry.getBooleanValue("closed")) {
                return result(FAIL, "该询价已不能报价", null);
            }
            JSONObject quote = new JSONObject(true);
            double total = 0;
            for (String fee : FEES) {
                double value = Double.parseDouble(request.param(fee).isEmpty() ? "0" : request.param(fee));
                quote.put(fee, value);
                total += value;
            }
            JSONArray others = request.param("otherCostsDescribe").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("otherCostsDescribe"));
            for (Object other : others) {
                total += ((JSONObject) other).getDoubleValue("cost");
            }
            quote.put("otherCosts", Double.parseDouble(request.param("otherCosts").isEmpty() ? "0" : request.param("otherCosts")));
            quote.put("otherCostsDescribe", others);
            quote.put("totalCost", total);
            quote.put("offerer", request.session.user.getString("ID"));
            quote.put("offersTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            enquiry.put("quote", quote);
            enquiry.put("status", 1);
            return result(HaixunServer.OK, "报价成功", null);
        });
    }
}
