/*
 * Profile screen that shows the name, email and company of the first user stored in the app
 * database, the app version and build number, and a logout button. onCreate sets the layout before
 * binding views, then loads the users, fills the fields and writes the version text. The up arrow
 * in the action bar acts like back.
 */
package com.calrilix.android.register.userprofile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.model.User;
import com.calrilix.android.register.scan.BaseActivity;

import java.util.List;

import util.Util;

public class UserProfileActivity extends BaseActivity {

    @BindView(R.id.name_user_profile)
    TextView nameUser;
    @BindView(R.id.email_user_profile)
    TextView emailUser;
    @BindView(R.id.company_name_user_profile)
    TextView companyNameUser;
    @BindView(R.id.version_number)
    TextView versionNumber;
    @BindView(R.id.logout_user_profile)
    Button logOutUser;
    private List<User> userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.user_profile);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // mAppDatabase comes from BaseActivity, and the list is read here in this call before init
        // uses it.
        userList = mAppDatabase.userDao().getUsers();
        init();
        getVersionNumber();
    }

    /** Method that initialize the version number under the user data plus a build version based on current SDK level */
    private void getVersionNumber() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            // Uses getLongVersionCode from Android P on and versionCode below it. For example,
            // versionName "2.1" with code 45 gives "2.1  build 45", with two spaces.
            String versionString = info.versionName + "  build " + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? info.getLongVersionCode() : info.versionCode);
            versionNumber.setText(versionString);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the stack trace is printed and the version text keeps its layout value.
            e.printStackTrace();
        }
    }

    @Override
    public void checkRoles() {

    }

    /** Method that initializes the Data in the user profile activity */
    private void init(){
        // With no stored user, the three text views keep whatever the layout gave them.
        if(userList!=null && userList.size()>0) {
            nameUser.setText(userList.get(0).name);
            emailUser.setText(userList.get(0).emailAddress);
            companyNameUser.setText(userList.get(0).companyName);
        }
        logOutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the fragment manager and the click_to_logout string to
                // Util.openDialogLogout.
                Util.openDialogLogout(getSupportFragmentManager(),getString(R.string.click_to_logout));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle menu item selection
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Returning true marks the up arrow as handled.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }

    }
}
