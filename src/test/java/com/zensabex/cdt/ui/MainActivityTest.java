/*
 * Checks which tab MainActivity shows for the logged-in account, and how it handles the answer to
 * its version check. An account that has joined a company lands on AllAgentFragment under
 * TAB_AGENT, and one that has not lands on AgentFragment. startInClearTask builds a clear-task
 * intent that opens MyFragment. The version tests raise the server's versionNumber to 19 to get an
 * update offered, then set it back to 18.
 */
package com.zensabex.cdt.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.agent.AgentFragment;
import com.zensabex.cdt.ui.agent.AllAgentFragment;
import com.zensabex.cdt.ui.mine.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Tabs are swapped in main_container, so the fragment found there is the tab on screen.
     */
    private Fragment shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void agencyTabListsOrdersForAccountInCompany() throws Exception {
        loginAs("13800000002", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownTab(activity) instanceof AllAgentFragment);
        assertEquals(MainActivity.TAB_AGENT, activity.mCurrentPage);
    }

    @Test
    public void agencyTabShowsJoinStatusForAccountWithoutCompany() throws Exception {
        loginAs("13800000003", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownTab(activity) instanceof AgentFragment);
    }

    @Test
    public void startInClearTaskOpensTheMineTab() throws Exception {
        loginAs("13800000004", true);
        // The literal 3 is passed, and the test expects the screen to end up on TAB_MINE.
        MainActivity.startInClearTask(context, 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shownTab(activity) instanceof MyFragment);
        assertEquals(MainActivity.TAB_MINE, activity.mCurrentPage);
    }

    @Test
    public void answersThatArriveAfterTheScreenIsClosedAreDropped() throws Exception {
        loginAs("13800000005", true);
        server.data.getJSONObject("version").put("versionNumber", 19);
        // on a phone, an exception that reaches the main thread's handler ends the app
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // Records any uncaught throwable instead of letting it through. The original handler is
        // put back before the assertion.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // create() and then destroy() without resume closes the screen while its version request
        // is still open.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        // the version check answers after that, with a newer version
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        server.data.getJSONObject("version").put("versionNumber", 18);
        assertNull(crash[0]);
    }

    @Test
    public void anUpdateWhoseDownloadFailsClosesTheProgressAndIsOfferedAgain() throws Exception {
        loginAs("13800000006", true);
        server.data.getJSONObject("version").put("versionNumber", 19);
        server.data.getJSONObject("version").put("isForce", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until any dialog has been shown, which here is the offer of the forced update to
        // version 19.
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        server.data.getJSONObject("version").put("versionNumber", 18);
        server.data.getJSONObject("version").put("isForce", 0);
        // Clicks the dialog button whose text matches exactly, then waits for the failure toast
        // from the download.
        clickDialogButton("更新");
        waitForToast("下载失败");
        // the progress dialog is gone and the update is offered again
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof android.app.AlertDialog && dialog.isShowing()));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
