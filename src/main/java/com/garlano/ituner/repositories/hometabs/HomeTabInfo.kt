/*
 * Holds one home screen tab: its display name, type key and items.
 */
package com.garlano.ituner.repositories.hometabs

data class HomeTabInfo(val name: String, val type: String, val items: List<HomeTabItem>)
