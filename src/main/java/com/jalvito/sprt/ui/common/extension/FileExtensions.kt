package com.jalvito.sprt.ui.common.extension

import android.webkit.MimeTypeMap
import java.io.File

/**
 * A name like photo.JPG?x=1 yields jpg; a name with no dot comes back whole and not lowercased,
 * apart from any query part.
 */
val File.extension: String
    get() {
        var ext = name

        if (ext.indexOf("?") > -1)
            ext = ext.substring(0, ext.indexOf("?"))

        if (ext.lastIndexOf(".") != -1) {
            ext = ext.substring(ext.lastIndexOf(".") + 1)

            if (ext.indexOf("%") > -1) ext = ext.substring(0, ext.indexOf("%"))

            if (ext.indexOf("/") > -1) ext = ext.substring(0, ext.indexOf("/"))

            ext = ext.toLowerCase()
        }

        return ext
    }

val File.mimeType: String
    get() {
        val type: String
        val mime = MimeTypeMap.getSingleton()
        val ext = extension
        type = if (ext.isEmpty()) {
            "*/*"
        } else {
            mime.getMimeTypeFromExtension(ext) ?: "*/*"
        }
        return type
    }
