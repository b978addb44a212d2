package com.example.mobileads.crosspromo.api.retrofit.model

import androidx.annotation.Keep

/**
 * One entry of the getAdsList reply: the promoted apps for one placement (a PanelConstants name).
 * Gson fills these by property name.
 */
@Keep
data class CrossPromo(
    val placement: String?,
    val ads: CrossPromoAds?
)

@Keep
data class CrossPromoAds(
    val icon: List<CrossPromoItem>?
)

/**
 * A promoted app: adFile is its image URL, link the page a click opens.
 */
@Keep
data class CrossPromoItem(
    val title: String?,
    val adType: String?,
    val adFile: String?,
    val link: String?
)
