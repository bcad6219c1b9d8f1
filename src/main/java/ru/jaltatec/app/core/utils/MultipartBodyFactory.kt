/*
 * Builds OkHttp multipart upload bodies under the form field "file", either from a Uri or from a
 * filesystem path. For a Uri, the part's file name is the content resolver's display name when one
 * exists; otherwise it is put together from the Uri path's base name and an extension from the
 * path, the resolver's MIME type, or a fixed fallback. For a path, the media type is the
 * resolver's type for the Uri that getUriByFile returns.
 */
package ru.jaltatec.app.core.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.jaltatec.app.core.getUriByFile
import java.io.File

object MultipartBodyFactory {

    private const val FILE = "file"
    private const val FILE_NAME = "file_name.jpg"

    fun createBodyByContentUri(
        context: Context,
        uri: Uri
    ): MultipartBody {
        // Used only for its name and extension; nothing here reads from it.
        val file: File? = uri.path?.let { File(it) }

        val fileName = StringBuilder().apply {
            val fileNameValue = getFileNameFromUri(context, uri)
            if (fileNameValue.isNullOrEmpty()) {
                // Colons are removed from the base name, and "file_name" is used when there is
                // none, so a path "/document/image:42" gives "image42".
                append(file?.nameWithoutExtension.takeUnless { it.isNullOrBlank() }?.replace(":", "") ?: FILE_NAME.substringBeforeLast("."))
                append(".")
                // "image:42" has no dot, so its extension is blank and the resolver's MIME type
                // decides, for example image/png giving "image42.png"; "JPG" is used only when
                // both are missing.
                append(file?.extension.takeUnless { it.isNullOrBlank() } ?: fetchExtensionFromUri(context, uri) ?: "JPG")
            } else append(fileNameValue)
        }.toString()

        return MultipartBody.Builder()
            .addFormDataPart(FILE, fileName, ContentUriRequestBody(context.contentResolver, uri))
            .build()
    }

    private fun getFileNameFromUri(
        context: Context,
        uri: Uri
    ): String? {
        val cursor = context.contentResolver.query(
            uri,
            null,
            null,
            null,
            null
        )
        // use closes the cursor after the name is read.
        cursor?.moveToFirst()
        return cursor?.use {
            val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing DISPLAY_NAME column gives -1, so the name is null and the caller builds
            // one.
            if (columnIndex >= 0) it.getString(columnIndex) else null
        }
    }

    private fun fetchExtensionFromUri(
        context: Context,
        uri: Uri
    ): String? = when (uri.scheme) {
        // A null MIME type from the resolver makes MimeTypeMap return null, so the caller falls
        // back to "JPG".
        ContentResolver.SCHEME_CONTENT ->
            MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.contentResolver.getType(uri))

        else ->
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path.orEmpty())).toString())
    }

    fun createBodyPartByPath(context: Context, filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val uri = context.getUriByFile(file)
        // A null type becomes "", which toMediaTypeOrNull turns into null, so the part carries no
        // content type.
        val mediaType = context.contentResolver.getType(uri).orEmpty().toMediaTypeOrNull()
        val body = file.asRequestBody(mediaType)

        return body.let {
            MultipartBody.Part.createFormData(FILE, file.name ?: FILE_NAME, it)
        }
    }
}
