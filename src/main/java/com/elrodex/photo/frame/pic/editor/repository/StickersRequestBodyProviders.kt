/*
 * Declares an empty class that has no members and no behaviour.
 */
package com.elrodex.photo.frame.pic.editor.repository

class StickersRequestBodyProviders
