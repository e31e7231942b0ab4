/*
 * Stand-in for the permissions helper library com.nabinbhandari.android.permissions, which no
 * registry here serves. It keeps only what the app calls: check() compares each permission with
 * what the context holds, calls onGranted() when all are held, and otherwise asks the system for the
 * missing ones and reports those still denied to onDenied(). It shows no rationale or settings
 * dialog; the texts in Options are only kept.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;

public class Permissions {

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = missing(context, permissions);
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(denied.toArray(new String[0]), 6739);
            // requestPermissions returns before the user answers, so this re-check reports the
            // request still denied; the real library waits for the answer.
            denied = missing(context, permissions);
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    private static ArrayList<String> missing(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Options {
        String rationaleDialogTitle, settingsDialogTitle, settingsText, settingsDialogMessage;

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }

        public Options setSettingsText(String text) {
            settingsText = text;
            return this;
        }

        public Options setSettingsDialogMessage(String message) {
            settingsDialogMessage = message;
            return this;
        }
    }
}
