package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.elrodex.photo.frame.pic.editor.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * The one picker configuration, filled by SelectionCreator (or directly) and read by MatisseActivity.
 */
public final class SelectionSpec {
    public static final SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public boolean capture;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public GlideEngine imageEngine;
    public boolean hasInited;
    public boolean originalable;
    public int originalMaxSize;
    public boolean autoHideToobar;
    public boolean showPreview;
    public SelectionCreator.OnSelectedListener onSelectedListener;
    public SelectionCreator.OnCheckedListener onCheckedListener;

    private SelectionSpec() {
        reset();
    }

    public void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        themeId = R.style.Matisse_Zhihu;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        countable = false;
        maxSelectable = 1;
        capture = false;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        hasInited = true;
        originalable = false;
        originalMaxSize = Integer.MAX_VALUE;
        autoHideToobar = false;
        showPreview = true;
        onSelectedListener = null;
        onCheckedListener = null;
    }
}
