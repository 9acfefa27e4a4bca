/*
 * Robolectric tests that drive the freight screens against the fake server inherited from
 * AppTestCase. Each test seeds server records (users, pallets, ships, open tonnage, charter
 * orders), logs in, builds an activity and waits with idleUntil until the screen or the server
 * data reaches the expected state. Market tests apply a port or route pick and then a date range,
 * counting the list rows left after each step. Order tests seed one charter order and check which
 * status changes each role's buttons make, and ship tests add a ship by MMSI and check certificate
 * dates. Several tests read back the very JSONObject they added to the server's lists, so they
 * rely on the server updating records in place.
 */
package com.zensabex.cdt.ui.cargo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.mine.order.OrderActivity;
import com.zensabex.cdt.ui.mine.order.OrderDetailActivity;
import com.zensabex.cdt.ui.mine.order.OrderEvaluateActivity;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.ui.mine.pallet.add.AddPalletActivity;
import com.zensabex.cdt.ui.mine.pallet.detail.PalletDetailActivity;
import com.zensabex.cdt.ui.mine.pallet.list.PalletListActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.ship.add.AddShipActivity;
import com.zensabex.cdt.ui.mine.ship.certificate.CertificateListActivity;
import com.zensabex.cdt.ui.mine.ship.detail.ShipDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CargoAndShipsTest extends AppTestCase {

    /**
     * Counts data rows only. A ListView with headers or footers includes them in its adapter
     * count, so they are subtracted: 5 adapter items with one header and one footer give 3. The
     * method returns -1 while no adapter is set, so a wait for zero rows cannot pass before the
     * list has been filled.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
    }

    /** Waits for the order list to show its one order and taps that row's button. */
    private static void clickInTheOnlyOrder(OrderActivity activity, int button) {
        ListView list = (ListView) activity.findViewById(R.id.list_order);
        idleUntil(() -> rows(list) == 1);
        // Robolectric lays nothing out on its own, so the list is measured and laid out at 480 by
        // 2000 pixels to create its row views; without this, getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(button).performClick();
    }

    @Test
    public void shipOwnerSeesTheCargoMarketFilteredByPortAndLaycan() throws Exception {
        loginAs("13200000001", true, 1);
        JSONObject cargoOwner = server.addUser("13200000011", "x");
        server.addPallet(cargoOwner, 1, 3000);
        server.addPallet(cargoOwner, 2, 8000);
        // 30 * 86400000L is thirty days in milliseconds. The L keeps the product in long, since
        // 2,592,000,000 is above the int maximum. Changing this record after addPallet puts this
        // pallet's laycan outside the five-day window applied later.
        server.addPallet(cargoOwner, 2, 9000).put("laycanBeginDate", System.currentTimeMillis() + 30 * 86400000L);
        CargoActivity activity = Robolectric.buildActivity(CargoActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(list) == 3);
        // Request code 1003 is the port pick, and the picker test in the mine tests returns id 2
        // for this same name. The two pallets added with 2 are left after the pick, and the date
        // window then drops the one starting thirty days out, leaving 1.
        filterThenNarrowToFiveDays(activity, 1003, 2, "厦门港", 2);
    }

    /**
     * Picks a port or route in the market's filter panel and searches, then narrows the dates to five days on:
     * rowsPicked rows are left after the pick and one after the dates.
     */
    private static void filterThenNarrowToFiveDays(CargoActivity activity, int requestCode, int id, String name, int rowsPicked) {
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        Fragment market = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Dic1Model pick = new Dic1Model();
        pick.id = id;
        pick.name = name;
        // Calls the market fragment's onActivityResult directly instead of launching the picker,
        // handing it the Dic1Model under SearchActivity.EXTRA_RESULT. The request code tells the
        // fragment which filter the choice fills.
        market.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(SearchActivity.EXTRA_RESULT, pick));
        click(activity, R.id.btn_search);
        idleUntil(() -> rows(list) == rowsPicked);
        // The end date is set through the dialog this click opens, and a second search then
        // applies it on top of the earlier pick.
        click(activity, R.id.et_empty_end_date);
        pickDate(5);
        click(activity, R.id.btn_search);
        idleUntil(() -> rows(list) == 1);
    }

    @Test
    public void cargoOwnerSeesOpenTonnageFilteredByRouteAndEmptyDate() throws Exception {
        JSONObject shipOwner = server.addUser("13200000013", "x");
        server.addOpenTonnage(server.addShip(shipOwner, "海丰一号"), 1);
        // The three entries belong to one ship owner. The second is moved to route 2 and the third
        // to an empty date thirty days out, so each filter step removes exactly one of them.
        server.addOpenTonnage(server.addShip(shipOwner, "海丰二号"), 1).put("targetRoute", 2);
        server.addOpenTonnage(server.addShip(shipOwner, "海丰三号"), 1).put("emptyBeginDate", System.currentTimeMillis() + 30 * 86400000L);
        loginAs("13200000009", true, 2);
        CargoActivity activity = Robolectric.buildActivity(CargoActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        idleUntil(() -> rows(list) == 3);
        // Lays the list out so the first row's text view exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("适装货物：成品油", ((TextView) list.getChildAt(0).findViewById(R.id.find_ship_available_cargo)).getText().toString());
        // Route id 1 under request code 1004 keeps the first and third entries (2 rows), and the
        // date window then keeps only the first.
        filterThenNarrowToFiveDays(activity, 1004, 1, "沿海", 2);
    }

    @Test
    public void cargoOwnerBooksOpenTonnageIntoACharterOrder() throws Exception {
        JSONObject shipOwner = server.addUser("13200000012", "x");
        JSONObject ship = server.addShip(shipOwner, "海丰号");
        JSONObject entry = server.addOpenTonnage(ship, 1);
        loginAs("13200000002", true, 2);
        ScheduleModel model = new ScheduleModel();
        model.id = entry.getIntValue("id");
        // The screen gets only the seeded entry's server id inside a ScheduleModel, so everything
        // else must be loaded from the server; the wait on the ship name confirms that load.
        ShipDateDetailActivity activity = Robolectric.buildActivity(ShipDateDetailActivity.class, new Intent()
                .putExtra(ShipDateDetailActivity.EXTRA_SHIPSCHEDULE_MODEL, model)).setup().get();
        idleUntil(() -> ((TextView) activity.findViewById(R.id.ship_name)).getText().toString().contains("海丰号"));
        // Booking through second_button must create exactly one charter order, in status 0, and
        // open the order detail.
        click(activity, R.id.second_button);
        Intent order = nextStarted(activity);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, server.charterOrders.size());
        assertEquals(0, server.charterOrders.get(0).getIntValue("orderStatus"));

        // The ship's certificates, which a cargo owner only reads.
        JSONObject certificate = new JSONObject();
        // The certificate is added to the server's ship record after booking, so the ship detail
        // opened below fetches it with the ship.
        certificate.put("shipCertificateType", 1);
        certificate.put("shipCertificateTypeName", "国籍证书");
        ship.getJSONArray("shipCertificate").add(certificate);
        click(activity, R.id.show_ship_certificate);
        ShipDetailActivity shipDetail = Robolectric.buildActivity(ShipDetailActivity.class, nextStarted(activity)).setup().get();
        idleUntil(() -> ((TextView) shipDetail.findViewById(R.id.tv_ship_detail_name)).getText().toString().contains("海丰号"));
        click(shipDetail, R.id.btn_ship_detail_edit_certificate);
        // The cargo package has its own CertificateActivity, separate from the ship owner's
        // certificate list, hence the full class name.
        com.zensabex.cdt.ui.cargo.certificate.CertificateActivity certificates = Robolectric.buildActivity(
                com.zensabex.cdt.ui.cargo.certificate.CertificateActivity.class, nextStarted(shipDetail)).setup().get();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) certificates.findViewById(R.id.recycler_view);
        // A RecyclerView has no child rows to read until it has been laid out.
        layOut(rows, 2000);
        assertEquals("国籍证书", ((TextView) rows.getChildAt(0).findViewById(R.id.certificate_name)).getText().toString());
        // Only the label prefix is compared, since no expiry time was put in the certificate
        // record.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.end_time)).getText().toString().startsWith("失效日期"));
    }

    @Test
    public void myPalletsListAndDeleteOnlyAfterConfirming() throws Exception {
        JSONObject me = loginAs("13200000003", true, 2);
        server.addPallet(me, 1, 3000);
        PalletListActivity list = Robolectric.buildActivity(PalletListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_my_list);
        idleUntil(() -> rows(rows) == 1);

        // start launches through the given context rather than an activity, so the intent is taken
        // from the application's shadow and built into the detail screen by hand.
        PalletDetailActivity.start(context, "1", 10);
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PalletDetailActivity detail = Robolectric.buildActivity(PalletDetailActivity.class, open).setup().get();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_pallet_name)).getText().toString().contains("成品油"));
        assertEquals("付款方式：装船后付清运费", ((TextView) detail.findViewById(R.id.tv_pallet_payment_clause)).getText().toString());
        // Deleting asks first. The negative button leaves the pallet on the server, and
        // idleMainLooper runs any queued work before that count is checked; only the positive
        // button removes it.
        click(detail, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertEquals(1, server.pallets.size());
        click(detail, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> server.pallets.isEmpty());
    }

    @Test
    public void editingAPalletSavesTheContactNameTyped() throws Exception {
        JSONObject me = loginAs("13200000009", true, 2);
        server.addPallet(me, 1, 3000);
        // The form is opened on the seeded pallet, whose server id is 1.
        Intent edit = new Intent(context, AddPalletActivity.class).putExtra(AddPalletActivity.EXTRA_PALLET_ID, 1);
        AddPalletActivity form = Robolectric.buildActivity(AddPalletActivity.class, edit).setup().get();
        // Waiting until the field holds the stored contact name means the typed name replaces the
        // loaded data rather than being overwritten by a late load.
        idleUntil(() -> "联系人".equals(((TextView) form.findViewById(R.id.et_contactname)).getText().toString()));
        type(form, R.id.et_contactname, "张货主");
        // The submit action is an options-menu item, so it is clicked through the activity's
        // shadow rather than a view.
        shadowOf(form).clickMenuItem(R.id.action_submit);
        idleUntil(() -> "张货主".equals(server.pallets.get(0).getString("contactName")));
    }

    /**
     * Seeds one charter order between the logged-in user, placed under myRole, and user id 99
     * under otherRole, along with a ship and an open-tonnage entry that the order references by id
     * 1. status indexes the four status names, so it must be 0 to 3; status 1, for example, gives
     * the second name. new JSONObject(true) keeps insertion order, and the returned object is the
     * one added to the server's list.
     */
    private JSONObject charterOrder(JSONObject me, String myRole, String otherRole, int status) {
        server.addOpenTonnage(server.addShip(me, "海丰二号"), 1);
        JSONObject order = new JSONObject(true);
        order.put("id", 1);
        order.put("orderSn", "DD000001");
        order.put(myRole, me.getIntValue("ID"));
        order.put(otherRole, 99);
        order.put("orderStatus", status);
        order.put("orderTime", System.currentTimeMillis());
        order.put("orderStatusName", new String[]{"待确认", "待付款", "待收货", "待评价"}[status]);
        order.put("openTonnageId", 1);
        server.charterOrders.add(order);
        return order;
    }

    @Test
    public void ordersChangeStatusOnlyAsTheStateAndRoleAllow() throws Exception {
        JSONObject me = loginAs("13200000004", true, 1);
        JSONObject order = charterOrder(me, "shipownerId", "cargoownerId", 0);

        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The ship owner acts on a status-0 order. In this confirmation dialog it is the negative
        // button that moves the status to 1.
        clickInTheOnlyOrder(activity, R.id.button_confirm_order);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> order.getIntValue("orderStatus") == 1);

        OrderModel model = new OrderModel();
        model.id = 1;
        // The detail is opened with only the order id set, under the extra key taken from
        // OrderEvaluateActivity.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra(OrderEvaluateActivity.EXTRA_ORDER_MODEL, model)).setup().get();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_order_detail_status)).getText().toString().contains("待付款"));
        // At status 1 the ship owner gets no confirm-paid button; in the cargo-owner test below,
        // the same button appears at that status.
        assertTrue(!detail.findViewById(R.id.btn_order_confirm_paid).isShown());
    }

    @Test
    public void aCargoOwnerEvaluatesAReceivedOrderWithSomeText() throws Exception {
        JSONObject me = loginAs("13200000007", true, 2);
        JSONObject order = charterOrder(me, "cargoownerId", "shipownerId", 3);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // A status-3 order offers the cargo owner an evaluate button, which opens the evaluation
        // screen.
        clickInTheOnlyOrder(activity, R.id.button_evaluate);
        OrderEvaluateActivity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class, nextStarted(activity)).setup().get();
        // Committing with no text shows the content-required toast and keeps the screen open. Only
        // after text is typed does commit finish the screen, moving the status to 4 and storing
        // the text on the order.
        click(evaluate, R.id.commit);
        assertEquals(evaluate.getString(R.string.toast_evaluate_content), ShadowToast.getTextOfLatestToast());
        type(evaluate, R.id.evaluate_content, "装卸及时");
        click(evaluate, R.id.commit);
        idleUntil(evaluate::isFinishing);
        assertEquals(4, order.getIntValue("orderStatus"));
        assertEquals("装卸及时", order.getString("reviewContent"));
    }

    @Test
    public void aCargoOwnerConfirmsPaymentWithTheVoucherUploaded() throws Exception {
        JSONObject me = loginAs("13200000008", true, 2);
        JSONObject order = charterOrder(me, "cargoownerId", "shipownerId", 1);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        clickInTheOnlyOrder(activity, R.id.button_confirm_paid);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(activity)).setup().get();
        idleUntil(() -> detail.findViewById(R.id.btn_order_confirm_paid).isShown());
        click(detail, R.id.btn_order_confirm_paid);
        // Confirming payment starts an activity for result to pick the voucher, and the test
        // answers that request with a file URI.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A three-byte file in the cache directory is enough to upload. The path stored as
        // paymentAttachmentPath must then be a key in the server's files, the status moves from 1
        // to 2, and the button hides.
        java.io.File voucher = new java.io.File(context.getCacheDir(), "voucher.jpg");
        java.nio.file.Files.write(voucher.toPath(), new byte[]{1, 2, 3});
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(voucher)));
        idleUntil(() -> order.getIntValue("orderStatus") == 2);
        assertTrue(server.files.containsKey(order.getString("paymentAttachmentPath")));
        idleUntil(() -> !detail.findViewById(R.id.btn_order_confirm_paid).isShown());
    }

    @Test
    public void aScheduleShowsItsOpenTonnage() throws Exception {
        JSONObject me = loginAs("13200000006", true, 1);
        server.addOpenTonnage(server.addShip(me, "海丰五号"), 2);
        com.zensabex.cdt.ui.mine.schedule.detail.ScheduleDetailActivity detail = Robolectric.buildActivity(
                com.zensabex.cdt.ui.mine.schedule.detail.ScheduleDetailActivity.class,
                new Intent().putExtra("extra_schedule_id", 1)).setup().get();
        // The schedule detail, given schedule id 1, must load the seeded ship's name and show the
        // port on its empty-port line.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_schedule_detail_ship)).getText().toString().contains("海丰五号"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_schedule_detail_empty_port)).getText().toString().contains("厦门港"));
    }

    @Test
    public void shipsAreAddedByMmsiAndTheirCertificatesChecked() throws Exception {
        JSONObject me = loginAs("13200000005", true, 1);
        // from a ship pick list: the ship list opens after saving
        AddShipActivity add = Robolectric.buildActivity(AddShipActivity.class, new Intent()
                .putExtra(AddShipActivity.EXTRA_FROM_LIST, false)).setup().get();
        // The MMSI search must fill in the ship's name from the server. The save below must also
        // store the call sign and the picked classification society on the server's ship.
        type(add, R.id.et_add_ship_mmsi, "412345678");
        click(add, R.id.btn_add_ship_search);
        idleUntil(() -> "海丰号".equals(((TextView) add.findViewById(R.id.et_add_ship_name)).getText().toString()));
        // answerPicker answers the picker this click opens with entry id 3 and its name; the ship
        // detail later shows this type name.
        click(add, R.id.et_add_ship_type);
        answerPicker(add, 3, "散货船");
        click(add, R.id.et_add_ship_society);
        answerPicker(add, 1, "中国船级社");
        // Saving finishes the screen with RESULT_OK and, because EXTRA_FROM_LIST was false, opens
        // the ship list.
        click(add, R.id.btn_add_ship_save);
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(com.zensabex.cdt.ui.mine.ship.list.ShipListActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        assertEquals("BXYZ", server.ships.get(0).getString("callSign"));
        assertEquals("中国船级社", server.ships.get(0).getString("classificationSocietyName"));

        ShipDetailActivity detail = Robolectric.buildActivity(ShipDetailActivity.class, new Intent()
                .putExtra(ShipDetailActivity.EXTRA_SHIP_ID, 1)).setup().get();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_ship_detail_name)).getText().toString().contains("海丰号"));
        assertEquals("船舶类型：散货船", ((TextView) detail.findViewById(R.id.tv_ship_detail_type)).getText().toString());
        click(detail, R.id.btn_ship_detail_edit_certificate);
        // Certificate editing is started for result, and its intent is kept so replies can be sent
        // to the detail screen below.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        CertificateListActivity certificates = Robolectric.buildActivity(CertificateListActivity.class, edit).setup().get();
        // A certificate with only its type picked is not accepted: submitting it leaves the list
        // open.
        click(certificates, R.id.btn_fab);
        answerPicker(certificates, 1, "国籍证书");
        shadowOf(certificates).clickMenuItem(R.id.action_submit);
        assertTrue(!certificates.isFinishing());

        // The reply is built from the ship model in the edit intent. A certificate whose effect
        // time of 2000 is after its expiry of 1000 must be refused with a toast.
        com.zensabex.cdt.ui.mine.ship.model.ShipModel edited = edit.getParcelableExtra(CertificateListActivity.EXTRA_SHIP_MODEL);
        com.zensabex.cdt.ui.mine.ship.model.CertificateModel wrong = new com.zensabex.cdt.ui.mine.ship.model.CertificateModel();
        wrong.shipCertificateType = 1;
        wrong.shipCertificateTypeName = "国籍证书";
        wrong.effectTime = 2000L;
        wrong.expireTime = 1000L;
        edited.shipCertificate = new java.util.ArrayList<>(java.util.Collections.singletonList(wrong));
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra(CertificateListActivity.EXTRA_SHIP_MODEL, edited));
        waitForToast("证书生效日期不能晚于失效日期");
        // Moving the expiry to 3000, after the effect time, lets the same reply save one
        // certificate on the server.
        wrong.expireTime = 3000L;
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra(CertificateListActivity.EXTRA_SHIP_MODEL, edited));
        idleUntil(() -> server.ships.get(0).getJSONArray("shipCertificate").size() == 1);
    }
}
