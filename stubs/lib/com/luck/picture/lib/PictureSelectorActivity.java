/*
 * Small replacement for the PictureSelector library (com.luck.picture.lib), written for this app:
 * only the members the app calls.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * The gallery pick started by PictureSelectionModel.forResult (declared in the manifest, without
 * a view of its own). It lets the user pick with the system picker, turns each picked Uri into a
 * file (copying content the picker gives no file for), keeps the items the options allow, writes
 * compressed copies of the images when asked, and finishes with RESULT_OK and the LocalMedia list
 * under PictureConfig.EXTRA_RESULT_SELECTION, or RESULT_CANCELED when nothing fits.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_MIN = "picture_min";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIN_COMPRESS_KB = "picture_min_compress_kb";
    static final String EXTRA_VIDEO_MAX_SECOND = "picture_video_max_second";
    static final String EXTRA_VIDEO_MIN_SECOND = "picture_video_min_second";

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            int mimeType = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.ofImage()) {
                pick.setType("image/*");
            } else if (mimeType == PictureMimeType.ofVideo()) {
                pick.setType("video/*");
            } else {
                pick.setType("*/*");
                pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> media = collect(uris);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        int min = Math.max(1, getIntent().getIntExtra(EXTRA_MIN, 1));
                        // Too few items cancel the whole pick here; PictureSelector's own screen
                        // instead keeps the user picking, with a message, until the minimum is
                        // reached.
                        if (media.size() < min) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
                        }
                        finish();
                    }
                });
            }
        }, "picture-selector").start();
    }

    private ArrayList<LocalMedia> collect(List<Uri> uris) {
        Intent options = getIntent();
        int mimeType = options.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll());
        int max = options.getIntExtra(EXTRA_MAX, 1);
        boolean compress = options.getBooleanExtra(EXTRA_COMPRESS, false);
        long minCompressBytes = options.getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
        int videoMax = options.getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
        int videoMin = options.getIntExtra(EXTRA_VIDEO_MIN_SECOND, 0);
        File outputDir = PictureFileUtils.getOutputDir(this);
        File tempDir = PictureFileUtils.getTempDir(this);
        outputDir.mkdirs();
        tempDir.mkdirs();

        ArrayList<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            try {
                String type = mimeTypeOf(uri);
                int kind = PictureMimeType.isPictureType(type);
                if (kind == PictureConfig.TYPE_AUDIO
                        || (mimeType != PictureMimeType.ofAll() && kind != mimeType)) {
                    continue;
                }
                boolean isVideo = kind == PictureConfig.TYPE_VIDEO;
                File file = fileOf(uri);
                boolean copied = file == null;
                if (copied) {
                    file = copy(uri, type, isVideo ? outputDir : tempDir);
                }
                if (isVideo) {
                    long seconds = durationSeconds(file);
                    if (seconds >= 0 && (seconds < videoMin || (videoMax > 0 && seconds > videoMax))) {
                        continue;
                    }
                    result.add(new LocalMedia(file.getAbsolutePath(), null, type));
                    continue;
                }
                String compressPath = null;
                if (compress && file.length() > minCompressBytes) {
                    compressPath = Luban.compress(file, outputDir).getAbsolutePath();
                } else {
                    if (copied) {
                        File kept = new File(outputDir, file.getName());
                        if (file.renameTo(kept)) {
                            file = kept;
                        }
                    }
                    if (compress) {
                        compressPath = file.getAbsolutePath();
                    }
                }
                result.add(new LocalMedia(file.getAbsolutePath(), compressPath, type));
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + uri, e);
            }
        }
        return result;
    }

    private String mimeTypeOf(Uri uri) {
        String type = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = getContentResolver().getType(uri);
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type != null ? type : "application/octet-stream";
    }

    /** The readable file behind uri, or null when the picker gives none. */
    private File fileOf(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path != null && new File(path).canRead()) {
            return new File(path);
        }
        return null;
    }

    private File copy(Uri uri, String type, File dir) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File out = File.createTempFile("pick_", "." + (extension != null ? extension : "bin"), dir);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content");
        }
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out;
    }

    /** Length of a video in seconds, or -1 when it cannot be read. */
    private static long durationSeconds(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms != null ? Long.parseLong(ms) / 1000 : -1;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
