package ru.jaltatec.app.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Picking files to attach: the intent that lets the user choose them and the handling of what
 * comes back.
 */
interface IPickFileHelper {

    /**
     * A chooser for one or more files of any type; with the camera permission among
     * grantedPermissions it also offers taking a photo.
     */
    fun getSelectFileIntent(context: Context, grantedPermissions: List<String>): Intent

    /**
     * The uri to upload for a picked file: the uri that came back, or, when none came back, the
     * photo just taken with the camera; null when there is neither.
     */
    fun handleSelectedUri(uri: Uri?, context: Context?): Uri?

    companion object {
        /** Opens this app's page in the system settings, where permissions can be granted. */
        @JvmStatic
        fun getOpenAppSettingsAction(): (Context) -> Unit = { context ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
