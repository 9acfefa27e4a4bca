/*
 * Runs a cold start through to the first screen after the launcher, then prints that screen's
 * class name, title and visible texts. The guide pager is moved to its last page and the start
 * button is clicked. idleUntil then runs the main looper until the launcher has started an
 * activity. That activity's class is built with the same intent, and collect walks its views.
 */
package com.zensabex.cdt;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensabex.cdt.ui.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches LauncherActivity against the server stand-in, goes through
 * the first-run guide as a user would, follows the app to the screen it opens and prints that
 * screen's name and what it shows.
 */
public class AppStartRunner extends AppTestCase {

    @Test
    public void start() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewPager guide = (ViewPager) launcher.findViewById(R.id.guide_vp);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        launcher.findViewById(R.id.guide_ib_start).performClick();

        final Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda, because getNextStartedActivity removes
        // the intent it returns.
        idleUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next[0]).setup().get();
        assertNotNull(reached);

        List<String> shown = new ArrayList<>();
        collect(reached.getWindow().getDecorView(), shown);
        System.out.println("Reached screen: " + screen.getSimpleName() + " (title: " + reached.getTitle() + ")");
        System.out.println("It shows: " + TextUtils.join(" | ", shown));
    }

    /**
     * Walks the views depth-first in child order. A view that is not VISIBLE is skipped along with
     * its children. A TextView adds its text, or its hint when the text is empty, and adds nothing
     * when both are empty. Other view groups are descended into.
     */
    private static void collect(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence value = !TextUtils.isEmpty(text.getText()) ? text.getText() : text.getHint();
            if (!TextUtils.isEmpty(value)) {
                shown.add(value.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown);
            }
        }
    }
}
