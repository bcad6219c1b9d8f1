package ru.jaltatec.app.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import ru.jaltatec.app.core.getUriByFile

/**
 * The app's file picker helper, one per process, so a photo requested from one screen is still
 * known when the result comes back.
 */
class PickFileHelper private constructor() : IPickFileHelper {

    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    override fun getSelectFileIntent(context: Context, grantedPermissions: List<String>): Intent {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chooser = Intent.createChooser(pickIntent, null)

        cameraFile = null
        cameraUri = null
        if (grantedPermissions.contains(Manifest.permission.CAMERA)) {
            val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
            val uri = context.getUriByFile(file)
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            cameraFile = file
            cameraUri = uri
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        }
        return chooser
    }

    override fun handleSelectedUri(uri: Uri?, context: Context?): Uri? {
        if (uri != null) return uri
        // No uri comes back from the camera: the photo is in the file it was asked to write.
        val file = cameraFile
        return if (file != null && file.exists() && file.length() > 0) cameraUri else null
    }

    companion object {
        private val instanceLazy by lazy { PickFileHelper() }

        @JvmStatic
        fun getInstance(): PickFileHelper = instanceLazy

        @JvmStatic
        fun getOpenAppSettingsAction(): (Context) -> Unit = IPickFileHelper.getOpenAppSettingsAction()
    }
}
