package com.garlano.mytuner.dataprovider.db.objects

// The lists' other name for an item that can be a favourite or a recent.
typealias SelectableItem = UserSelectable
