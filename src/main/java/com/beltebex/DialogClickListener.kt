/*
 * Handles the buttons of the permission dialogs built by MainActivity, picking its behaviour from
 * an integer action code fixed at construction. Codes 0 and 2 open this app's page in the system
 * settings, 1 asks again for the storage and camera permissions, and 3 closes the activity along
 * with the activities below it in its task.
 */
package com.beltebex

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.ActivityCompat

class DialogClickListener : DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: MainActivity passes 0 and 1 for the rationale dialog and 2
     * and 3 for the denied dialog.
     */
    private val action: Int
    /**
     * Typed Any, but each numbered branch casts it to MainActivity, so any other host throws
     * ClassCastException on the click.
     */
    private val host: Any

    constructor(action: Int, host: Any)  {
        this.action = action
        this.host = host
    }



    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                val activity = host as MainActivity
                val intent1 = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
                // NEW_TASK starts the settings screen in its own task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent1)
                dialogInterface!!.dismiss()
            }

            1 -> {
                val activity = host as MainActivity
                // Request code 1 is the same as in MainActivity.onCreate, so the answer goes back
                // through its onRequestPermissionsResult and can bring up the dialogs again.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(                Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 1)
                dialogInterface!!.dismiss()
            }

            2 -> {
                val activity = host as MainActivity
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                dialogInterface!!.dismiss()
            }

            3 -> {
                val activity = host as MainActivity
                // This branch does not dismiss the dialog; finishAffinity also finishes the
                // activities below this one in the same task.
                activity.finish()
                activity.finishAffinity()
            }

            else -> throw NullPointerException()
        }
    }
}
