/*
 * Decides on each app launch whether to show a rate-this-app dialog. It keeps a launch count and
 * the first-launch time in a private SharedPreferences file named apprater. app_launched has to be
 * called once per launch. Once the count reaches 4 and 7 days have passed since the first recorded
 * launch, it opens the dialog. Both dialog buttons set a flag that ends all further counting and
 * prompting.
 */
package com.calrilix.android.register.rater;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calrilix.android.register.R;

public class AppRater {
    private final static String APP_NAME = "com.calrilix.android.register";
    private final static int DAYS_UNTIL_PROMPT = 7;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 4;//Min number of launches


    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // After either dialog button has set this flag, later launches return here without
        // touching the counters.
        if (prefs.getBoolean("dont_show_again", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_first_launch", 0);
        // 0 is the default when no first-launch time is stored, so the first call records the
        // current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_first_launch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Example: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int. With a
            // first launch at time T, launch 4 or later prompts only once the clock reaches T plus
            // that many milliseconds. Dismissing the dialog without pressing a button sets no
            // flag, so it shows again on the next qualifying launch.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext, editor);
            }
        }

        // apply writes the new count and first-launch time in the background. It runs after
        // showRateDialog returns, while the dialog is still open, so a button handler later
        // commits through this same editor.
        editor.apply();
    }

    /**
     * Builds the dialog from R.layout.dialog_rating and a transparent window background, so only
     * the layout's own drawing is visible. The layout must contain the four view ids looked up
     * below, or findViewById returns null and setText throws.
     */
    private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_rating);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        dialog.setTitle(mContext.getString(R.string.rate) + mContext.getString(R.string.app_name2));

        TextView title = dialog.findViewById(R.id.rating_text_title);
        title.setText(mContext.getString(R.string.app_name2));

        TextView message = dialog.findViewById(R.id.rating_text_message);
        message.setText(mContext.getString(R.string.message_for_rating));

        final TextView acceptText = dialog.findViewById(R.id.accept_logout_dialog);
        acceptText.setText(mContext.getString(R.string.rate_here));
        acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market URI needs a store app to handle it; with none, nothing opens and the
                // flag below is still set.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_NAME)));
                } catch (ActivityNotFoundException e) {
                    // No store app on this device
                }
                if (editor != null) {
                    editor.putBoolean("dont_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });


        final TextView cancelText = dialog.findViewById(R.id.cancel_logout_dialog);
        cancelText.setText(mContext.getString(R.string.no_thanks));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining sets the same flag as rating, so either choice ends the prompts for
                // good. commit writes synchronously before the dialog closes.
                if (editor != null) {
                    editor.putBoolean("dont_show_again", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
