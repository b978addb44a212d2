/*
 * Shows one category of the user's saved images and lets the user open, delete or start creating
 * images in that category. The category index comes from the "mPosition" argument in onCreate.
 * onViewCreated takes the activity-scoped SavedFilesViewModal, asks it to load saved frames, and
 * observes savedDataList, which is a list of per-category lists; the entry at currentPos is handed
 * to CategoriesItemAdapter. The adapter calls back into onCoverClick and onDeleteClick with a
 * content Uri, and both turn that Uri into a file path through getRealPathFromURI.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.analytics.EVENT
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentSavedCategoriesBinding
import com.elrodex.photo.frame.pic.editor.savedwork.adapter.CategoriesItemAdapter
import com.elrodex.photo.frame.pic.editor.savedwork.models.UserWork
import com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class SavedCategoriesFragment : Hilt_SavedCategoriesFragment(), CategoriesItemAdapter.SavedSubCatCallBack {

    /**
     * Host context captured in onAttach; later used to build the adapter and the CursorLoader, so
     * it must not be read before attachment.
     */
    lateinit var mContext: Context
    private var savedImagesAdapter: CategoriesItemAdapter? = null
    private var viewModel: SavedFilesViewModal? = null
    /**
     * Category index read from arguments; stays null when no arguments were passed, and then the
     * observer ignores every list update.
     */
    var currentPos: Int? = null
    /**
     * Assigned only inside the observer, and only when currentPos indexes an existing category, so
     * reading it earlier throws.
     */
    private lateinit var imagesList: ArrayList<UserWork>
    private var _binding: FragmentSavedCategoriesBinding? = null
    /**
     * Same object as mContext, cast once so dialogs, content queries and the interstitial helper
     * can use it.
     */
    private lateinit var mActivity: AppCompatActivity

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if this fragment is hosted by any activity that is
        // not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, so a bundle without "mPosition" selects
            // the first category.
            currentPos = it.getInt("mPosition")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_saved_categories, container, false)
        // The view is inflated once above and the binding wraps that same view, so both refer to
        // identical widgets.
        _binding = FragmentSavedCategoriesBinding.bind(rootView)
        // Inflate the layout for this fragment
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Scoping to the activity makes sibling fragments share the view model instance and its
        // loaded list.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity)[SavedFilesViewModal::class.java]
            // Triggers a load; the results arrive later through savedDataList rather than as a
            // return value.
            viewModel?.getSavedFrames(activity)
        }

        savedImagesAdapter = CategoriesItemAdapter(mContext, this)
        _binding?.categoriesItemRv?.adapter = savedImagesAdapter

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, even if the
        // fragment itself survives.
        viewModel?.savedDataList?.observe(viewLifecycleOwner, Observer {
            if (currentPos != null) {
                Log.e("pos", currentPos.toString())
                Log.e("pos", it.size.toString())
                when (it.size > 0) {
                    true -> {
                        // Example: with currentPos 2 and three categories, it[2] is shown; with
                        // only two categories neither branch runs and the screen keeps whatever it
                        // showed before.
                        if (currentPos!! < it.size && currentPos!! >= 0) {
                            // The cast assumes the view model stores each category as an
                            // ArrayList; any other List type would throw here.
                            imagesList = it[currentPos!!] as ArrayList<UserWork>
                            if (imagesList.size > 0) {
                                _binding?.lyNoImages?.visibility = View.GONE
                                savedImagesAdapter?.let {
                                    // The adapter is reset whenever the items differ from the
                                    // ones it currently holds.
                                    if (it.savedFrameList != imagesList) {
                                        savedImagesAdapter?.setData(imagesList)
                                    }
                                }

                            } else {
                                // An existing but empty category shows the placeholder and clears
                                // the adapter.
                                _binding?.lyNoImages?.visibility = View.VISIBLE
                                savedImagesAdapter?.setData(arrayListOf())
                            }
                        }
                    }
                    // No categories at all is treated the same as an empty category.
                    false -> {
                        _binding?.lyNoImages?.visibility = View.VISIBLE
                        savedImagesAdapter?.setData(arrayListOf())
                    }
                }
            }
        })

        // Opens the editor that matches the category: 0 solo, 1 dual, 2 pip, and any other value,
        // including null, multiplex.
        _binding!!.tryNowBtn.setOnClickListener {
            if (currentPos == 0) {
                val solo = Intent(this@SavedCategoriesFragment.mActivity, SoloFramesActivity::class.java)
                try {
                    startActivity(solo)
                } catch (e: Exception) {
                    Log.e("error", "navigateToSoloActivity: ", e)
                }
            } else if (currentPos == 1) {
                val dual = Intent(this@SavedCategoriesFragment.mActivity, DualFramesActivity::class.java)
                try {
                    startActivity(dual)
                } catch (e: Exception) {
                    Log.e("error", "navigateToDualActivity: ", e)
                }
            } else if (currentPos == 2) {
                val pip = Intent(this@SavedCategoriesFragment.mActivity, PipFramesActivity::class.java)
                try {
                    startActivity(pip)
                } catch (e: Exception) {
                    Log.i("error", "navigateToPipActivity:$e ")
                }
            } else {
                val multiplex = Intent(this@SavedCategoriesFragment.mActivity, MultiplexFramesActivity::class.java)
                try {
                    startActivity(multiplex)
                } catch (e: Exception) {
                    Log.i("error", "navigateToPipActivity:$e ")
                }
            }
        }
    }

    /**
     * The analytics event and the path lookup both run before the dialog appears, so the event is
     * logged even when the user cancels.
     */
    override fun onDeleteClick(position: Int, uri: Uri) {
        firebaseAnalytics.pushEvent(EVENT.DELETE_SAVED_IMAGES, null, null)
        val selectedPath = getRealPathFromURI(uri)
        AlertDialog.Builder(mActivity)
            .setMessage("Are you sure you want to delete this Image")
            .setPositiveButton("Delete") { dialog, _ ->
                val file = File(selectedPath)
                // If the resolved path does not exist on disk, confirming only dismisses the
                // dialog.
                if (file.exists()) {
                    // Above Q the file is not deleted directly; the code finds its MediaStore row
                    // and asks the system for a delete confirmation.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        val absolutePath = file.absolutePath
                        // Looks the path up first in external and then in internal image storage,
                        // returning a content Uri built from the row's _ID, or null when neither
                        // has it.
                        val fileUri: Uri? = run { // external
                            var c: Cursor? = mActivity.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
                                arrayOf(absolutePath), null
                            )
                            if (c != null) {
                                try {
                                    if (c.moveToFirst()) {
                                        // _ID is the only projected column, so its index is always
                                        // found.
                                        val id: Int = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID))
                                        return@run Uri.withAppendedPath(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            id.toString()
                                        )
                                    }
                                } finally {
                                    // The finally block closes the cursor even when return@run
                                    // leaves the block early.
                                    c.close()
                                }
                            }

                            c = mActivity.contentResolver.query(
                                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                                arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
                                arrayOf(absolutePath), null
                            )
                            if (c != null) {
                                try {
                                    if (c.moveToFirst()) {
                                        val id: Int = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID))
                                        return@run Uri.withAppendedPath(
                                            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                                            id.toString()
                                        )
                                    }
                                } finally {
                                    c.close()
                                }
                            }
                            null
                        }
                        // The list may hold null when no MediaStore row matched the path.
                        val list: ArrayList<Uri?> = arrayListOf(fileUri)

                        // Always true inside this branch, since SDK_INT above Q already means API
                        // 30 or later.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val pendingIntent =
                                MediaStore.createDeleteRequest(mActivity.contentResolver, list)
                            try {
                                // Request code 202 is matched in onActivityResult, which only logs
                                // success; the list is not reloaded from this path.
                                this@SavedCategoriesFragment.startIntentSenderForResult(
                                    pendingIntent.intentSender,
                                    202,
                                    null,
                                    0,
                                    0,
                                    0,
                                    null
                                )
                            } catch (e: IntentSender.SendIntentException) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // On Q and earlier the file is removed directly, then scanned so
                        // MediaStore forgets it, and only after the scan completes is the list
                        // reloaded.
                        if (file.delete()) {
                            MediaScannerConnection.scanFile(
                                mActivity,
                                arrayOf(file.absolutePath),
                                null
                            ) { _, _ ->
                                val fragment = parentFragment
                                // The reload goes through the parent's view model and happens only
                                // when this fragment sits inside MyFramesFragment.
                                if (fragment is MyFramesFragment) {
                                    fragment.activity?.let { activity ->
                                        fragment.viewModel?.getSavedFrames(
                                            activity
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whether or not anything was deleted.
                dialog?.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        Log.e("SaveCat", "OnResumeCalled")
    }

    /**
     * Queries the DATA column for the Uri and returns the first row's value; when the cursor has
     * no rows the initial value is returned unchanged.
     */
    fun getRealPathFromURI(uri: Uri): String {
        var result = ""
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursorLoader = CursorLoader(mContext, uri, proj, null, null, null)
        // loadInBackground runs the query synchronously on the calling thread, which is the main
        // thread for both callers here.
        val cursor: Cursor? = cursorLoader.loadInBackground()
        val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            result = cursor.getString(column_index)
        }
        cursor.close()
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used for the MediaStore delete request above.
        if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("resultBlock", "onActivityResult: ")
            }
        }
    }

    override fun onCoverClick(uri: Uri) {
        // Navigation runs inside the callback given to the interstitial helper, so the analytics
        // event and the screen change wait for that helper to invoke it.
        mActivity.showInterstitial(true, 4000L) {
            firebaseAnalytics.pushEvent(EVENT.EDIT_GALLERY_IMAGE, null, null)
            // Uses the same index-to-category mapping as the "try now" button, but passes the
            // category as a string tag.
            if (currentPos == 0) {
                navigateToSaveAndShareScreen(getRealPathFromURI(uri), "solo")
            } else if (currentPos == 1) {
                navigateToSaveAndShareScreen(getRealPathFromURI(uri), "dual")
            } else if (currentPos == 2) {
                navigateToSaveAndShareScreen(getRealPathFromURI(uri), "pip")
            } else {
                navigateToSaveAndShareScreen(getRealPathFromURI(uri), "multiplex")
            }
        }
    }

    /**
     * Opens SaveShareActivity for an already saved image; from_editor is false to mark that the
     * image comes from saved work rather than the editor.
     */
    private fun navigateToSaveAndShareScreen(imagePath: String, savedCategory: String) {
        val edit = Intent(mActivity, SaveShareActivity::class.java).apply {
            putExtra("image_path", imagePath)
            putExtra("from_editor", false)
            putExtra("saved_category", savedCategory)
        }
        try {
            startActivity(edit)
        } catch (e: Exception) {
            Log.e("error", "navigateToSaveAndShareScreen:", e)
        }
    }
}
