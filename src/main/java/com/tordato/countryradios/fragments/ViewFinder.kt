package com.tordato.countryradios.fragments

// The screens' other name for the view lookups.
typealias ViewFinder = FragmentUtils
