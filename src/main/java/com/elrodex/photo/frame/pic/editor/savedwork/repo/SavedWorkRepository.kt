/*
 * Lists the app's saved images from MediaStore and groups them by the kind of work each one is.
 * First it queries for images whose path contains the app's folder name, newest first. Each row
 * becomes a UserWork. The rows are then sorted into four groups by a tag in the display name, and
 * the groups are returned as a list of lists. The class holds no state, so every call runs a fresh
 * query. The four groupings run concurrently on the IO dispatcher and are awaited in a fixed
 * order.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.repo

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.elrodex.photo.frame.pic.editor.savedwork.models.UserWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedWorkRepository {

    /**
     * With a null activity the query never runs, so the result is an empty outer list, the same as
     * when nothing matches or the query throws.
     */
    suspend fun getSavedImagesList(activity: FragmentActivity?): List<List<UserWork>> {
        val dataList = ArrayList<List<UserWork>>()

        val dataList2 = withContext(Dispatchers.IO) {
            val folder = "PhotoFramePicEditor"
            val imageList = ArrayList<UserWork>()
            try {
                // On API 29 and later the collection comes from the external volume; earlier
                // versions use the legacy external images URI.
                val collection: Uri = if (Build.VERSION.SDK_INT >= 29) {
                    MediaStore.Images.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                    )
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                // From API 30 the filter uses the relative path column; on API 29 and earlier it
                // uses the absolute file path in the DATA column.
                val pathKeyword =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) MediaStore.Images.ImageColumns.RELATIVE_PATH else MediaStore.Images.ImageColumns.DATA


                // Projection
                val projection =
                    arrayOf(
                        MediaStore.Images.ImageColumns._ID,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                    )

                val selection: String =
                    "$pathKeyword LIKE ? "
                // The wildcards on both sides match the folder name anywhere in the path, so both
                // "Pictures/PhotoFramePicEditor/" and a full path such as
                // "/storage/emulated/0/Pictures/PhotoFramePicEditor/a.jpg" qualify.
                val selectionArgs = arrayOf("%$folder%")

                // Getting queried data
                activity?.contentResolver?.query(
                    collection,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED + " COLLATE NOCASE DESC"
                )?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns._ID
                    )
                    val nameColumn = cursor.getColumnIndexOrThrow(
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                    )
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val name = cursor.getString(nameColumn)
                        // The URI is always built on the legacy external images URI, whatever
                        // collection was queried; an id of 42 gives that URI with "/42" appended.
                        val contentUri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        imageList.add(
                            UserWork(
                                id, name, contentUri
                            )
                        )
                    }
                    cursor.close()
                }
            } catch (e: java.lang.Exception) {
                Log.d("MediaStoreException", "The exception for getData is $e")
                // Any failure while querying or reading rows discards rows already read and yields
                // an empty list.
                return@withContext emptyList<UserWork>()
            }
            imageList
        }

        // No matches gives an empty outer list rather than four empty groups, so callers must
        // handle both shapes.
        if (dataList2.isEmpty()) return dataList

        val imageList2 = ArrayList<List<UserWork>>()

        // The outer async only gathers the four group results, and join waits for it so imageList2
        // is complete before it is copied.
        val job = CoroutineScope(Dispatchers.IO).async {
            val soloJob = CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    try {
                        val soloClassifiedList = ArrayList<UserWork>()
                        dataList2.forEach {
                            // The match is a case-sensitive substring check, so a name with two
                            // tags lands in two groups. Grouped entries keep only the URI, with id
                            // -1 and a null name.
                            if (it.displayName?.contains("solo_pick") == true) {
                                soloClassifiedList.add(UserWork(-1, null, contentUri = it.contentUri))
                            }
                        }
                        soloClassifiedList
                    } catch (e: Exception) {
                        // A failure while grouping turns into an empty list, so the group still
                        // takes its slot.
                        null
                    } ?: arrayListOf()
                }
            }

            val dualJob = CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    try {
                        val dualClassifiedList = ArrayList<UserWork>()
                        dataList2.forEach {
                            if (it.displayName?.contains("dual_pick") == true) {
                                dualClassifiedList.add(UserWork(-1, null, contentUri = it.contentUri))
                            }
                        }
                        dualClassifiedList
                    } catch (e: Exception) {
                        null
                    } ?: arrayListOf()
                }
            }

            val pipJob = CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    try {
                        val pipClassifiedList = ArrayList<UserWork>()
                        dataList2.forEach {
                            if (it.displayName?.contains("pip_pick") == true) {
                                pipClassifiedList.add(UserWork(-1, null, contentUri = it.contentUri))
                            }
                        }
                        pipClassifiedList
                    } catch (e: Exception) {
                        null
                    } ?: arrayListOf()
                }
            }

            val multiplexJob = CoroutineScope(Dispatchers.IO).async {
                withContext(Dispatchers.IO) {
                    try {
                        val multiplexClassifiedList = ArrayList<UserWork>()
                         dataList2.forEach {
                            if (it.displayName?.contains("multiplex_pick") == true) {
                                multiplexClassifiedList.add(UserWork(-1, null, contentUri = it.contentUri))
                            }
                        }
                         multiplexClassifiedList
                    } catch (e: Exception) {
                        null
                    } ?: arrayListOf()
                }
            }

            // The await order fixes the index of each group: 0 solo, 1 dual, 2 pip, 3 multiplex. A
            // group with no matches still fills its index with an empty list.
            imageList2.add(soloJob.await())
            imageList2.add(dualJob.await())
            imageList2.add(pipJob.await())
            imageList2.add(multiplexJob.await())
        }

        job.join()

        dataList.addAll(imageList2)
        return dataList
    }
}
