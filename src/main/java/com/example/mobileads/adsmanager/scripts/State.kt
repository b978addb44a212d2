package com.example.mobileads.adsmanager.scripts

/**
 * State of a Native's held ad (Native.preAdState), read by the ad slots of the app's lists.
 */
enum class State { Failed, NotLoaded, Loaded, Allover, ShowAd }

/**
 * State of the app-open ad (AppOpen.adState), moved only by its load and full-screen callbacks.
 */
enum class AdState { NOT_LOADED, LOADING, LOADED, LOAD_ERROR, DISPLAYING_ERROR, DISMISSED, DISPLAYING }
