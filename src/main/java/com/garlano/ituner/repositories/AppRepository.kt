package com.garlano.ituner.repositories

/** The app-wide repository handed out by the lazy initializer's tag 12; its callers use no member of it. */
class AppRepository
