package com.brivano.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.oqiqu.kgjasl.R;

public class FeedBack {
    public static final String FEEDBACK_EMAIL = "feedback@mail.example";
    public void GoFeedBack(Context context){
    	Intent mailIntent = getFeedbackIntent(context);
        try {
        	context.startActivity(Intent.createChooser(mailIntent, context.getString(R.string.choose_email_client)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Shown when the chooser cannot be started.
            Toast.makeText(context, R.string.email_application_not_found, Toast.LENGTH_LONG).show();
        }
    }
/**
 * Create and return an intent with the appropriate data to deliver proper
 * feedback on the user's device. The body will have information about the
 * application, its version, the device and the version of Android installed.
 * 
 * @param context
 *            The context used to read the application and string resources.
 * @return An intent with all the emailing information filled out, addressed
 *         to the feedback recipient.
 */ 
    public static Intent getFeedbackIntent(Context context) {
        // Body lines are joined with CRLF, and the app, version, device model and Android release
        // sit between dashed lines before the user's text.
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        
        ApplicationInfo applicationInfo = context.getApplicationInfo(); 
        String packageName = applicationInfo.packageName;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
			packageInfo = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        // EXTRA_EMAIL takes an array of recipients; here it holds the single fixed feedback
        // address.
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.subject_feedback_bug));

        // To add additional information
        StringBuilder bodyText = new StringBuilder();

        // Append some useful user information to the email.
        bodyText.append("---------------");
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.feedback_name))
                .append(":")
                .append(applicationInfo.loadLabel(pm));
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.feedback_version)).append(":").append(
                packageInfo.versionName);
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.feedback_phone_type))
                .append(":")
                .append(android.os.Build.MODEL);
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.feedback_android_version))
                .append(":")
                .append(android.os.Build.VERSION.RELEASE);
        bodyText.append("\r\n");
        bodyText.append("---------------");
        bodyText.append("\r\n");
        bodyText.append(context.getString(R.string.body_feedback));

        mailIntent.putExtra(Intent.EXTRA_TEXT, bodyText.toString());
        mailIntent.setType("text/plain");
        // This replaces text/plain; message/rfc822 limits handlers to mail apps.
        mailIntent.setType("message/rfc822");

        return mailIntent;

    }
}
