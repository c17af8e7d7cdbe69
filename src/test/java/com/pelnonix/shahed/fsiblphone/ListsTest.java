/*
 * Checks the employee list screens against the 56-row table. For each screen it checks the
 * starting row count and which fields the toolbar SearchView matches on. Matching ignores case,
 * and an empty query gives back every row. DbTestActivity also opens ContactDetails for a clicked
 * row.
 */
package com.pelnonix.shahed.fsiblphone;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The employee lists over the seeded table, and their toolbar search. */
public class ListsTest extends AppCase {

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /** Types the query into the toolbar's SearchView and returns how many rows the list keeps. */
    private static int search(Activity screen, String query) {
        // Lets pending main-thread work finish, such as building the toolbar's menu, before the
        // SearchView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // The count is read right after setQuery, so filtering must already have taken effect;
        // false only changes the query without submitting it.
        return list(screen).getAdapter().getItemCount();
    }

    @Test
    public void allEmployeesSearchByNamePlaceOrBloodGroupAndOpenOne() {
        DbTestActivity screen = start(DbTestActivity.class);
        // 56 is the whole table, the same count that ScreensTest reads from DatabaseHelper.
        assertEquals(56, list(screen).getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row; clicking it must open ContactDetails with
        // 2008020300713 as intent_emp_id.
        list(screen).getChildAt(0).performClick();
        assertEquals("2008020300713", assertOpens(screen, ContactDetails.class).getStringExtra("intent_emp_id"));

        // 'CHATTOGRAM' and 'ab+' differ in case from the lower-case and upper-case forms used on
        // the other screens, yet they still match, so case is ignored; an empty query restores all
        // 56 rows.
        assertEquals(1, search(screen, "Employee 57"));
        assertEquals(6, search(screen, "CHATTOGRAM"));
        assertEquals(4, search(screen, "ab+"));
        assertEquals(56, search(screen, ""));
    }

    @Test
    public void branchSearchesByPlaceOrBloodGroupOnly() {
        BranchActivity screen = start(BranchActivity.class);
        assertEquals(56, list(screen).getAdapter().getItemCount());
        assertEquals(6, search(screen, "chattogram"));
        assertEquals(4, search(screen, "AB+"));
        // Employee 57 is in the table and matched on DbTestActivity, and this screen shows all 56
        // rows, so the 0 proves that names are not searched here.
        assertEquals(0, search(screen, "Employee 57"));
    }

    @Test
    public void managersSearchByNameOrPlace() {
        Manager screen = start(Manager.class);
        // Only 19 of the 56 rows are shown before any search, so this screen starts from a subset.
        assertEquals(19, list(screen).getAdapter().getItemCount());
        assertEquals(5, search(screen, "chattogram"));
        assertEquals(1, search(screen, "employee 31"));
        assertEquals(0, search(screen, "O+"));
    }

    @Test
    public void divisionalAndZonalHeads() {
        DivisionalHead screen = start(DivisionalHead.class);
        assertEquals(21, list(screen).getAdapter().getItemCount());
        // 'zonal office' is lower case and still matches three of the 21 rows.
        assertEquals(3, search(screen, "zonal office"));
    }

    @Test
    public void managementSecLeavesOutTheTopDesignations() {
        ManagementSec screen = start(ManagementSec.class);
        // A single row is left, and the search for Employee 57 shows that it is that employee.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals(1, search(screen, "employee 57"));
    }
}
