/*
 * Drives the mine tab's own-listing screens through Robolectric against the test server object
 * from AppTestCase. It checks both what each screen shows and what ends up in the server's ship,
 * contact and open-tonnage collections. Each test logs in with its own mobile number, seeds the
 * server, builds the screen under test directly, then acts through clicks, typing, pickers and
 * dialog buttons. A screen launched by another screen is rebuilt from the intent that screen
 * started, so the extras passed between them are exercised as well. Loads and saves are awaited by
 * waiting on a visible condition rather than on a single idle.
 */
package com.zensabex.cdt.ui.mine;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.pallet.list.PalletListActivity;
import com.zensabex.cdt.ui.mine.schedule.add.AddScheduleActivity;
import com.zensabex.cdt.ui.mine.schedule.list.ScheduleListActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.ship.add.AddShipActivity;
import com.zensabex.cdt.ui.mine.ship.contact.ContactListActivity;
import com.zensabex.cdt.ui.mine.ship.detail.ShipDetailActivity;
import com.zensabex.cdt.ui.mine.ship.list.ShipListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner's own ships, crew contacts, schedules and pallets, from the mine tab on. */
public class OwnListingsTest extends AppTestCase {

    /**
     * Clicks one button of the most recently shown dialog, given as an AlertDialog.BUTTON_*
     * constant. The cast holds only for an AppCompat AlertDialog, so calling this while another
     * kind of dialog is latest throws ClassCastException.
     */
    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** The screen that a row of the mine tab opens, once the row is shown. */
    private static String started(MainActivity mine, int row) {
        // The visibility check comes first, so a row hidden for the logged-in role fails here
        // rather than reporting the screen it would open.
        assertEquals(View.VISIBLE, mine.findViewById(row).getVisibility());
        click(mine, row);
        // Returns the class name of the started screen, which callers compare with
        // SomeActivity.class.getName().
        return nextStarted(mine).getComponent().getClassName();
    }

    @Test
    public void mineTabOffersShipsAndSchedulesToAShipOwnerAndPalletsToACargoOwner() throws Exception {
        // With the third login argument 1, the pallet row is hidden and the ship and schedule rows
        // open their lists.
        loginAs("13700000001", true, 1);
        MainActivity owner = openMineTab();
        assertEquals(View.GONE, owner.findViewById(R.id.tv_my_pallet).getVisibility());
        assertEquals(ShipListActivity.class.getName(), started(owner, R.id.tv_my_ship));
        assertEquals(ScheduleListActivity.class.getName(), started(owner, R.id.tv_my_schedule));

        // The second main screen is opened after the new login, so its rows reflect the role given
        // as 2: the ship and schedule rows are gone and only the pallet row opens a list.
        loginAs("13700000002", true, 2);
        MainActivity cargoOwner = openMineTab();
        assertEquals(View.GONE, cargoOwner.findViewById(R.id.tv_my_ship).getVisibility());
        assertEquals(View.GONE, cargoOwner.findViewById(R.id.tv_my_schedule).getVisibility());
        assertEquals(PalletListActivity.class.getName(), started(cargoOwner, R.id.tv_my_pallet));
    }

    @Test
    public void myShipsOpenAddAndDeleteOnlyAfterConfirming() throws Exception {
        // The detail extra below is expected to carry 1, the id of this first seeded ship.
        JSONObject me = loginAs("13700000003", true, 1);
        server.addShip(me, "海丰一号");
        ShipListActivity list = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_my_list);
        // The list fills only after its load completes, so the test waits for the single row
        // before clicking it.
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        assertEquals(1, nextStarted(list).getIntExtra(ShipDetailActivity.EXTRA_SHIP_ID, 0));
        click(list, R.id.btn_my_list_add);
        Intent add = nextStarted(list);
        assertEquals(AddShipActivity.class.getName(), add.getComponent().getClassName());
        // The default false passed to getBooleanExtra makes this assertion fail when
        // EXTRA_FROM_LIST is missing, not only when it is false.
        assertTrue(add.getBooleanExtra(AddShipActivity.EXTRA_FROM_LIST, false));

        // A ListView has no child views until it is measured and laid out, and getChildAt(0) below
        // needs the first row to exist.
        layOut(rows, 800);
        rows.getChildAt(0).findViewById(R.id.tv_my_ship_delete).performClick();
        // Cancelling the confirmation must leave the ship on the server; the looper is idled
        // before the count check so that a delete sent by mistake would already have landed.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        idleMainLooper();
        assertEquals(1, server.ships.size());
        rows.getChildAt(0).findViewById(R.id.tv_my_ship_delete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        // The confirmed delete reloads the list, which then shows its empty view; the server list
        // is checked only after that, so the request has completed.
        idleUntil(() -> list.findViewById(R.id.tv_my_list_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.ships.isEmpty());
    }

    @Test
    public void crewContactsAreAddedEditedAndDeletedFromTheShipDetail() throws Exception {
        JSONObject me = loginAs("13700000004", true, 1);
        server.addShip(me, "海丰一号");
        // The detail screen is built straight from an intent carrying ship id 1, the id of the
        // ship seeded just above.
        ShipDetailActivity detail = Robolectric.buildActivity(ShipDetailActivity.class, new Intent()
                .putExtra(ShipDetailActivity.EXTRA_SHIP_ID, 1)).setup().get();
        click(detail, R.id.btn_ship_detail_contacts);
        // The contact list is built from the intent the detail screen started, so whatever ship id
        // that screen forwards is the one the contact is saved under.
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, nextStarted(detail)).setup().get();
        type(contacts, R.id.et_contact_name, "张三");
        type(contacts, R.id.et_contact_mobile, "13900000001");
        // Name and mobile without a role are refused with the validation toast.
        click(contacts, R.id.btn_contact_save);
        waitForToast("请选择角色并填写姓名和手机号");
        // The role field opens a picker; it is answered with id 1 and a name, and that name must
        // reach the server record as personnelRoleName.
        click(contacts, R.id.et_contact_role);
        answerPicker(contacts, 1, "船长");
        click(contacts, R.id.btn_contact_save);
        ListView rows = (ListView) contacts.findViewById(R.id.lv_my_list);
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("船长", server.contacts.get(0).getString("personnelRoleName"));
        // A successful save clears the form, so the name field is empty again.
        assertEquals("", ((EditText) contacts.findViewById(R.id.et_contact_name)).getText().toString());

        // Tapping a row opens a list dialog, and its item 0 loads the contact back into the form
        // for editing.
        rows.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("张三", ((EditText) contacts.findViewById(R.id.et_contact_name)).getText().toString());
        type(contacts, R.id.et_contact_mobile, "13900000002");
        click(contacts, R.id.btn_contact_save);
        // The test waits for the new mobile to reach the server record; the size check after it
        // shows that the edit replaced the contact rather than adding a second one.
        idleUntil(() -> "13900000002".equals(server.contacts.get(0).getString("mobile")));
        assertEquals(1, server.contacts.size());

        // This time item 1 of the row dialog is chosen, and a confirmation must be accepted before
        // the contact is removed.
        rows.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        confirm(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> server.contacts.isEmpty());
    }

    @Test
    public void aScheduleIsPublishedWithItsPicksAndAtMostThreeCargoes() throws Exception {
        JSONObject me = loginAs("13700000005", true, 1);
        server.addShip(me, "海丰一号");
        AddScheduleActivity form = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        // Each picker field is clicked and answered with the id and name at the same index in ids
        // and names, and the saved schedule must carry these names back, as checked at the end.
        int[] fields = {R.id.et_schedule_ship, R.id.et_schedule_empty_port, R.id.et_schedule_dest_port,
                R.id.et_schedule_available_cargo, R.id.et_schedule_route};
        String[] names = {"海丰一号", "泉州港", "上海港", "成品油", "长江"};
        int[] ids = {1, 1, 4, 2, 2};
        for (int i = 0; i < fields.length; i++) {
            click(form, fields[i]);
            answerPicker(form, ids[i], names[i]);
        }
        // The three-cargo field starts the search screen for a result; the test builds that screen
        // from the same intent and hands its result back to the form itself.
        click(form, R.id.et_schedule_three_cargo);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SearchActivity cargoes = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        ListView list = (ListView) cargoes.findViewById(R.id.rv_list);
        // The search screen offers five cargoes before any is tapped.
        idleUntil(() -> list.getAdapter().getCount() == 5);
        // Four cargoes are tapped in turn; the fourth tap is refused with the three-cargo toast,
        // so only the first three stay picked.
        for (int i = 0; i < 4; i++) {
            list.performItemClick(null, i, i);
        }
        assertEquals(cargoes.getString(R.string.toast_three_cargo), ShadowToast.getTextOfLatestToast());
        click(cargoes, R.id.btn_submit);
        // The search screen's result code and intent are given to the form by hand, matched to the
        // request through the same pick intent.
        shadowOf(form).receiveResult(pick, shadowOf(cargoes).getResultCode(), shadowOf(cargoes).getResultIntent());
        click(form, R.id.et_schedule_empty_date);
        pickDate(3);
        type(form, R.id.et_schedule_contact_name, "王船东");
        type(form, R.id.et_schedule_contact_phone, "13800000000");
        click(form, R.id.btn_schedule_save);
        // The test waits for the form to finish, which here follows the save.
        idleUntil(form::isFinishing);

        JSONObject saved = server.openTonnage.get(0);
        // The picked cargoes are stored as comma-joined ids 1,2,3 with their names in the same
        // order; the fourth tap left no trace.
        assertEquals("1,2,3", saved.getString("topThreeCargo"));
        assertEquals("原油,成品油,液化气", saved.getString("topThreeCargoName"));
        // The five stored names are joined with spaces, so one comparison checks every picker
        // field against names in order.
        assertEquals("海丰一号 泉州港 上海港 成品油 长江", String.join(" ", saved.getString("shipName"), saved.getString("emptyPortName"),
                saved.getString("destPortName"), saved.getString("availableCargoName"), saved.getString("targetRouteName")));
    }

    @Test
    public void mySchedulesOfferModifyAndDeleteOnlyUntilTaken() throws Exception {
        JSONObject me = loginAs("13700000006", true, 1);
        JSONObject ship = server.addShip(me, "海丰一号");
        // Three schedules are seeded for the same ship, and the third gets openTonnageStatus 1,
        // the one whose row shows no modify or delete button.
        server.addOpenTonnage(ship, 1);
        server.addOpenTonnage(ship, 1);
        server.addOpenTonnage(ship, 2).put("openTonnageStatus", 1);
        ScheduleListActivity list = Robolectric.buildActivity(ScheduleListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_my_schedule);
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        click(list, R.id.btn_my_list_add);
        // The add button passes no schedule model, unlike the modify button used below.
        assertNull(nextStarted(list).getParcelableExtra(AddScheduleActivity.EXTRA_SCHEDULE_MODEL));
        // The 2000-pixel height lays out all three rows, so getChildAt can reach each of them.
        layOut(rows, 2000);
        // the newest first: the taken one, then schedules 2 and 1
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btn_modify).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());

        // Child 2 is the first seeded schedule, and its modify button opens the form filled in,
        // shown by the ship field.
        rows.getChildAt(2).findViewById(R.id.btn_modify).performClick();
        AddScheduleActivity form = Robolectric.buildActivity(AddScheduleActivity.class, nextStarted(list)).setup().get();
        assertEquals("海丰一号", ((EditText) form.findViewById(R.id.et_schedule_ship)).getText().toString());
        type(form, R.id.et_schedule_contact_name, "李船东");
        type(form, R.id.et_schedule_contact_phone, "13800000001");
        click(form, R.id.btn_schedule_save);
        idleUntil(form::isFinishing);
        // The count stays at three and the first seeded record gets the new contact name, so the
        // modification updated that schedule in place.
        assertEquals(3, server.openTonnage.size());
        assertEquals("李船东", server.openTonnage.get(0).getString("contactName"));

        // schedule 2 is gone on the server meanwhile: the refusal is shown
        server.openTonnage.remove(1);
        // Deleting the row of schedule 2, which the server no longer has, brings up the server's
        // refusal toast.
        rows.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        waitForToast("船期不存在");
        // Deleting schedule 1 succeeds, leaving only the taken schedule on the server.
        rows.getChildAt(2).findViewById(R.id.btn_delete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        idleUntil(() -> server.openTonnage.size() == 1);
    }
}
