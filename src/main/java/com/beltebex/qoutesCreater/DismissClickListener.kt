/*
 * Dismisses the dialog it was built with whenever its view is clicked.
 */
package com.beltebex.qoutesCreater

import android.app.AlertDialog
import android.view.View

class DismissClickListener(alertDialog: AlertDialog) : View.OnClickListener {

    val dialog = alertDialog

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
