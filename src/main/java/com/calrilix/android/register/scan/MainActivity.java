package com.calrilix.android.register.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.calrilix.android.register.R;
import com.calrilix.android.register.rater.AppRater;
import com.calrilix.android.register.support.chat_bot.ChatBotFirebaseActivity;
import com.calrilix.android.register.support.ml_content.MLCameraXActivity;
import com.calrilix.android.register.userprofile.UserProfileActivity;

import util.Util;

/**
 * The main screen after sign-in. Its fragment_container holds the scan screen; its menu opens the
 * user profile and, for the support role, the support chat and the installation check.
 */
public class MainActivity extends BaseActivity {

    private boolean mIsSupport;
    private boolean mBothModes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppRater.app_launched(this);
        if (savedInstanceState == null) {
            showScanScreen();
        }
    }

    /**
     * Documentation mode without the registration role, registration mode without the
     * documentation role, the last choice with both. The fragment builds its camera at once when
     * the permission is there, otherwise when the answer to request code 2 reaches it.
     */
    private void showScanScreen() {
        boolean documentation = Util.checkUserRoleRegistration(mSession.user.accountGroups) == 0
                || mBothModes && Util.loadPrefDocumentation(mSharedPreferences, false);
        boolean camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        ScanRegisterFragment fragment = ScanRegisterFragment.newInstance(documentation, true, false, camera);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        if (!camera) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
        }
    }

    @Override
    public void checkRoles() {
        mIsSupport = Util.checkUserRoleSupport(mSession.user.accountGroups) > 0;
        mBothModes = Util.checkUserRoleRegistration(mSession.user.accountGroups) > 0
                && Util.checkUserRoleDocumentation(mSession.user.accountGroups) > 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.support_chat).setVisible(mIsSupport);
        menu.findItem(R.id.installation_check).setVisible(mIsSupport);
        menu.findItem(R.id.switch_mode).setVisible(mBothModes);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_profile:
                startActivity(new Intent(this, UserProfileActivity.class));
                return true;
            case R.id.switch_mode:
                Util.saveBooleanDocumentation(mSharedPreferences, !Util.loadPrefDocumentation(mSharedPreferences, false));
                showScanScreen();
                return true;
            case R.id.support_chat:
                startActivity(new Intent(this, ChatBotFirebaseActivity.class));
                return true;
            case R.id.installation_check:
                startActivity(new Intent(this, MLCameraXActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
