/*
 * Stand-in for pl.aprilapps:easyimage, which no registry here serves: only what KmRefundDialog and
 * OtherRefundDialog call (a gallery + camera chooser and the handling of its result), compiled with the app.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launches a gallery chooser that can also offer a camera capture into a new cache file, then
 * turns the activity result into a local file passed to Callbacks. openChooserWithGallery stores
 * the caller's type and the camera file's path in private SharedPreferences, and
 * handleActivityResult reads them back, so the two must run in that order; results with another
 * request code are ignored. A gallery pick is copied into a new cache file and an empty leftover
 * camera file is deleted, while a camera result fails unless its file is non-empty.
 */
public final class EasyImage {

    public enum ImageSource { GALLERY, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static final int REQUEST_CODE = 0x3A51;
    private static final String AUTHORITY = "it.bririlio.easyphotopicker.fileprovider";
    private static final String PHOTO = "photo", TYPE = "type";

    private EasyImage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("easyimage", Context.MODE_PRIVATE);
    }

    /** A new empty file in the cache's EasyImage/ folder (the folder easyimage_paths.xml shares). */
    private static File newFile(Context context, String extension) throws Exception {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new FileNotFoundException(dir.getPath());
        return File.createTempFile("img_", extension, dir);
    }

    /** Opens a chooser of the gallery and the camera; the result comes back to the fragment's onActivityResult. */
    public static void openChooserWithGallery(Fragment fragment, String chooserTitle, int type) {
        Context context = fragment.requireContext();
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(gallery, chooserTitle);
        SharedPreferences.Editor editor = prefs(context).edit().putInt(TYPE, type).remove(PHOTO);
        try {
            File photo = newFile(context, ".jpg");
            Uri output = FileProvider.getUriForFile(context, AUTHORITY, photo);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            editor.putString(PHOTO, photo.getAbsolutePath());
        } catch (Exception e) {
            // no camera file: the chooser offers the gallery only
        }
        editor.commit();
        fragment.startActivityForResult(chooser, REQUEST_CODE);
    }

    /** Turns the chooser's result into a file; results of other requests are ignored. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CODE) return;
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(TYPE, 0);
        Uri uri = data == null ? null : data.getData();
        ImageSource source = uri == null ? ImageSource.CAMERA : ImageSource.GALLERY;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (uri != null) {
                String name = uri.getLastPathSegment();
                int dot = name == null ? -1 : name.lastIndexOf('.');
                file = newFile(activity, dot > 0 && name.length() - dot <= 5 ? name.substring(dot) : ".jpg");
                try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                        : activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) throw new FileNotFoundException(uri.toString());
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                File unused = lastlyTakenButCanceledPhoto(activity);
                if (unused != null && unused.length() == 0) unused.delete();
            } else {
                String path = prefs.getString(PHOTO, null);
                file = path == null ? null : new File(path);
                if (file == null || file.length() == 0) throw new FileNotFoundException("the camera wrote no picture");
            }
            callbacks.onImagePicked(file, source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /** The file of the last camera capture if it still exists, else null. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(PHOTO, null);
        File file = path == null ? null : new File(path);
        return file != null && file.exists() ? file : null;
    }
}
