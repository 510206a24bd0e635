package com.calrilix.android.register.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.calrilix.android.register.InstantTasks;
import com.calrilix.android.register.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public InstantTasks instantTasks = new InstantTasks();

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_email)).setText("dealer@example.com");
        activity.findViewById(R.id.login_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.login_field_required),
                ((EditText) activity.findViewById(R.id.login_password)).getError().toString());
        assertNull(BaseActivity.getSession(activity, new com.google.gson.Gson()));
    }
}
