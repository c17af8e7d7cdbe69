/*
 * Only inflates the activity_test layout; nothing else happens when it is created.
 */
package com.pelnonix.shahed.fsiblphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
