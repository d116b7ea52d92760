/*
 * Small replacement for the Matisse picker library (com.zhihu.matisse), written for this app:
 * only the members the app calls.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.support.annotation.StyleRes;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * Builds the selection and starts the picker. countable, restrictOrientation, thumbnailScale,
 * imageEngine and theme shape a picker screen of Matisse's own; the system picker used here
 * draws its own screen, so they are accepted and change nothing.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // This stub has no check here, whereas Matisse throws IllegalArgumentException for a value
        // below 1.
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator theme(@StyleRes int themeId) {
        return this;
    }

    /**
     * Opens the system picker for the chosen MIME types; the answer arrives in the activity's
     * onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // This only turns multiple picking on. The system picker caps no count, so more than
        // maxSelectable Uris can come back, which Matisse's own screen prevents.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.getActivity().startActivityForResult(intent, requestCode);
    }
}
