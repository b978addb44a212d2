package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.google.gson.Gson
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentStickersBinding
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerResponseItem
import com.elrodex.photo.frame.pic.editor.repository.StickersRequestBodyProviders
import com.elrodex.photo.frame.pic.editor.ui.adapters.sticker.StickerChildAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.sticker.StickerParentAdapter
import com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import okhttp3.MultipartBody

@AndroidEntryPoint
class StickersFragment : Hilt_StickersFragment(),
    StickerParentAdapter.StickerParentCallBack,
    StickerChildAdapter.StickerChildCallBack {
    private var viewModel: StickersViewModel? = null
    var stickerCallBack: StickerCallBack? = null
    @Inject
    @JvmField
    var stickerRequestBody: StickersRequestBodyProviders? = null
    val stickersData = HashSet<StickerResponseItem>()
    val stickerAdapterList = ArrayList<StickerResponseItem>()
    lateinit var stickersChildAdapter: StickerChildAdapter
    lateinit var mContext: Context
    lateinit var mActivity: AppCompatActivity
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    var stickerSubItems: List<StickerItem>? = ArrayList()
    private var _binding: FragmentStickersBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    override fun onChildStickerClick(item: StickerItem) {
        Glide.with(mContext).asDrawable().load(item.cover).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                stickerCallBack?.stickerUpdate(item, item.tag_title)
                return false
            }
        }).preload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStickersBinding.bind(inflater.inflate(R.layout.fragment_stickers, container, false))
        _binding?.mIncluded?.currentSelectedIv?.setImageDrawable(
            ContextCompat.getDrawable(mActivity, R.drawable.ic_editor_sticker)
        )
        _binding?.mIncluded?.currentItemTitle?.text = getString(R.string.sticker)
        _binding?.mIncluded?.tickBtn?.setOnClickListener {
            firebaseAnalytics.pushEvent(FirebaseEventCodes.STICKER_DONE, null, null)
            stickerCallBack?.setVisibility(View.GONE)
            stickerCallBack?.stickerSelected()
        }
        _binding?.mIncluded?.closeBtn?.setOnClickListener {
            firebaseAnalytics.pushEvent(FirebaseEventCodes.STICKER_CLOSE, null, null)
            stickerCallBack?.setVisibility(View.GONE)
            stickerCallBack?.stickersCanceled()
        }
        return _binding?.root
    }

    override fun onStickerClick(position: Int) {
        val it = stickerAdapterList.toList()[position].items
        stickerSubItems = it
        stickersChildAdapter = it?.let { items -> StickerChildAdapter(mContext, items, this) }!!
        _binding?.stickerChildRecycler?.adapter = stickersChildAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[StickersViewModel::class.java]
        viewModel?.requestStates?.observe(
            viewLifecycleOwner
        ) { requestStates ->
            requestStates?.let {
                when (it) {
                    RequestStates.FAILED -> {}
                    RequestStates.LOADING -> {}
                    RequestStates.SUCCESS -> {
                        _binding?.stickerPackLayout?.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewModel?.let { stickerViewModel ->
            val context = mContext
            stickerViewModel.requestStates.value = RequestStates.LOADING
            val stickersRepository = stickerViewModel.stickersRepository
            // Bundled stickers are read from the assets before the remote list arrives
            val json: String? = try {
                val stream = context.assets?.open("stickers/local_stickers.json")
                val size = stream?.available()
                if (stream != null && size != null) {
                    val buffer = ByteArray(size)
                    stream.read(buffer)
                    stream.close()
                    String(buffer, Charsets.UTF_8)
                } else {
                    null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("ReadingException", e.printStackTrace().toString())
                null
            }
            val localItems = Gson().fromJson(json, Array<StickerResponseItem>::class.java)
            val offlineStickersCollection = stickersRepository.offlineStickersCollection
            offlineStickersCollection.value = localItems?.toList()
            offlineStickersCollection.observe(viewLifecycleOwner) { localStickerList: List<StickerResponseItem>? ->
                if (localStickerList != null) {
                    stickersData.addAll(localStickerList)
                    stickerAdapterList.clear()
                    // The "Emoji" category is always shown first
                    for (item in stickersData) {
                        if (item.title == "Emoji") {
                            stickerAdapterList.add(0, item)
                        } else {
                            stickerAdapterList.add(item)
                        }
                    }

                    val adapter = StickerParentAdapter(mContext, stickerAdapterList.toList(), this@StickersFragment)
                    _binding?.CategoryRecycler?.adapter = adapter

                    try {
                        this.onStickerClick(0)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }

        viewModel?.let { stickerViewModel ->
            var body: MultipartBody? = null
            if (stickerRequestBody != null) {
                body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("trending", "1")
                    .addFormDataPart("common", "1")
                    .addFormDataPart("app", "17")
                    .addFormDataPart("index", "0")
                    .addFormDataPart("limit", "100")
                    .addFormDataPart("header", "1")
                    .addFormDataPart("body", "1")
                    .addFormDataPart("option", "sticker")
                    .build()
            }
            val requestBody = body!!
            val requestStates = stickerViewModel.requestStates
            requestStates.value = RequestStates.LOADING
            val stickersRepository = stickerViewModel.stickersRepository
            val remoteStickers = stickersRepository.stickersData
            // Already loaded stickers are not requested again
            if (!remoteStickers.value.isNullOrEmpty()) {
                requestStates.value = RequestStates.SUCCESS
            } else {
                stickersRepository.callAllStickersData(requestBody, requestStates)
            }
            remoteStickers.observe(viewLifecycleOwner) { stickerDataList: List<StickerResponseItem>? ->
                if (stickerDataList != null) {
                    stickersData.addAll(stickerDataList)
                    stickerAdapterList.clear()
                    for (item in stickersData) {
                        if (item.title == "Emoji") {
                            stickerAdapterList.add(0, item)
                        } else {
                            stickerAdapterList.add(item)
                        }
                    }

                    val adapter = StickerParentAdapter(mContext, stickerAdapterList.toList(), this@StickersFragment)
                    _binding?.CategoryRecycler?.adapter = adapter

                    try {
                        this.onStickerClick(0)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        }
    }

}
