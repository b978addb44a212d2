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
import androidx.fragment.app.Fragment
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
import com.elrodex.photo.frame.pic.editor.databinding.FragmentFrameFilterBinding
import com.elrodex.photo.frame.pic.editor.models.FilterItem
import com.elrodex.photo.frame.pic.editor.models.FilterResponse
import com.elrodex.photo.frame.pic.editor.models.FiltersResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.CallAllFiltersDataCallback
import com.elrodex.photo.frame.pic.editor.repository.FiltersRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.ui.adapters.FiltersChildAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.FiltersParentAdapter
import com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.MultipartBody
import java.io.IOException
import javax.inject.Inject

@AndroidEntryPoint
class FrameFilterFragment :
    Hilt_FrameFilterFragment(), FiltersParentAdapter.FilterParentCallBack,
    FiltersChildAdapter.FilterChildCallBack {
    private var _binding: FragmentFrameFilterBinding? = null
    private val filterAdapterList = arrayListOf<FilterResponse>()
    private lateinit var mContext: Context
    private lateinit var mActivity: AppCompatActivity
    private var viewModel: FiltersViewModel? = null
    var filterCallBack: FilterCallBack? = null
    private var filtersParentAdapter: FiltersParentAdapter? = null
    private var filterSubItems: List<FilterItem> = arrayListOf()

    @Inject
    lateinit var filterRequestBody: FiltersRequestBodyProvider

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    override fun onChildFilterClick(filterItem: FilterItem) {
        // Preload the cover and apply the filter once it is ready
        Glide.with(mContext).load(filterItem.cover)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    filterCallBack?.apply {
                        filterUpdate(filterItem)
                    }
                    return false
                }
            }).preload()
    }

    private var filterData = hashSetOf<FilterResponse>()

    override fun OnFilterClick(position: Int) {
        filterSubItems = filterAdapterList.toList()[position].items
        val filtersChildAdapter = FiltersChildAdapter(mContext, filterSubItems, this)
        _binding?.filterRecycler?.adapter = filtersChildAdapter
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFrameFilterBinding.inflate(inflater, container, false)
        _binding?.mIncluded?.currentSelectedIv?.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    mActivity,
                    R.drawable.ic_editor_filter
                )
            )
        }
        _binding?.mIncluded?.currentItemTitle?.text = getString(R.string.filter)
        _binding?.mIncluded?.tickBtn?.setOnClickListener {
            firebaseAnalytics.pushEvent(FirebaseEventCodes.FILTER_DONE, null, null)
            filterCallBack?.setFilterFragmentVisibility()
        }
        _binding?.mIncluded?.closeBtn?.setOnClickListener {
            firebaseAnalytics.pushEvent(FirebaseEventCodes.FILTER_CLOSE, null, null)
            filterCallBack?.setFilterFragmentVisibility()
            filterCallBack?.setFilterCancellation()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        filterCallBack = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[FiltersViewModel::class.java]
        filtersParentAdapter = FiltersParentAdapter(mContext, this)
        _binding?.childCategoryRecycler?.adapter = filtersParentAdapter
        viewModel?.requestStates?.observe(viewLifecycleOwner) {
            when (it ?: return@observe) {
                RequestStates.LOADING-> {
                }

                RequestStates.FAILED -> {
                }

                RequestStates.SUCCESS-> {
                }
            }
        }
        viewModel?.run {
            requestStates.value = RequestStates.LOADING
            filtersRepository.apply {
                val localFiltersResponse = try {
                    val inputStream = mActivity.assets?.open("filters/local_filters.json")

                    val bufferSize = inputStream?.available()
                    val buffer = bufferSize?.let { ByteArray(it) }
                    buffer?.let { inputStream?.read(it) }
                    inputStream?.close()
                    buffer?.let { String(it) }
                } catch(e:IOException) {
                    e.printStackTrace()
                    Log.e("ReadingException", "${e.printStackTrace()}")
                    null
                }
                val filtersResponseObject =
                    Gson().fromJson(localFiltersResponse, FiltersResponseItem::class.java)
                offlineFiltersCollection.apply {
                    value = filtersResponseObject
                }.observe(viewLifecycleOwner) {
                    if (it == null)return@observe
                    filterData.addAll(it.FILTER.toList())
                    filterAdapterList.clear()
                    filterData.forEach { filterResponse ->
                        if (filterResponse.title == "Basic") {
                            filterAdapterList.add(0, filterResponse)
                        } else {
                            filterAdapterList.add(filterResponse)
                        }
                    }

                    filtersParentAdapter?.apply {
                        filterParentList = filterAdapterList.toList()
                        notifyDataSetChanged()
                    }
                    try {
                        OnFilterClick(0)
                    } catch (e: Exception) {
                        e.message.toString()
                    }
                }
            }
        }
        viewModel?.run{
            checkNotNull(filterRequestBody)
            // Form fields of the request for all filters
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("trending", "1")
                .addFormDataPart("common", "1")
                .addFormDataPart("app", "17")
                .addFormDataPart("index", "0")
                .addFormDataPart("limit", "100")
                .addFormDataPart("header", "1")
                .addFormDataPart("body", "1")
                .build()
            requestStates.value = RequestStates.LOADING
            filtersRepository.apply {
                if (filtersData.value == null) {
                    retrofitInterface.getAllFilterDataList(body)
                        .enqueue(CallAllFiltersDataCallback(requestStates, this))
                }
            }.filtersData.observe(viewLifecycleOwner) {
                if (it == null)return@observe
                filterData.addAll(it.FILTER.toList())
                filterAdapterList.clear()
                filterData.forEach { filterResponse ->
                    if (filterResponse.title == "Basic") {
                        filterAdapterList.add(0, filterResponse)
                    } else {
                        filterAdapterList.add(filterResponse)
                    }
                }
                filtersParentAdapter?.apply {
                    filterParentList = filterAdapterList.toList()
                    notifyDataSetChanged()
                }
                try {
                    OnFilterClick(0)
                } catch (e: Exception) {
                    e.message.toString()
                }
            }
        }
    }

}
