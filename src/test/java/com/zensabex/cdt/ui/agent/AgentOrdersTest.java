/*
 * Runs the agency features against the simulated server: joining or creating a company, the order
 * lists on the main screen, search history, the history screen, and the order detail actions. Most
 * tests begin with member, which logs in a user and adds them to company 1, then seed orders with
 * addAgentOrder and open a screen. The screens load their data asynchronously, so checks repeat
 * through idleUntil. Results are then read back from the server's JSON objects, which the tests
 * keep references to and sometimes change directly to set up a state. Picker screens are skipped
 * by handing results straight to onActivityResult under each screen's request code.
 */
package com.zensabex.cdt.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.NoPermissionActivity;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgentOrdersTest extends AppTestCase {

    /**
     * The flag decides whether the user joins as company admin; admin members see the agree,
     * refuse and edit actions used in the detail tests.
     */
    private JSONObject member(String mobile, boolean admin) throws Exception {
        JSONObject user = loginAs(mobile, true);
        server.joinCompany(user, 1, admin);
        return user;
    }

    /**
     * Builds the result a search picker returns: a Dic1Model under SearchActivity.EXTRA_RESULT,
     * with the id and name the screen under test will save.
     */
    private static Intent picked(int id, String name) {
        Dic1Model model = new Dic1Model();
        model.id = id;
        model.name = name;
        return new Intent().putExtra(SearchActivity.EXTRA_RESULT, model);
    }

    /**
     * Looked up on every call, so it follows whichever fragment is in the main container at that
     * moment, including after the tab changes.
     */
    private ListView orderList(MainActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return (ListView) tab.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void joiningACompanySendsTheRequestAndShowsItsStatus() throws Exception {
        JSONObject user = loginAs("13400000001", false);
        user.put("isNeedEditPersionInfo", "0");
        JoinActivity activity = Robolectric.buildActivity(JoinActivity.class).setup().get();
        click(activity, R.id.btn_submit);
        // Submitting before a port is picked only shows the hint toast.
        assertEquals(activity.getString(R.string.join_portname_hint), ShadowToast.getTextOfLatestToast());

        Fragment join = activity.getSupportFragmentManager().findFragmentById(R.id.container_join);
        // Request codes 1003 and 1012 carry the port and company picks straight into the fragment,
        // which is where the join form keeps its choices.
        join.onActivityResult(1003, Activity.RESULT_OK, picked(1, "泉州港"));
        join.onActivityResult(1012, Activity.RESULT_OK, picked(1, "泉州船代有限公司"));
        click(activity, R.id.btn_submit);
        // The join is done once the server records company 1 on the user.
        idleUntil(() -> "1".equals(user.getString("joinCompanyId")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A freshly built main screen shows the pending join status it reads from the server.
        idleUntil(() -> "审核中".equals(((TextView) main.findViewById(R.id.txt_status)).getText().toString()));
    }

    @Test
    public void creatingACompanyUploadsTheLicenceAndMakesTheAccountItsAdmin() throws Exception {
        JSONObject user = loginAs("13400000002", false);
        AddCompanyActivity activity = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        activity.onActivityResult(1003, Activity.RESULT_OK, picked(3, "宁波港"));
        type(activity, R.id.et_add_company_name, "宁波船代");
        click(activity, R.id.add_compay_btn_submit);
        // A name and port without a licence photo are refused with a toast.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        java.io.File licence = new java.io.File(context.getCacheDir(), "licence.jpg");
        java.nio.file.Files.write(licence.toPath(), new byte[]{5, 6, 7});
        // Request code 1435 delivers the picked image as a file Uri; three bytes are enough, since
        // only the upload and the stored key are checked.
        activity.onActivityResult(1435, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(licence)));
        android.widget.Adapter photos = ((android.widget.AdapterView<?>) activity.findViewById(R.id.gv_images)).getAdapter();
        // uploaded once the app has the server's answer
        idleUntil(() -> ((com.zensabex.cdt.ui.account.perfect.ImageModel) photos.getItem(0)).status == 1);
        click(activity, R.id.add_compay_btn_submit);
        // The new company is the third entry, so it sits at index 2; its licence field must name a
        // file the server actually received.
        idleUntil(() -> server.companies.size() == 3);
        assertEquals("宁波船代", server.companies.get(2).getString("name"));
        assertTrue(server.files.containsKey(server.companies.get(2).getString("businessLicenceImage")));
        assertEquals("1", user.getString("isCompanyAdmin"));
    }

    @Test
    public void agencyTabListsTheCompanysOrdersAndPinsOne() throws Exception {
        JSONObject user = member("13400000003", false);
        server.addAgentOrder(1, "海丰1", "V1");
        // Of three orders, two belong to company 1, so the all tab shows 2; only the second is
        // assigned to this user, so the mine tab shows 1.
        server.addAgentOrder(1, "海丰2", "V2").put("agentId", user.getString("ID"));
        server.addAgentOrder(2, "别家船", "V9");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> orderList(activity).getAdapter() != null && orderList(activity).getAdapter().getCount() == 2);

        activity.getRadioGroup().check(R.id.rb_title_mine);
        idleUntil(() -> orderList(activity).getAdapter() != null && orderList(activity).getAdapter().getCount() == 1);
        ListView mine = orderList(activity);
        mine.measure(0, 0);
        // The pin button lives in a row view that exists only after layout.
        mine.layout(0, 0, 480, 1600);
        mine.getChildAt(0).findViewById(R.id.all_agent_top).performClick();
        // Pinning the single row in the mine tab marks the second order, index 1, as top.
        idleUntil(() -> "true".equals(server.agentOrders.get(1).getString("isTop")));
    }

    @Test
    public void theAgencyTabShowsOrdersToTapItsEntriesAndPullToRefresh() throws Exception {
        member("13400000011", false);
        server.addAgentOrder(1, "海丰1", "V1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> orderList(activity).getAdapter() != null && orderList(activity).getAdapter().getCount() == 1);
        // Lays out the whole window so that isShown and getHeight below reflect real sizes.
        layOut(activity.getWindow().getDecorView(), 800);
        android.view.View row = orderList(activity).getChildAt(0).findViewById(R.id.all_agent_ll);
        assertTrue(row.isShown() && row.getHeight() > 0);
        // The row title joins the ship name and voyage with two dashes.
        assertEquals("海丰1--V1", ((TextView) row.findViewById(R.id.all_agent_title)).getText().toString());
        row.performClick();
        assertEquals(AgentDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        android.view.View search = activity.findViewById(R.id.layout_search_bar);
        assertTrue(search.isShown() && search.getHeight() > 0);
        click(activity, R.id.layout_search_bar);
        assertEquals(AgentSearchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.layout_search_bar_saixuan);
        // the drawer slides in as frames are drawn
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            activity.getWindow().getDecorView().draw(frame);
            return ((android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.layout_drawable_meun)).isDrawerOpen(android.view.Gravity.END);
        });

        // a pull down on the list asks for page 1 again
        server.addAgentOrder(1, "海丰2", "V2");
        android.view.View refresh = activity.findViewById(R.id.refreshLayout);
        long now = android.os.SystemClock.uptimeMillis();
        // A drag at x 200 from y 100 down to y 400, 300 pixels, then release, which the refresh
        // layout treats as a pull down.
        for (int[] touch : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 100}, {android.view.MotionEvent.ACTION_MOVE, 400},
                {android.view.MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, touch[0], 200, touch[1], 0));
        }
        // The order added before the pull shows up only if page 1 was fetched again.
        idleUntil(() -> orderList(activity).getAdapter().getCount() == 2);
    }

    @Test
    public void theMainDrawerOpensTheFilterResultsWhoseDrawerHasItsGroups() throws Exception {
        member("13400000010", false);
        server.addAgentOrder(1, "海丰1", "V1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.zensabex.cdt.base.BaseListView mainDrawer = (com.zensabex.cdt.base.BaseListView) activity.findViewById(R.id.lv_drawer_menu);
        // The main drawer must have its two groups loaded and laid out before its confirm button
        // is pressed.
        idleUntil(() -> mainDrawer.getAdapter() != null && mainDrawer.getAdapter().getCount() == 2);
        mainDrawer.measure(0, 0);
        mainDrawer.layout(0, 0, 480, 1600);
        click(activity, R.id.btn_drawer_sure);
        // The results screen is built from the intent the confirm button started, so it gets the
        // filter the drawer built.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, nextStarted(activity)).setup().get();
        ListView list = (ListView) results.findViewById(R.id.lv_search_result);
        idleUntil(() -> list.getAdapter().getCount() == 1);
        com.zensabex.cdt.base.BaseListView drawer = (com.zensabex.cdt.base.BaseListView) results.findViewById(R.id.lv_search_result_drawer);
        idleUntil(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 2);
    }

    @Test
    public void searchSuggestsShipsKeepsTheHistoryAndDeletesIt() throws Exception {
        JSONObject user = member("13400000004", false);
        server.addAgentOrder(1, "海丰1", "V1");
        AgentSearchActivity activity = Robolectric.buildActivity(AgentSearchActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        type(activity, R.id.et_search_bar, "海丰");
        ListView suggestions = (ListView) activity.findViewById(R.id.lv_search);
        idleUntil(() -> suggestions.getAdapter().getCount() == 1);
        // Typing the keyword alone stores it as the first entry of the user's search history on
        // the server.
        assertEquals("海丰", user.getJSONArray("searchHistory").getString(0));
        click(activity, R.id.iv_delet_history);
        clickDialogButton("确定");
        // After the delete is confirmed in the dialog, the server user has no history array left.
        idleUntil(() -> user.getJSONArray("searchHistory") == null);
    }

    @Test
    public void historyNeedsThePermissionAndListsFinishedOrders() throws Exception {
        JSONObject user = member("13400000005", false);
        // Without the history permission the screen only forwards to NoPermissionActivity.
        server.addAgentOrder(1, "海丰3", "V3").put("approvalStatus", "3");
        AgentHistoryActivity refused = Robolectric.buildActivity(AgentHistoryActivity.class).setup().get();
        assertEquals(NoPermissionActivity.class.getName(), nextStarted(refused).getComponent().getClassName());

        // Granting the permission and adding a second closed order gives two orders with status 3;
        // setting type 1 on the second one alone lets a type filter split them.
        user.put("permissions", com.alibaba.fastjson.JSON.parseArray("[\"history\"]"));
        server.addAgentOrder(1, "海丰7", "V7").put("approvalStatus", "3");
        server.agentOrders.get(1).put("agentOrderType", "1");
        AgentHistoryActivity activity = Robolectric.buildActivity(AgentHistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_agent_history);
        idleUntil(() -> list.getAdapter().getCount() == 2);

        // the drawer holds the groups other than the status, and filters the list by them
        com.zensabex.cdt.base.BaseListView drawer = (com.zensabex.cdt.base.BaseListView) activity.findViewById(R.id.lv_agent_history_drawer);
        // The drawer holds one group, the order types, because the status group is left out.
        idleUntil(() -> drawer.getAdapter() != null && drawer.getAdapter().getCount() == 1);
        click(activity, R.id.btn_agent_history_filter);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 480, 1600);
        android.widget.GridView types = (android.widget.GridView) drawer.getChildAt(0).findViewById(R.id.gv_drawer_menu);
        types.measure(0, 0);
        types.layout(0, 0, 480, 400);
        // Ticks the second option in the type grid; the grid is laid out first so its child views
        // exist.
        types.getChildAt(1).findViewById(R.id.cb_drawer_item).performClick();
        // Laid out again so the drawer reflects the ticked box before the filter is applied.
        drawer.layout(0, 0, 480, 1600);
        click(activity, R.id.btn_agent_history_sure);
        // Applying the type filter narrows the list from 2 to 1.
        idleUntil(() -> list.getAdapter().getCount() == 1);
    }

    private AgentDetailActivity openDetail(String id) {
        AgentModel model = new AgentModel();
        model.id = id;
        // The detail screen is opened with only the id set on the model and a source extra naming
        // the main screen.
        return Robolectric.buildActivity(AgentDetailActivity.class, new Intent()
                .putExtra(AgentDetailActivity.EXTRA_AGENT_MODEL, model).putExtra("From_Activity", "MainActivity")).setup().get();
    }

    @Test
    public void detailAgreesThenClosesAnOrderAsItsStateAllows() throws Exception {
        member("13400000006", true);
        JSONObject order = server.addAgentOrder(1, "海丰4", "V4");
        AgentDetailActivity activity = openDetail("1");
        idleUntil(() -> activity.findViewById(R.id.btn_agent_agree).isShown());
        // A new order can be agreed but not closed; agreeing sets status 1 and shows close, and
        // closing sets status 3.
        assertFalse(activity.findViewById(R.id.btn_agent_close).isShown());
        click(activity, R.id.btn_agent_agree);
        idleUntil(() -> activity.findViewById(R.id.btn_agent_close).isShown());
        assertEquals("1", order.getString("approvalStatus"));
        click(activity, R.id.btn_agent_close);
        idleUntil(() -> "3".equals(order.getString("approvalStatus")));
    }

    @Test
    public void editingAnAgreedOrderNeedsACommentForAHaltedHandlingSavesThePicksAndOpensTheWebEditor() throws Exception {
        member("13400000016", true);
        JSONObject order = server.addAgentOrder(1, "海丰8", "V8");
        // An agreed order with handling status 2 opens the editor showing the halted status.
        order.put("approvalStatus", "1");
        order.put("cargoHandleStatus", "2");
        AgentDetailActivity detail = openDetail("1");
        idleUntil(() -> detail.findViewById(R.id.btn_agent_edit).isShown());
        click(detail, R.id.btn_agent_edit);
        com.zensabex.cdt.ui.agent.EditAgentActivity edit = Robolectric.buildActivity(
                com.zensabex.cdt.ui.agent.EditAgentActivity.class, nextStarted(detail)).setup().get();
        idleUntil(() -> "作业异常".equals(((TextView) edit.findViewById(R.id.tv_select_cargoHandleStatus)).getText().toString()));
        // the terminals offered are those of the company's port
        click(edit, R.id.tv_select_planTerminalId);
        // The terminal picker is started for a result with the company's port id as its extra.
        assertEquals("1", shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra("extra_id"));
        // with the halt switched off and no times yet, the handling status is the dictionary's first
        ((com.suke.widget.SwitchButton) edit.findViewById(R.id.sb_isWorkError)).setChecked(false);
        idleUntil(() -> "未作业".equals(((TextView) edit.findViewById(R.id.tv_select_cargoHandleStatus)).getText().toString()));
        ((com.suke.widget.SwitchButton) edit.findViewById(R.id.sb_isWorkError)).setChecked(true);
        idleUntil(() -> "作业异常".equals(((TextView) edit.findViewById(R.id.tv_select_cargoHandleStatus)).getText().toString()));
        click(edit, R.id.btn_submit);
        // While the halt switch is on, submitting without a comment is refused.
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        // Request code 1011 returns terminal id 5, which must reach the server as the plan
        // terminal.
        edit.onActivityResult(1011, Activity.RESULT_OK, picked(5, "1号码头"));
        type(edit, R.id.et_cargoHandleComments, "等泊位");
        type(edit, R.id.et_cargoHandleVolume, "2800");
        click(edit, R.id.btn_submit);
        idleUntil(edit::isFinishing);
        assertEquals("5", order.getString("planTerminalId"));
        assertEquals("等泊位", order.getString("cargoHandleComments"));
        assertEquals("2800", order.getString("cargoHandleVolume"));

        click(detail, R.id.btn_agent_edit_web);
        com.zensabex.cdt.ui.agent.AgentEditWebActivity web = Robolectric.buildActivity(
                com.zensabex.cdt.ui.agent.AgentEditWebActivity.class, nextStarted(detail)).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.layout)).getChildAt(0);
        // The web editor loads the mobile site path for order 1 with the two app flags in the
        // query.
        assertEquals(web.getString(R.string.mobile_url) + "/agent/edit/1?isFromApp=1&isAndroid=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void refusingNeedsAReasonAndARefusedOrderCanBeResubmitted() throws Exception {
        member("13400000007", true);
        JSONObject order = server.addAgentOrder(1, "海丰5", "V5");
        AgentDetailActivity detail = openDetail("1");
        idleUntil(() -> detail.findViewById(R.id.btn_agent_refuse).isShown());
        click(detail, R.id.btn_agent_refuse);
        // The refuse screen is started for a result; its own intent is reused so it receives the
        // same extras the detail screen set.
        Intent refuse = shadowOf(detail).getNextStartedActivityForResult().intent;
        RefuseAgentActivity activity = Robolectric.buildActivity(RefuseAgentActivity.class, refuse).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        // Submitting with an empty reason only shows the toast.
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_Comments, "船期冲突");
        shadowOf(activity).clickMenuItem(R.id.action_submit);
        idleUntil(activity::isFinishing);
        assertEquals("2", order.getString("approvalStatus"));
        assertEquals("船期冲突", order.getString("approvalComments"));

        // Reporting result code OK for request 1 makes the detail screen reload and show the
        // refused state's resubmit button.
        detail.onActivityResult(1, Activity.RESULT_OK, null);
        idleUntil(() -> detail.findViewById(R.id.btn_agent_resubmit).isShown());
        click(detail, R.id.btn_agent_resubmit);
        // Resubmitting returns the order to status 0.
        idleUntil(() -> "0".equals(order.getString("approvalStatus")));
    }

    @Test
    public void anActionTheStateDoesNotAllowIsRefused() throws Exception {
        member("13400000008", true);
        // A closed order, status 3, hides the agree button; clicking it anyway still runs its
        // handler, which refuses with a toast.
        server.addAgentOrder(1, "海丰6", "V6").put("approvalStatus", "3");
        AgentDetailActivity activity = openDetail("1");
        idleUntil(() -> activity.findViewById(R.id.tv_agent_detail_ship).isShown()
                && ((TextView) activity.findViewById(R.id.tv_agent_detail_status)).getText().toString().contains("已关闭"));
        assertFalse(activity.findViewById(R.id.btn_agent_agree).isShown());
        activity.findViewById(R.id.btn_agent_agree).performClick();
        waitForToast("委托当前状态不能同意委托");
    }

    @Test
    public void handingAnOrderToAnotherMember() throws Exception {
        member("13400000009", true);
        // A non-admin colleague in the same company makes two members to choose from.
        JSONObject colleague = server.addUser("13400000019", "x");
        server.joinCompany(colleague, 1, false);
        colleague.put("fullName", "同事");
        JSONObject order = server.addAgentOrder(1, "海丰7", "V7");
        order.put("approvalStatus", "1");
        ChangeEntrustActivity activity = Robolectric.buildActivity(ChangeEntrustActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        ListView members = (ListView) activity.findViewById(R.id.lv_change_entrust);
        idleUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Opening the member list alone assigns no one to the order.
        assertNull(order.getString("agentId"));
    }
}
