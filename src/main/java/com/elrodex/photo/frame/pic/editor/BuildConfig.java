package com.elrodex.photo.frame.pic.editor;

/**
 * The build's constants (Gradle writes this class; this build has none to write it). A release
 * build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
