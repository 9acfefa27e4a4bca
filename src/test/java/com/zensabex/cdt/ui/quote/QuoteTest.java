/*
 * Drives the quote screens against the test server's enquiry records: the enquiry list in the main
 * screen's quote tab, the quote detail, the quote edit screen and the quote history. Each test
 * signs in a member of company 1 and seeds enquiries, then either reads a list or submits through
 * the edit screen and checks the enquiry's status and quote on the server. The edit screen is also
 * checked for its fee input rules, its limit on extra-cost rows, its refusal on closed enquiries,
 * and refilling from a history entry sent as a new intent.
 */
package com.zensabex.cdt.ui.quote;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailActivity;
import com.zensabex.cdt.ui.quote.QuoteEdit.QuoteEditActivity;
import com.zensabex.cdt.ui.quote.QuoteHistory.QuoteHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuoteTest extends AppTestCase {

    /**
     * Logs in and joins company 1; the full name set afterwards on the returned user object is
     * what the quote detail later shows as the quoter.
     */
    private void companyMember(String mobile) throws Exception {
        JSONObject user = loginAs(mobile, true);
        server.joinCompany(user, 1, true);
        user.put("fullName", "报价员");
    }

    private ListView quoteList(MainActivity activity) {
        // The quote list sits in whichever fragment fills main_container, so it is looked up again
        // on each call rather than kept.
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return (ListView) tab.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void quoteTabListsEnquiriesByStatusAndKeyword() throws Exception {
        companyMember("13300000001");
        // Two enquiries belong to company 1 and one to company 2; only the company 1 enquiry still
        // at the default status is listed at first, giving one row.
        server.addEnquiry(1, "远洋1");
        server.addEnquiry(1, "远洋2").put("status", 1);
        server.addEnquiry(2, "别家");
        // startInClearTask only starts an intent, so the test builds the main screen from that
        // intent and the quote-tab extra takes effect.
        MainActivity.startInClearTask(context, MainActivity.TAB_QUOTE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idleUntil(() -> quoteList(activity).getAdapter() != null && quoteList(activity).getAdapter().getCount() == 1);

        // The mine radio button lists only the enquiry with status 1, the second one seeded.
        activity.getQuoteRadioGroup().check(R.id.rb_quote_mine);
        idleUntil(() -> quoteList(activity).getAdapter() != null && quoteList(activity).getAdapter().getCount() == 1
                && "远洋2".equals(quoteList(activity).getAdapter().getItem(0) == null ? null
                : ((com.zensabex.cdt.ui.quote.model.QuoteModel) quoteList(activity).getAdapter().getItem(0)).shipName));

        // The activity manager is made to report the main screen as the top task before the
        // keyword is typed.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        type(activity, R.id.et_search_bar, "无此船");
        TextView hint = (TextView) activity.findViewById(R.id.tv_no_hint);
        // A keyword that matches no ship shows the no-search-data hint and leaves the list empty.
        idleUntil(() -> activity.getString(R.string.no_search_data).contentEquals(hint.getText()));
        assertEquals(0, quoteList(activity).getAdapter().getCount());
    }

    /**
     * The controller is kept in holder so the test can later send it a new intent and resume it;
     * the activity comes back already set up with the given id and type 0.
     */
    private QuoteEditActivity openEdit(ActivityController<QuoteEditActivity>[] holder, int id) {
        ActivityController<QuoteEditActivity> controller = Robolectric.buildActivity(QuoteEditActivity.class,
                new Intent().putExtra("id", id).putExtra("type", 0));
        holder[0] = controller;
        return controller.setup().get();
    }

    @Test
    public void quotingSavesTheFeesAndShowsTheListAgain() throws Exception {
        companyMember("13300000002");
        JSONObject enquiry = server.addEnquiry(1, "远洋3");
        QuoteDetailActivity detail = Robolectric.buildActivity(QuoteDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // The test waits until the detail has loaded the ship name before it quotes.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_quote_shipName)).getText().toString().startsWith("远洋3"));
        click(detail, R.id.btn_quote);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        QuoteEditActivity activity = Robolectric.buildActivity(QuoteEditActivity.class, edit).setup().get();
        idleUntil(() -> "远洋3".equals(((TextView) activity.findViewById(R.id.tv_shipName)).getText().toString()));
        type(activity, R.id.et_berthingFee, "100");
        type(activity, R.id.et_pilotageFee, "20.5");
        // The add-cost control appends one extra fee row to ll_others, and its name and amount are
        // filled directly.
        click(activity, R.id.ll_addCost);
        View extra = ((LinearLayout) activity.findViewById(R.id.ll_others)).getChildAt(0);
        ((EditText) extra.findViewById(R.id.et_costName)).setText("杂费");
        ((EditText) extra.findViewById(R.id.et_cost)).setText("5");
        click(activity, R.id.btn_submit);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Submitting returns to the main screen with main_tab 8.
        assertEquals(8, main.getIntExtra("main_tab", 0));
        // The enquiry's status becomes 1, and the server total is 100 + 20.5 + 5 = 125.5, so the
        // extra row counts with the two fixed fees.
        assertEquals(1, enquiry.getIntValue("status"));
        assertEquals(125.5, enquiry.getJSONObject("quote").getDoubleValue("totalCost"), 0.001);

        // the detail shows the quote with its extra cost row, who quoted, and whom to call
        ActivityController<QuoteDetailActivity> shown = Robolectric.buildActivity(QuoteDetailActivity.class,
                new Intent().putExtra("id", 1)).setup();
        QuoteDetailActivity quoted = shown.get();
        LinearLayout rows = (LinearLayout) quoted.findViewById(R.id.ll_addCost);
        idleUntil(() -> rows.getChildCount() == 1);
        // The extra row's label is the cost name followed by a full-width colon.
        assertEquals("杂费：", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_costName)).getText().toString());
        assertEquals("报价员", ((TextView) quoted.findViewById(R.id.tv_offererName)).getText().toString());
        assertEquals("13800000000", ((TextView) quoted.findViewById(R.id.tv_contactPhone)).getText().toString());

        // the extra cost is dropped from the quote; the detail shows that on return
        enquiry.getJSONObject("quote").put("otherCostsDescribe", new com.alibaba.fastjson.JSONArray());
        // Pausing and resuming makes the detail load again, so the extra-cost row removed on the
        // server disappears.
        shown.pause().resume();
        idleUntil(() -> rows.getChildCount() == 0);
    }

    @Test
    public void aQuoteCanBeCopiedFromHistory() throws Exception {
        companyMember("13300000003");
        JSONObject earlier = server.addEnquiry(1, "远洋4");
        JSONObject quote = new JSONObject();
        // The earlier enquiry gets a quote with a 300 berthing fee and status 1, so the history
        // for enquiry 2 lists it as its one entry.
        quote.put("berthingFee", 300);
        quote.put("totalCost", 300);
        earlier.put("quote", quote);
        earlier.put("status", 1);
        server.addEnquiry(1, "远洋5");

        QuoteHistoryActivity history = Robolectric.buildActivity(QuoteHistoryActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        @SuppressWarnings("unchecked")
        ActivityController<QuoteEditActivity>[] holder = new ActivityController[1];
        QuoteEditActivity edit = openEdit(holder, 2);
        // A new intent with historyId 1, followed by a resume, makes the edit screen copy that
        // quote; the fee may appear as 300, 300.0 or 300.00, so any of them passes.
        holder[0].newIntent(new Intent().putExtra("historyId", 1));
        holder[0].resume();
        idleUntil(() -> "300".equals(((EditText) edit.findViewById(R.id.et_berthingFee)).getText().toString())
                || "300.0".equals(((EditText) edit.findViewById(R.id.et_berthingFee)).getText().toString())
                || "300.00".equals(((EditText) edit.findViewById(R.id.et_berthingFee)).getText().toString()));
    }

    @Test
    public void aClosedEnquiryCannotBeQuoted() throws Exception {
        companyMember("13300000004");
        JSONObject enquiry = server.addEnquiry(1, "远洋6");
        // A closed enquiry still loads and takes input, but submitting is refused with the
        // server's toast and its status stays 0.
        enquiry.put("closed", true);
        QuoteEditActivity activity = Robolectric.buildActivity(QuoteEditActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        idleUntil(() -> "远洋6".equals(((TextView) activity.findViewById(R.id.tv_shipName)).getText().toString()));
        type(activity, R.id.et_berthingFee, "100");
        click(activity, R.id.btn_submit);
        waitForToast("该询价已不能报价");
        assertEquals(0, enquiry.getIntValue("status"));
    }

    @Test
    public void feesTakeOnlyNumbersAndAtMostTenNamedExtraRows() throws Exception {
        companyMember("13300000005");
        server.addEnquiry(1, "远洋7");
        QuoteEditActivity activity = Robolectric.buildActivity(QuoteEditActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        idleUntil(() -> "远洋7".equals(((TextView) activity.findViewById(R.id.tv_shipName)).getText().toString()));
        // Letters typed into a fee field are dropped and leave it empty, and a submit with a total
        // of zero is refused.
        type(activity, R.id.et_berthingFee, "abc");
        assertEquals("", ((EditText) activity.findViewById(R.id.et_berthingFee)).getText().toString());
        click(activity, R.id.btn_submit);
        assertEquals("报价费用不能为0", ShadowToast.getTextOfLatestToast());

        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_others);
        // The second add is refused while the first row has no name, so one row remains.
        click(activity, R.id.ll_addCost);
        click(activity, R.id.ll_addCost);
        assertEquals("请填写费用名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getChildCount());
        // Each pass names the last row and adds another. After nine passes there are ten rows, so
        // the tenth add is refused at the limit, leaving ten rows and a total of 10 × 5 = 50.00.
        for (int i = 1; i <= 10; i++) {
            View row = rows.getChildAt(rows.getChildCount() - 1);
            ((EditText) row.findViewById(R.id.et_costName)).setText("杂费" + i);
            ((EditText) row.findViewById(R.id.et_cost)).setText("5");
            click(activity, R.id.ll_addCost);
        }
        assertEquals("最多添加10项", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows.getChildCount());
        assertEquals("50.00", ((TextView) activity.findViewById(R.id.tv_totalCost)).getText().toString());
    }

    @Test
    public void aQuoteThatCannotBeEditedShowsTheServersWarning() throws Exception {
        companyMember("13300000006");
        JSONObject enquiry = server.addEnquiry(1, "远洋8");
        JSONObject quote = new JSONObject();
        quote.put("berthingFee", 300);
        quote.put("totalCost", 300);
        enquiry.put("quote", quote);
        enquiry.put("closed", true);
        QuoteDetailActivity detail = Robolectric.buildActivity(QuoteDetailActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // The test waits until the quote card is shown before it taps edit.
        idleUntil(() -> detail.findViewById(R.id.cv_quote).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_edit);
        // The closed-quote warning is looked up by its text in the latest dialog's views, and no
        // edit screen may have been started.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, "该询价已关闭，报价不能再修改", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
