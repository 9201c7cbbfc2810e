/*
 * Gives the find-area tests their shared state and polling helpers on top of AppTestBase. openFind
 * must run first: it sets main and tab, which the tests then search with find, see and clickRow.
 * The helpers wait through waitFor instead of asserting once, since screens fill from network
 * answers. When a text never appears, see prints the view tree before failing.
 */
package com.ixralix.yizhipin.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.tab.FindTabFragment;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The find area's helpers: a tall screen, so that lists lay out their rows. */
@Config(qualifiers = "w400dp-h2400dp")
abstract class FindTestBase extends AppTestBase {
    /**
     * Set by openFind to the MainActivity that StartActivity leads to.
     */
    protected MainActivity main;
    /**
     * Set by openFind to the find fragment's root view, under which every page's controls are
     * searched.
     */
    protected View tab;

    /** Signs in, starts the app, opens the find tab and, when page > 1, taps that page's title. */
    protected void openFind(String mobile, int page) throws Exception {
        signIn(mobile, true);
        main = next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        // After the second bottom tab is selected, a one-element array lets the lambda keep the
        // fragment it finds; the wait also needs the fragment's view, which is null until it is
        // created.
        Fragment[] find = new Fragment[1];
        waitFor("find tab", () -> (find[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FindTabFragment).findFirst().orElse(null)) != null && find[0].getView() != null);
        tab = find[0].getView();
        int[] tabs = {R.id.find_tab1, R.id.find_tab2, R.id.find_tab3, R.id.find_tab4, R.id.find_tab5};
        // page counts from 1, so page 1 taps find_tab1; a value outside 1 to 5 throws
        // ArrayIndexOutOfBoundsException.
        click(tab.findViewById(tabs[page - 1]));
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until some shown TextView under the activity reads one of the texts. */
    protected static void see(Activity a, String... texts) {
        for (String t : texts) {
            try {
                // The quoted text and the activity's name label the wait, so a timeout says what
                // was missing and where.
                waitFor("\"" + t + "\" on " + a.getClass().getSimpleName(), () -> shows(root(a), t));
            } catch (AssertionError e) {
                // On timeout the whole tree is printed before the error is rethrown, so the log
                // shows what was on screen instead.
                dump(root(a), "");
                throw e;
            }
        }
    }

    static void dump(View v, String ind) {
        // Prints one line per view with its class, visibility, height and any text; the indent
        // grows by two spaces per level.
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " h=" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    /** The shown TextView under root that reads text. */
    protected static View find(View root, String text) {
        // Only shown TextViews match, and contentEquals compares the CharSequence by its
        // characters; the search is depth first and returns the first match.
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (the clickable ancestor) that shows text. */
    protected static void clickRow(View root, String text) {
        waitFor("row " + text, () -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the matching text to the nearest ancestor that has a click listener, and
        // clicks that view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected static void waitToast(String text) {
        // Looks only at the latest toast; earlier ones are not checked.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog latestDialog() {
        // Idling the main looper first runs posted work, so a dialog shown from a posted task
        // exists before it is fetched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static int rows(String table, String key, Object value) {
        // Counts the rows in a server-store table whose key column equals value.
        return server.store().table(table).where(key, value).size();
    }
}
