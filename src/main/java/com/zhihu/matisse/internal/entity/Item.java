package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * One image of the device's media store.
 */
public class Item {
    public final long id;
    public final Uri uri;
    public final String path;

    public Item(long id, Uri uri, String path) {
        this.id = id;
        this.uri = uri;
        this.path = path;
    }
}
