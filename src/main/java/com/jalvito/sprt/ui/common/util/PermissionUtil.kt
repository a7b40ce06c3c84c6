/*
 * Checks a set of Android runtime permissions and, when any are missing, asks for them through
 * RxPermissions, then falls back to dialogs. Control runs from ensurePermission to
 * requestPermissions, and on denial to showPermissionsNeededDialog, which opens either a retry
 * dialog or a dialog leading to the app's system settings page. The retry dialog loops back into
 * requestPermissions, so the user can be asked repeatedly until they grant or cancel. Both dialogs
 * share the companion field permissionsMissingDialog, which keeps a second dialog from being
 * stacked over a visible one in the same activity. grantedCallable runs only once the request
 * reports success, and cancelCallable runs only from a dialog's negative button or cancel.
 */
package com.jalvito.sprt.ui.common.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Callable

class PermissionUtil {
    companion object {

        /**
         * Written by both dialog builders and read by their reuse checks; each dialog's dismiss
         * listener resets it to null.
         */
        var permissionsMissingDialog: MaterialDialog? = null

        fun ensurePermission(activity: Activity,
                             grantedCallable: Callable<*>?,
                             cancelCallable: Callable<*>?,
                             vararg permissions: String) {

            val notGrantedPermissions = ArrayList<String>()
            var granted = true

            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    notGrantedPermissions.add(p)
                }
            }

            // The loop only tests whether the list is non-empty; with no permissions passed at
            // all, granted stays true and grantedCallable runs at once.
            for (p in notGrantedPermissions) {
                // at least one permission not granted
                granted = false
            }

            if (granted) {
                grantedCallable?.call()
            } else {
                // All requested permissions are passed on, including those already granted, not
                // just the missing ones.
                requestPermissions(activity, grantedCallable, cancelCallable, *permissions)
            }
        }

        private fun requestPermissions(
                activity: Activity,
                grantedCallable: Callable<*>?,
                cancelCallable: Callable<*>?,
                vararg permissions: String) {
            // request emits one Boolean that is true only when every requested permission ends up
            // granted.
            RxPermissions(activity)
                    .request(*permissions)
                    .subscribeBy(
                            onNext = { granted ->
                                when {
                                    granted == true -> grantedCallable?.call()
                                    // A denial does not call cancelCallable here; that only
                                    // happens later through a dialog.
                                    granted == false -> showPermissionsNeededDialog(activity, grantedCallable, cancelCallable, *permissions)
                                }
                            },
                            onError = { t -> t.printStackTrace() }
                    )
        }

        private fun showPermissionsNeededDialog(
                activity: Activity,
                grantedCallable: Callable<*>?,
                cancelCallable: Callable<*>?,
                vararg permissions: String) {

            // A false result means the system will not show its prompt again for a denied
            // permission, so only the settings screen can grant it.
            RxPermissions(activity)
                    .shouldShowRequestPermissionRationale(activity,
                            *permissions)
                    .subscribe { showAgain ->
                        when {
                            showAgain == true -> showPermissionsMissingDialog(activity, grantedCallable, cancelCallable, *permissions)
                            showAgain == false -> showPermissionsDisabledDialog(activity, cancelCallable)
                        }
                    }
        }

        private fun showPermissionsDisabledDialog(activity: Activity, cancelCallable: Callable<*>?) {
            try {
                // A new dialog is built when none is tracked, the tracked one is hidden, or it
                // belongs to another activity; otherwise the visible dialog stays and this call
                // does nothing.
                if (permissionsMissingDialog == null || permissionsMissingDialog?.isShowing == false || permissionsMissingDialog?.ownerActivity !== activity) {
                    permissionsMissingDialog = MaterialDialog.Builder(activity)
                            .title(R.string.global_no_permissions)
                            .content(R.string.global_no_permissions_info)
                            .positiveText(R.string.global_settings)
                            .negativeText(R.string.global_cancel)
                            .onPositive { dialog, _ ->
                                dialog.dismiss()

                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package URI makes the settings screen open this app's own
                                // details page.
                                val uri = Uri.fromParts("package", App.context.packageName, null)
                                intent.data = uri
                                // Nothing here reruns the permission check, so grantedCallable
                                // does not run after the user returns from settings.
                                activity.startActivity(intent)
                            }
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                                cancelCallable?.call()
                            }
                            .cancelListener { cancelCallable?.call() }
                            .dismissListener { d -> if (permissionsMissingDialog === d) permissionsMissingDialog = null }
                            .build()

                    // Stored so the reuse check can tell which activity the tracked dialog belongs
                    // to.
                    permissionsMissingDialog?.ownerActivity = activity
                    permissionsMissingDialog?.show()

                }
            } catch (e: Exception) {
                // Any failure while building or showing the dialog is printed and swallowed, so
                // neither callback runs.
                e.printStackTrace()
            }
        }

        private fun showPermissionsMissingDialog(
                activity: Activity,
                grantedCallable: Callable<*>?,
                cancelCallable: Callable<*>?,
                vararg permissions: String) {
            try {
                // Uses the same reuse rule as the settings dialog and shares the same field, so
                // only one of the two dialogs is shown at a time.
                if (permissionsMissingDialog == null || permissionsMissingDialog?.isShowing == false || permissionsMissingDialog?.ownerActivity !== activity) {
                    permissionsMissingDialog = MaterialDialog.Builder(activity)
                            .title(R.string.global_no_permissions)
                            .content(R.string.global_no_permissions_info)
                            .positiveText(R.string.global_retry)
                            .negativeText(R.string.global_cancel)
                            .onPositive { _, _ ->
                                requestPermissions(activity, grantedCallable, cancelCallable, *permissions)
                            }
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                                // The back button and outside taps reach cancelCallable through
                                // cancelListener as well.
                                cancelCallable?.call()
                            }
                            .cancelListener { cancelCallable?.call() }
                            .dismissListener { d -> if (permissionsMissingDialog === d) permissionsMissingDialog = null }
                            .build()

                    permissionsMissingDialog?.ownerActivity = activity
                    permissionsMissingDialog?.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
