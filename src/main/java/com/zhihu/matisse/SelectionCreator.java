package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

/**
 * Builder over the shared SelectionSpec; choose() starts from its defaults.
 */
public final class SelectionCreator {
    public interface OnSelectedListener {
        void onSelected(List<Uri> uriList, List<String> pathList);
    }

    public interface OnCheckedListener {
        void onCheck(boolean isChecked);
    }

    private final Matisse matisse;
    private final SelectionSpec spec = SelectionSpec.instance;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        spec.reset();
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean b) { spec.showSingleMediaType = b; return this; }
    public SelectionCreator countable(boolean b) { spec.countable = b; return this; }
    public SelectionCreator capture(boolean b) { spec.capture = b; return this; }
    public SelectionCreator maxSelectable(int n) { spec.maxSelectable = n; return this; }
    public SelectionCreator gridExpectedSize(int size) { spec.gridExpectedSize = size; return this; }
    public SelectionCreator restrictOrientation(int orientation) { spec.orientation = orientation; return this; }
    public SelectionCreator thumbnailScale(float scale) { spec.thumbnailScale = scale; return this; }
    public SelectionCreator imageEngine(GlideEngine engine) { spec.imageEngine = engine; return this; }
    public SelectionCreator originalEnable(boolean b) { spec.originalable = b; return this; }
    public SelectionCreator maxOriginalSize(int size) { spec.originalMaxSize = size; return this; }
    public SelectionCreator autoHideToolbarOnSingleTap(boolean b) { spec.autoHideToobar = b; return this; }
    public SelectionCreator setOnSelectedListener(OnSelectedListener l) { spec.onSelectedListener = l; return this; }
    public SelectionCreator setOnCheckedListener(OnCheckedListener l) { spec.onCheckedListener = l; return this; }

    /** Starts the picker from the fragment if there is one, else from the activity. */
    public void forResult(int requestCode) {
        Activity activity = matisse.mContext.get();
        if (activity == null) return;
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.mFragment == null ? null : matisse.mFragment.get();
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }
}
