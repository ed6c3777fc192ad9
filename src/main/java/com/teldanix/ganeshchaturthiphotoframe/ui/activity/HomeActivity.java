/*
 * Sets the layout and binds three buttons: two open MenuActivity and PhotoGalleryActivity, and the
 * third hands AppConfig.privacyPolicyUrl to UiHelper.openUrl.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;

import common.util.UiHelper;

/**
 * The hub the splash opens: frames, my creations and the privacy policy. Back leaves the app.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_home);
        findViewById(R.id.btnFrames).setOnClickListener(v -> startActivity(new Intent(this, MenuActivity.class)));
        findViewById(R.id.btnMyCreations).setOnClickListener(v -> startActivity(new Intent(this, PhotoGalleryActivity.class)));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(v -> UiHelper.openUrl(this, AppConfig.privacyPolicyUrl));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this screen and the ones below it in the task with the same
        // affinity, so back does not return to the splash.
        finishAffinity();
    }
}
