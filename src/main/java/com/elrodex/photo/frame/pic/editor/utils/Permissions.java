/*
 * Activity base class that checks storage-read permissions, requests the ones not yet held, and
 * reports the outcome through a PermissionCheck listener. updateAndRequestPermission checks
 * READ_MEDIA_IMAGES on API 33 and up, or the two external-storage permissions below that. If none
 * are missing it calls isGranted at once; otherwise it asks the system. The answer arrives in
 * onRequestPermissionsResult, which calls isGranted when nothing was denied, or calls
 * forNotGrantedAnalytics and then shows a dialog. The alertDialog field is shared by both dialog
 * kinds and is cancelled on pause and destroy, and listener must be set before a request for any
 * callback to fire.
 */
package com.elrodex.photo.frame.pic.editor.utils;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Permissions extends AppCompatActivity {
    /**
     * Shared by both dialog branches of onRequestPermissionsResult; nothing here resets it to
     * null, so the null checks there build a dialog at most once per activity instance.
     */
    public AlertDialog alertDialog;
    /**
     * Request code passed to requestPermissions; results carrying any other code are ignored by
     * onRequestPermissionsResult.
     */
    public final int PERMISSION_CODE = 1;
    /**
     * Every call to it is guarded by a null check, so with no listener the checks and dialogs
     * still run but nothing is reported.
     */
    public PermissionCheck listener = null;

    /**
     * Permissions checked and requested below API 33.
     */
    public final String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The only permission checked on API 33 and up, in place of the storage pair.
     */
    public final String[] appPermissionsAndroid13 = {Manifest.permission.READ_MEDIA_IMAGES};

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling before the window goes away keeps the dialog from outliving the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also closed on pause so a denial dialog does not stay up in the background; the field
        // itself keeps its value.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    /**
     * Final, so subclasses cannot change how results are read and react only through the listener.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            int index = 0;
            // Holds only the denied permissions, keyed by name with -1 as the value; its iteration
            // order is not defined.
            HashMap deniedPermissions = new HashMap();
            int length = grantResults.length;
            boolean denied = length == 0;
            int position = 0;
            // index and position always advance together, so permissions[position] matches
            // grantResults[index]. -1 is PERMISSION_DENIED. An empty grantResults sets denied
            // to true, so it is not reported as granted.
            while (index < length) {
                int result = grantResults[index];
                int nextPosition = position + 1;
                if (result == -1) {
                    denied = true;
                    deniedPermissions.put(permissions[position], result);
                }
                index++;
                position = nextPosition;
            }
            // Fires once per result batch, before any dialog, however many permissions were
            // denied.
            if (denied && listener != null) {
                listener.forNotGrantedAnalytics();
            }
            if (!denied) {
                if (listener != null) {
                    listener.isGranted();
                }
            } else {
                // Each denied permission picks a dialog kind, but once alertDialog is set later
                // entries build nothing. For example, with storage read and write both denied, one
                // dialog appears, chosen by whichever entry the map yields first.
                for (Map.Entry entry : (Set<Map.Entry>) deniedPermissions.entrySet()) {
                    String permission = (String) entry.getKey();
                    // True when the user denied but can still be prompted again, which leads to
                    // the rationale dialog. False when the system will no longer ask, which leads
                    // to the settings message.
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    if (shouldShowRequestPermissionRationale) {
                        // In the rationale dialog the negative button closes the dialog and
                        // finishes this activity.
                        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        };
                        if (alertDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("");
                            builder.setCancelable(true);
                            builder.setMessage("This app need Storage Access To Work Properly");
                            // The positive button closes the dialog and reports isNotGranted;
                            // asking again is left to the listener.
                            DialogInterface.OnClickListener grantListener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    alertDialog.cancel();
                                    alertDialog.dismiss();
                                    if (listener != null) {
                                        listener.isNotGranted();
                                    }
                                }
                            };
                            builder.setPositiveButton("Yes,Grant Permissions", grantListener);
                            builder.setNegativeButton("No,Exit App", exitListener);
                            alertDialog = builder.create();
                            alertDialog.show();
                        }
                    } else {
                        // In the settings dialog the negative button only closes the dialog, and
                        // the activity stays open.
                        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        if (alertDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("");
                            builder.setCancelable(true);
                            builder.setMessage("You have denied some Permissions.Allow all permissions at [Settings] > [Permissions]");
                            // As in the rationale dialog, the positive button only reports
                            // isNotGranted; opening settings is left to the listener.
                            DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    alertDialog.cancel();
                                    alertDialog.dismiss();
                                    if (listener != null) {
                                        listener.isNotGranted();
                                    }
                                }
                            };
                            builder.setPositiveButton("Go To Settings", settingsListener);
                            builder.setNegativeButton("No", dismissListener);
                            alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * When something is missing, the outcome comes later through onRequestPermissionsResult; when
     * nothing is missing, isGranted is called directly from here.
     */
    public final void updateAndRequestPermission() {
        String permission;
        ArrayList missingPermissions = new ArrayList();
        int sdkInt = Build.VERSION.SDK_INT;
        int requestCode = PERMISSION_CODE;
        // API 33 is Android 13, where the media-image permission is checked instead of the storage
        // pair.
        if (sdkInt >= 33) {
            String[] requiredPermissions = appPermissionsAndroid13;
            int length = requiredPermissions.length;
            int index = 0;
            while (index < length) {
                permission = requiredPermissions[index];
                // 0 is PERMISSION_GRANTED; any other result counts as missing.
                if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    missingPermissions.add(permission);
                }
                index++;
            }
            if (!missingPermissions.isEmpty()) {
                // Only the missing permissions are requested, for example a one-item array when
                // one is held and the other is not.
                ActivityCompat.requestPermissions(this, (String[]) missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
                return;
            } else if (listener != null) {
                listener.isGranted();
                return;
            } else {
                return;
            }
        }
        // Below 33 both storage permissions are checked the same way.
        String[] legacyPermissions = appPermissions;
        int legacyLength = legacyPermissions.length;
        int legacyIndex = 0;
        while (legacyIndex < legacyLength) {
            permission = legacyPermissions[legacyIndex];
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                missingPermissions.add(permission);
            }
            legacyIndex++;
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, (String[]) missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
            return;
        } else if (listener != null) {
            listener.isGranted();
            return;
        } else {
            return;
        }
    }

    public interface PermissionCheck {
        void forNotGrantedAnalytics();

        void isGranted();

        void isNotGranted();
    }
}
