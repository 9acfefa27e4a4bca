/*
 * Checks two screens reached from the main screen's bottom bar: berth dynamics and the news list.
 * Berth dynamics must refuse a search until a port and a wharf are picked, then list the berthings
 * the server returns. The news list loads pages with a pull-up, reports when no pages are left,
 * and a pull-down refreshes it back to the first page. Each screen is built from the intent the
 * main screen starts, so the bar's routing is covered too. Picks reach the berth fragment directly
 * as activity results instead of going through the search screen.
 */
package com.zensabex.cdt.ui.quote;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.berth.BerthActivity;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.navigationInformation.NavigationInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BerthAndNewsTest extends AppTestCase {

    /**
     * Builds the result intent the search screen returns: a Dic1Model under
     * SearchActivity.EXTRA_RESULT with the given id and name.
     */
    private static Intent picked(int id, String name) {
        Dic1Model model = new Dic1Model();
        model.id = id;
        model.name = name;
        return new Intent().putExtra(SearchActivity.EXTRA_RESULT, model);
    }

    /** The screen that the main screen's bottom bar entry opens. */
    private static Intent fromMainBar(int entry) {
        // Each call sets up a new main screen, so each test starts from its own activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, entry);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void berthDynamicsNeedAPortAndAWharfThenListTheWharfsBerthings() throws Exception {
        loginAs("13300000012", true);
        BerthActivity activity = Robolectric.buildActivity(BerthActivity.class, fromMainBar(R.id.tv_main_berth)).setup().get();
        click(activity, R.id.btn_search);
        // A search with nothing picked is refused with the port error toast.
        assertEquals(activity.getString(R.string.berth_port_error), ShadowToast.getTextOfLatestToast());

        Fragment berth = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The picks go to the fragment in the container, not to the activity, and each uses the
        // request code of its own field.
        berth.onActivityResult(1003, Activity.RESULT_OK, picked(1, "泉州港"));
        click(activity, R.id.btn_search);
        assertEquals(activity.getString(R.string.berth_wharf_error), ShadowToast.getTextOfLatestToast());

        // With a wharf and a begin date also set, the search goes through.
        berth.onActivityResult(1011, Activity.RESULT_OK, picked(11, "石湖码头"));
        ((EditText) activity.findViewById(R.id.et_begin_date)).setText("2026-12-17");
        click(activity, R.id.btn_search);
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        // Footer views are subtracted from the count, so a loading footer does not count toward
        // the two berthings expected.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
    }

    @Test
    public void newsListPagesAndOpensAnArticle() throws Exception {
        loginAs("13300000011", true);
        NavigationInformationActivity activity = Robolectric.buildActivity(NavigationInformationActivity.class,
                fromMainBar(R.id.tv_main_news)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.recycler_view);
        // The first page holds at least ten items.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        // Measuring and laying out the list creates its row views, so the first row's click target
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.nav_info_ll_first).performClick();
        // The started intent is read from the application's shadow rather than from the
        // activity's.
        Intent article = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        // The article URL must end with the detail path and the id of the first item.
        assertTrue(article.getData().toString().endsWith("/view/cms/tonnetDetail?isFromApp=1&id=25"));

        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.refreshLayout);
        // Two pull-ups load pages 2 and 3, after which the adapter holds 25 items.
        for (int page = 2; page <= 3; page++) {
            swipe(refresh, -200);
            idleUntil(() -> !refresh.isLoading());
        }
        assertEquals(25, list.getAdapter().getCount());
        // A third pull-up finds no further page and shows the no-more-data toast.
        swipe(refresh, -200);
        waitForToast(activity.getString(R.string.no_more_data));
        // Pulling down refreshes the list back to its first page of ten items.
        swipe(refresh, 200);
        idleUntil(() -> list.getAdapter().getCount() == 10);
    }
}
