/*
 * Only inflates the activity_sign_up layout; onCreate sets up no views, listeners or data.
 */
package com.pelnonix.shahed.fsiblphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }


}
