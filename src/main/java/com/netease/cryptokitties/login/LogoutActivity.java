package com.netease.cryptokitties.login;

import android.app.Activity;
import android.os.Bundle;

import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;

/**
 * Signs the user out: the access token leaves the session, so the next start signs in again.
 */
public class LogoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.with(this).remove(Constants.ACCESS_TOKEN);
        finish();
    }
}
