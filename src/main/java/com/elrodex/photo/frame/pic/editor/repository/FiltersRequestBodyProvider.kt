/*
 * Declares an empty class with no members in this package.
 */
package com.elrodex.photo.frame.pic.editor.repository

class FiltersRequestBodyProvider
