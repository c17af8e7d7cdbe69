/*
 * Shows the activity_outdated layout and, every time the activity is created, calls DeleteDatabase
 * on a new DatabaseHelper.
 */
package com.pelnonix.shahed.fsiblphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OutdatedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outdated);

        DatabaseHelper myDBHelper = new DatabaseHelper(this);

        myDBHelper.DeleteDatabase();
    }
}
