package com.tordato.countryradios.screens.datacollection

/**
 * The host of DataCollectionWarningDialog (the main screen), which shows the follow-up dialogs once
 * the warning is dismissed.
 */
interface DataCollectionListener
