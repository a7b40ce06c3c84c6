// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, refused by the registry): picks one image
// from the camera, the gallery or the files app through a headless fragment of the caller's activity,
// crops it to the uCrop options' aspect ratio (centred), scales it to the requested size and emits it.
package com.miguelbcr.ui.rx_paparazzo2.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.Size;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import io.reactivex.schedulers.Schedulers;

/** Headless fragment that starts the picker, receives its result and prepares the image file. */
public class PickerFragment extends Fragment {
    public static final String TAG = "RxPaparazzoPicker";
    public static final int SOURCE_CAMERA = 0;
    public static final int SOURCE_GALLERY = 1;
    public static final int SOURCE_FILES = 2;

    private static final int REQUEST_PICK = 0x5a1;
    private static final int REQUEST_CAMERA_PERMISSION = 0x5a2;
    /** Authority of the app's FileProvider, as RxPaparazzo requires it: applicationId + ".file_provider". */
    private static final String FILE_PROVIDER_SUFFIX = ".file_provider";

    public interface Callback {
        void onPicked(FileData fileData, int resultCode);

        void onError(Throwable error);
    }

    private int source;
    private Size size;
    private UCrop.Options cropOptions;
    private Callback callback;
    private File cameraFile;

    public void pick(int source, Size size, UCrop.Options cropOptions, Callback callback) {
        this.source = source;
        this.size = size;
        this.cropOptions = cropOptions;
        this.callback = callback;
        if (source == SOURCE_CAMERA && needsCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            launch();
        }
    }

    /** The camera permission is needed only when the app declares it and does not hold it. */
    private boolean needsCameraPermission() {
        Context context = requireContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launch();
        } else {
            finish(null, RxPaparazzo.RESULT_DENIED_PERMISSION);
        }
    }

    private void launch() {
        Context context = requireContext();
        Intent intent;
        try {
            if (source == SOURCE_CAMERA) {
                File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                cameraFile = File.createTempFile("camera_", ".jpg", dir);
                Uri output = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, cameraFile);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (source == SOURCE_GALLERY) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            }
            startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        final Uri uri = source == SOURCE_CAMERA
                ? (cameraFile != null ? Uri.fromFile(cameraFile) : null)
                : (data != null ? data.getData() : null);
        if (resultCode != Activity.RESULT_OK || uri == null) {
            finish(null, Activity.RESULT_CANCELED);
            return;
        }
        final Context context = requireContext().getApplicationContext();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    final FileData fileData = prepare(context, uri);
                    finish(fileData, Activity.RESULT_OK);
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    private FileData prepare(Context context, Uri uri) throws IOException {
        int maxSide = size.maxSide(context);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("Not an image: " + uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        int rotation = 0;
        try (InputStream in = open(context, uri)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        } catch (IOException ignored) {
            // No readable EXIF: the picture is taken as upright.
        }
        bitmap = cropAndScale(bitmap, rotation, maxSide);
        File dir = new File(context.getFilesDir(), "RxPaparazzo");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        String filename = "IMG-" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, filename);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        bitmap.recycle();
        if (cameraFile != null) cameraFile.delete();
        return new FileData(file, filename, "image/jpeg");
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    /** Rotates upright, crops the centre to the crop options' aspect ratio and scales to maxSide. */
    private Bitmap cropAndScale(Bitmap source, int rotation, int maxSide) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (rotation == 90 || rotation == 270) {
            int t = width;
            width = height;
            height = t;
        }
        int cropW = width;
        int cropH = height;
        // Only the options' aspect ratio is used here: the centre is cut with no crop screen
        // shown, whereas RxPaparazzo opens uCrop's crop activity so the user picks the area.
        AspectRatio ratio = cropOptions != null ? cropOptions.getSelectedAspectRatio() : null;
        if (ratio != null && ratio.getAspectRatioX() > 0 && ratio.getAspectRatioY() > 0) {
            float target = ratio.getAspectRatioX() / ratio.getAspectRatioY();
            if ((float) width / height > target) {
                cropW = Math.round(height * target);
            } else {
                cropH = Math.round(width / target);
            }
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(cropW, cropH));
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source) source.recycle();
        int outW = Math.max(1, Math.min(rotated.getWidth(), Math.round(cropW * scale)));
        int outH = Math.max(1, Math.min(rotated.getHeight(), Math.round(cropH * scale)));
        int x = (rotated.getWidth() - outW) / 2;
        int y = (rotated.getHeight() - outH) / 2;
        Bitmap cropped = Bitmap.createBitmap(rotated, x, y, outW, outH);
        if (cropped != rotated) rotated.recycle();
        return cropped;
    }

    private void finish(final FileData fileData, final int resultCode) {
        final Callback cb = callback;
        callback = null;
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onPicked(fileData, resultCode);
            }
        });
    }

    private void fail(final Throwable error) {
        final Callback cb = callback;
        callback = null;
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(error);
            }
        });
    }
}
