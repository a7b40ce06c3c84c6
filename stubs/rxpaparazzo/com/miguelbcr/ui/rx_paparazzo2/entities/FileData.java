// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2.entities;

import java.io.File;

public class FileData {
    private final File file;
    private final String filename;
    private final String mimeType;

    public FileData(File file, String filename, String mimeType) {
        this.file = file;
        this.filename = filename;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getMimeType() {
        return mimeType;
    }
}
