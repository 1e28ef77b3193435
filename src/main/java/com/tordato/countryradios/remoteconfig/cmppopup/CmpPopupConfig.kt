package com.tordato.countryradios.remoteconfig.cmppopup

/**
 * When the consent prompt comes back: [minutes] after the user's last answer (remote configuration
 * CMP_POPUP_MINUTES).
 */
class CmpPopupConfig(val minutes: Long)
