/*
 * Checks whether the GPS location provider is on. If not, it shows a dialog that can send the user
 * to the system location settings. The dialog does not report back, so callers re-check with
 * checkGPSIsOpen when the user returns.
 */
package com.evdavik.caocaoclient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * GPS 开关检查与设置提示
 */
public class GPSSettingsUtil {

    /**
     * 判断GPS定位是否打开
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager is reported as GPS off.
        if (locationManager == null) {
            return false;
        }
        // Checks only the GPS provider, so network-based location alone still gives false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 提示打开GPS: confirming opens the system location settings.
     */
    public static void ShowAlertDialog(final Activity activity) {
        // Needs a live Activity and the main thread, because the dialog attaches to that
        // activity's window.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("定位服务未开启,请打开GPS定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the settings screen without waiting for a result, so the GPS
                        // state must be checked again afterwards, such as in onResume.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setCancelable(false)
                .show();
    }
}
