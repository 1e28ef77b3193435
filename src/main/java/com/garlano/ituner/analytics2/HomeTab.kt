/*
 * Identifies a home tab by its title; trackFirstSessionClick reports it as "Home tab: <title>".
 */
package com.garlano.ituner.analytics2

data class HomeTab(val title: String) : AnalyticsItem
