/*
 * Robolectric tests that drive the enterprise-team screens and the agency-order screens against
 * the fake server AppTestCase supplies, checking both what the screens show and what reaches the
 * server. team() logs in a company admin, and colleague() adds plain members to the same company.
 * Tests assert on the JSONObject records the server hands out, because those records show the
 * changes the app's requests make. Each screen is built with
 * Robolectric.buildActivity(...).setup(), and idleUntil waits for its asynchronous load before a
 * list is laid out and its rows are clicked. Dialogs are answered by their button text, and
 * started screens are read back as intents.
 */
package com.zensabex.cdt.ui.team;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.mine.agent.add.AddAgentActivity;
import com.zensabex.cdt.ui.mine.agent.list.AgentListActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.AdministratorEnterpriseActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.CheckAdministratorEnterpriseActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.ManuallyAddActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.MemberDetailActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.PermissionSettingActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.PhoneDirectoryActivity;
import com.zensabex.cdt.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs on the runner and fixtures inherited from AppTestCase, which also supplies loginAs, server,
 * context and the view helpers used below.
 */
public class TeamTest extends AppTestCase {

    /**
     * The company admin's server record, set by team(). Later tests use it to open the admin's own
     * detail and to check that quitting dropped the company.
     */
    private JSONObject admin;

    /**
     * Makes the logged-in user the admin of company 1, so every test that calls it starts with an
     * admin who can manage members of that company. The fullName put on the record is the name the
     * member screen must show in its admin header.
     */
    private void team() throws Exception {
        admin = loginAs("13100000001", true);
        server.joinCompany(admin, 1, true);
        admin.put("fullName", "管理员");
        // As the login stores it for a company admin.
        com.zensabex.cdt.util.AccountUtil.setAccountIsCompany(context, "1");
    }

    /**
     * Adds a non-admin member of company 1 and returns the server's record of them, so a test can
     * later check whether a removal, handover or permission reached that record. The name given is
     * what the member rows show and what row() searches for.
     */
    private JSONObject colleague(String mobile, String name) {
        JSONObject user = server.addUser(mobile, "x");
        server.joinCompany(user, 1, false);
        user.put("fullName", name);
        return user;
    }

    /**
     * ListView makes child views for its rows only during layout, and getChildAt needs them.
     * measure(0, 0) passes two UNSPECIFIED specs, then layout gives a 480 by 3000 box, tall enough
     * for the few rows these tests create. Call it again after the data changes so the children
     * match the new rows.
     */
    private static void layout(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
    }

    @Test
    public void adminSeesTheMembersAndSearchesThem() throws Exception {
        team();
        colleague("13100000002", "张三");
        colleague("13100000003", "李四");
        // Three rows: the admin plus the two colleagues.
        AdministratorEnterpriseActivity activity = members(3);
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        // The search should narrow the list to the one member whose name contains the typed
        // character. Footer views are not members, so they are subtracted from the count.
        type(activity, R.id.search_text, "李");
        idleUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        // The filtered data needs a fresh layout before row() can see the remaining child.
        layout(list);
        // Throws if the one row left is not the expected member.
        row(activity, "李四");
        // the company's administrator is named above the members
        idleUntil(() -> "管理员".equals(((android.widget.TextView) activity.findViewById(R.id.adm_ent_admin_name)).getText().toString()));
    }

    /**
     * Opens the member list anew and waits until the adapter is set and holds exactly count rows
     * besides its footers; header views are not subtracted here. The list comes back laid out, so
     * row() can search it at once. A new activity is built on each call, so a test calls this
     * again after any action that changes the membership.
     */
    private static AdministratorEnterpriseActivity members(int count) {
        AdministratorEnterpriseActivity activity = Robolectric.buildActivity(AdministratorEnterpriseActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == count);
        layout(list);
        return activity;
    }

    /**
     * Finds the laid-out child whose adm_ent_info text equals name, skipping children that lack
     * that view, such as footers. Only rows that layout turned into children are searched, so a
     * name below the laid-out area also fails. The AssertionError carries the name, so a failing
     * test shows which member was missing.
     */
    private static View row(AdministratorEnterpriseActivity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView info = (android.widget.TextView) list.getChildAt(i).findViewById(R.id.adm_ent_info);
            if (info != null && name.contentEquals(info.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void adminRemovesAMemberHandsOverTheRoleAndThenMayQuit() throws Exception {
        team();
        JSONObject removed = colleague("13100000002", "张三");
        JSONObject heir = colleague("13100000003", "李四");
        AdministratorEnterpriseActivity activity = members(3);
        // The removal waits for a confirmation dialog. After the 是 button the screen starts itself
        // again, which the next assertion checks.
        row(activity, "张三").findViewById(R.id.btn_adm_ent_out).performClick();
        clickDialogButton("是");
        assertEquals(AdministratorEnterpriseActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The removed member's record has lost its company id.
        assertFalse(removed.containsKey("shipagentCompanyId"));

        // Two rows are left: the admin and the heir.
        activity = members(2);
        // Handing the admin role to the heir is confirmed the same way. Afterwards the heir's
        // record is marked as company admin with "1".
        row(activity, "李四").findViewById(R.id.btn_adm_ent_change).performClick();
        clickDialogButton("是");
        nextStarted(activity);
        assertEquals("1", heir.getString("isCompanyAdmin"));

        // No longer the admin: no add button, and the row actions only tell who may use them.
        activity = members(2);
        // The former admin no longer sees the add button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_admin_add_member).getVisibility());
        // On the former admin's screen the out button opens a dialog with the admin_msg message
        // instead of removing the heir.
        row(activity, "李四").findViewById(R.id.btn_adm_ent_out).performClick();
        android.widget.TextView message = (android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.admin_msg), message.getText().toString());
        // Quitting sends the app to MainActivity and drops the company id from the former admin's
        // record.
        click(activity, R.id.adm_ent_company_quit);
        clickDialogButton("是");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(admin.containsKey("shipagentCompanyId"));
    }

    /**
     * Opens a member's detail, passing the string form of their server ID as the extra "id". It
     * waits until the more button becomes visible, then clicks it to open the popup menu that
     * popupRow reads.
     */
    private static MemberDetailActivity detail(JSONObject member) {
        MemberDetailActivity activity = Robolectric.buildActivity(MemberDetailActivity.class,
                new Intent().putExtra("id", member.getString("ID"))).setup().get();
        idleUntil(() -> activity.findViewById(R.id.menu_btn_more).getVisibility() == View.VISIBLE);
        click(activity, R.id.menu_btn_more);
        return activity;
    }

    /**
     * Looks up a view in the content of the application's most recent popup window, which here is
     * the menu detail() just opened. If no popup has been shown, getLatestPopupWindow gives null
     * and this throws a NullPointerException.
     */
    private static View popupRow(int id) {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void memberDetailOffersTheActionsOfTheViewersRole() throws Exception {
        team();
        JSONObject heir = colleague("13100000003", "李四");
        MemberDetailActivity activity = detail(heir);
        // When the admin views a member, the menu hides the quit row and shows the permission
        // setting row.
        assertEquals(View.GONE, popupRow(R.id.layout_pop_more_out).getVisibility());
        assertEquals(View.VISIBLE, popupRow(R.id.layout_pop_more_jurisdictionSetting).getVisibility());
        // Transferring the role is confirmed with 是. The detail screen then finishes and the
        // member's record is marked as admin.
        popupRow(R.id.btn_pop_more_transfer).performClick();
        clickDialogButton("是");
        idleUntil(activity::isFinishing);
        assertEquals("1", heir.getString("isCompanyAdmin"));

        // A member who is not the admin, viewing themself, may only quit.
        activity = detail(admin);
        // The former admin's own menu has no transfer row.
        assertEquals(View.GONE, popupRow(R.id.layout_pop_more_transfer).getVisibility());
        // Quitting from the detail menu is not confirmed: no dialog is answered before the start
        // of MainActivity is checked.
        popupRow(R.id.btn_pop_more_out).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(admin.containsKey("shipagentCompanyId"));
    }

    @Test
    public void joinRequestsAreAgreedWithTheRestrictStepOrRefused() throws Exception {
        team();
        // Two users who have asked to join company 1 but are not members yet. Their records show
        // the outcome of agree and refuse.
        JSONObject first = server.addUser("13100000004", "x");
        first.put("joinCompanyId", "1");
        first.put("fullName", "申请一");
        JSONObject second = server.addUser("13100000005", "x");
        second.put("joinCompanyId", "1");
        second.put("fullName", "申请二");
        CheckAdministratorEnterpriseActivity activity = Robolectric.buildActivity(CheckAdministratorEnterpriseActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        // This list has header views as well as footers, so both are subtracted to count the two
        // requests.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        layout(list);
        // The first child after the headers is the first request row, because the list starts
        // unscrolled and child indexes match adapter positions. The test does not fix which
        // applicant that row holds.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.check_add_company_agree).performClick();
        // The agreed applicant is found by its isJoinCompanySuccess flag; the other is kept for
        // the refusal below.
        idleUntil(() -> "1".equals(first.getString("isJoinCompanySuccess")) || "1".equals(second.getString("isJoinCompanySuccess")));
        JSONObject agreed = "1".equals(first.getString("isJoinCompanySuccess")) ? first : second;
        JSONObject other = agreed == first ? second : first;
        // Agreeing then opens a dialog. Its 是 button leads to the permission screen, with the new
        // member's ID passed as the int extra shipAgentId.
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        clickDialogButton("是");
        Intent permissions = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionSettingActivity.class.getName(), permissions.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this check unless the ID is 0.
        assertEquals(agreed.getIntValue("ID"), permissions.getIntExtra("shipAgentId", 0));

        // Only the other request remains. After a new layout its row is again the first after the
        // headers, and refusing it sets isJoinCompanyFail to "1".
        idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        layout(list);
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.check_add_company_refuse).performClick();
        idleUntil(() -> "1".equals(other.getString("isJoinCompanyFail")));
    }

    @Test
    public void adminGrantsAPermission() throws Exception {
        team();
        JSONObject member = colleague("13100000006", "王五");
        // The screen takes the member's server ID as the int extra shipAgentId, the same extra the
        // join flow passes.
        PermissionSettingActivity activity = Robolectric.buildActivity(PermissionSettingActivity.class,
                new Intent().putExtra("shipAgentId", member.getIntValue("ID"))).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The test expects three permission rows. The first row's button grants the permission
        // stored as "audit" in the member's permissions array.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        layout(list);
        list.getChildAt(0).findViewById(R.id.btn_power).performClick();
        // The array can be absent before the first grant, so it is checked for null first.
        idleUntil(() -> member.getJSONArray("permissions") != null && member.getJSONArray("permissions").contains("audit"));
    }

    @Test
    public void invitingNeedsANameAndAMobileAndGivesTheLinkToShare() throws Exception {
        team();
        ManuallyAddActivity activity = Robolectric.buildActivity(ManuallyAddActivity.class).setup().get();
        // With only a mobile number typed, the invitation is refused with a toast and no popup
        // window opens.
        type(activity, R.id.edit_Manually_Add_Tel, "13100000009");
        click(activity, R.id.btn_Manually_Add_Invitation);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // No popup has been shown in the application yet, and the null check relies on that.
        assertTrue(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
        // Once a name is given too, the invitation goes through and a popup window appears.
        type(activity, R.id.edit_Manually_Add_Name, "赵六");
        click(activity, R.id.btn_Manually_Add_Invitation);
        idleUntil(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    /** The phone's contacts, as the contacts provider answers a phone query. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives no uri, and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        /**
         * Answers every query with the same two contacts, whatever the uri, selection or order.
         * The cursor takes its columns from the caller's projection, so each row's four values
         * fill those columns in order. A projection of any other length makes addRow throw
         * IllegalArgumentException, and a null projection fails in the MatrixCursor constructor.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // This contact is also a company member in the test; the second one is not.
            cursor.addRow(new Object[]{"李四", "lisi", 1, "13100000003"});
            cursor.addRow(new Object[]{"张三", "zhangsan", 2, "13100000002"});
            return cursor;
        }
    }

    @Test
    public void contactsShowWhoIsAlreadyAMemberAndInviteTheOthers() throws Exception {
        team();
        colleague("13100000003", "李四");
        // Registers the fake under the contacts provider's authority, so the app's contact queries
        // reach it.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts());
        PhoneDirectoryActivity activity = Robolectric.buildActivity(PhoneDirectoryActivity.class).setup().get();
        // a search typed while the app still asks for the contacts
        type(activity, R.id.main_search, "li");
        type(activity, R.id.main_search, "");
        // The test plays the user's answer: it grants the permission in the shadow application,
        // then calls onRequestPermissionsResult by hand with request code 1.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.listview_phone_directory);
        // The two contacts give three adapter items.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        layOut(list, 3000);
        // The first row is the contact who is already a member. Its button reads 已加入 and has no
        // click listener.
        android.widget.Button member = (android.widget.Button) list.getChildAt(0).findViewById(R.id.btn_phone_directory_invitation);
        assertEquals("已加入", member.getText().toString());
        assertFalse(member.hasOnClickListeners());

        // The second row's button invites the other contact, which opens a popup window.
        list.getChildAt(1).findViewById(R.id.btn_phone_directory_invitation).performClick();
        idleUntil(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Filtering by "zhang" leaves two items.
        type(activity, R.id.main_search, "zhang");
        assertEquals(2, list.getAdapter().getItemCount());
        // the side bar's Z brings the row of the filtered list that starts with Z to the top
        View sideBar = activity.findViewById(R.id.main_side_bar);
        // The side bar is laid out 2700 pixels tall and touched with ACTION_DOWN at x 10, y 2550,
        // near its bottom.
        layOut(sideBar, 2700);
        sideBar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 2550, 0));
        // At one pixel tall the list shows only its top row, so the first visible position is the
        // row scrolled to the top.
        layOut(list, 1);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void shipOwnerEntrustsAnAgencyOrderAndSeesItInTheList() throws Exception {
        // The owner starts with no ship, and the dialog checked below depends on that.
        JSONObject me = loginAs("13100000010", false);
        AddAgentActivity add = Robolectric.buildActivity(AddAgentActivity.class).setup().get();
        // an owner with no ship yet is offered to add one
        click(add, R.id.tv_add_agent_ship);
        // The ship field starts SearchActivity for a result. Robolectric only records that start,
        // so the test builds the screen from the same intent.
        Robolectric.buildActivity(com.zensabex.cdt.ui.mine.search.SearchActivity.class,
                org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult().intent).setup();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // With no ship, the search screen shows a dialog with the ship_add_no_ships message.
        assertEquals(add.getString(R.string.ship_add_no_ships), ((android.widget.TextView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // A ship added on the server gives the ship picker something to offer.
        JSONObject ship = server.addShip(me, "海丰三号");
        // The three arrays are read in parallel: field i is clicked, and answerPicker answers it
        // with id i and name i. The ship's own ID comes first, then fixed IDs for the cargo and
        // the two ports.
        int[] ids = {ship.getIntValue("id"), 2, 1, 2};
        String[] names = {"海丰三号", "成品油", "泉州港", "厦门港"};
        int[] fields = {R.id.tv_add_agent_ship, R.id.tv_add_agent_cargo, R.id.tv_add_agent_load_port, R.id.tv_add_agent_unload_port};
        for (int i = 0; i < ids.length; i++) {
            click(add, fields[i]);
            answerPicker(add, ids[i], names[i]);
        }
        click(add, R.id.tv_add_agent_arrive_time);
        // Kept as yyyy-MM-dd text to look for in the detail screen's arrival time.
        String arrivalDay = new java.text.SimpleDateFormat("yyyy-MM-dd").format(pickDate(10).getTime());
        type(add, R.id.et_add_agent_volume, "3000");
        type(add, R.id.et_add_agent_contact_phone, "12345");
        // A five-digit contact phone fails the mobile check and shows toast_mobile_error. A full
        // number lets the order be sent and the screen finish.
        click(add, R.id.btn_add_agent_submit);
        assertEquals(add.getString(R.string.toast_mobile_error), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_agent_contact_phone, "13100000099");
        click(add, R.id.btn_add_agent_submit);
        idleUntil(add::isFinishing);
        // The server holds exactly one order, with the chosen ship's name.
        assertEquals(1, server.agentOrders.size());
        assertEquals("海丰三号", server.agentOrders.get(0).getString("shipName"));

        AgentListActivity list = Robolectric.buildActivity(AgentListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_my_list);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // performItemClick at position 0, with no view, opens the detail of the only order.
        rows.performItemClick(null, 0, 0);
        Intent detail = nextStarted(list);
        com.zensabex.cdt.ui.mine.agent.detail.AgentDetailActivity shown = Robolectric.buildActivity(
                com.zensabex.cdt.ui.mine.agent.detail.AgentDetailActivity.class, detail).setup().get();
        idleUntil(() -> ((android.widget.TextView) shown.findViewById(R.id.tv_agent_shipname)).getText().toString().contains("海丰三号"));
        // None of these fields may contain the text "null", which appears when a missing value is
        // joined into a label.
        for (int field : new int[]{R.id.tv_agent_type, R.id.tv_agent_cargo_type, R.id.tv_category_name}) {
            assertFalse(((android.widget.TextView) shown.findViewById(field)).getText().toString().contains("null"));
        }
        assertTrue(((android.widget.TextView) shown.findViewById(R.id.tv_agent_cargo_type)).getText().toString().contains("成品油"));
        assertTrue(((android.widget.TextView) shown.findViewById(R.id.tv_agent_mobile)).getText().toString().contains("13100000099"));
        assertTrue(((android.widget.TextView) shown.findViewById(R.id.tv_agent_ship_arrive_time)).getText().toString().contains(arrivalDay));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The order's time must start with today's date, since the order was created in this test.
        assertTrue(((android.widget.TextView) shown.findViewById(R.id.tv_category_datetime)).getText().toString().startsWith(today));
        // The category row opens the progress screen, whose list the test expects to hold nine
        // stages.
        click(shown, R.id.ll_category);
        Intent progress = nextStarted(shown);
        ListView stages = (ListView) Robolectric.buildActivity(com.zensabex.cdt.ui.mine.agent.progress.AgentProgressActivity.class,
                progress).setup().get().findViewById(R.id.listview);
        assertEquals(9, stages.getAdapter().getCount());
    }
}
