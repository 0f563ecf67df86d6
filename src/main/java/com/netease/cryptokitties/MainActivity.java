/*
 * Entry activity that makes sure an access token is stored before it shows any content. If a token
 * is already saved, both fragments go in at once. Otherwise it parses the SDK's login JSON into
 * Sauth, sends it to the server, saves the returned access key in Session, and only then adds the
 * fragments. A failed login shows only a toast and leaves both containers empty.
 */
package com.netease.cryptokitties;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.cryptokitties.common.Constants;
import com.netease.cryptokitties.common.Session;
import com.netease.cryptokitties.crowdfunding.CrowdFundingFragment;
import com.netease.cryptokitties.models.Login;
import com.netease.cryptokitties.models.Sauth;
import com.netease.cryptokitties.models.UnisdkLoginRequest;
import com.netease.cryptokitties.network.NetworkService;
import com.netease.cryptokitties.network.ResponseCallback;
import com.netease.cryptokitties.refill.RefillFragment;
import com.netease.ntunisdk.base.SdkMgr;

/**
 * Launcher. Signs in with the SDK's login data when the session holds no access token, then shows
 * the crowd-funding screen above the recharge screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Any non-null stored value counts, so every later launch skips the server login. The
        // return also keeps the login request from being sent.
        if (Session.with(this).get(Constants.ACCESS_TOKEN) != null) {
            showScreens();
            return;
        }
        // Gson maps the SDK's login JSON onto Sauth. Fields that are missing from the JSON keep
        // their default values.
        Sauth sauth = new Gson().fromJson(SdkMgr.getInst().getLoginData(), Sauth.class);
        NetworkService.serverLogin(new UnisdkLoginRequest(sauth), new ResponseCallback<Login>() {
            @Override
            public void onSuccess(Login login) {
                // Saved before the fragments are added, so the next launch takes the early path
                // above.
                Session.with(MainActivity.this).put(Constants.ACCESS_TOKEN, login.getAccessKey());
                showScreens();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showScreens() {
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // has saved its state. A commit made at that point can be lost when the activity is
        // restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.crowd_funding_container, new CrowdFundingFragment())
                .replace(R.id.refill_container, new RefillFragment())
                .commitAllowingStateLoss();
    }
}
