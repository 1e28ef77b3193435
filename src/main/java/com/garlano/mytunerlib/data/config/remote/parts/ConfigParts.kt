package com.garlano.mytunerlib.data.config.remote.parts

/**
 * The parts that FragmentUtils.buildConfigString joins into the geo service's address. The code
 * keeps their text hidden and the tree holds none of it, so each part stays empty here.
 */
object ConfigParts {
    const val apiHttpsColon = ""
    const val apiHttpsHost = ""
    const val apiPort = ""
    const val country_code_apiHttpsColon = ""
    const val country_code_apiHttpsHost = ""
    const val country_code_apiPort = ""
    const val country_code_country_apiPort = ""
    const val country_code_community = ""
    const val stream_config_apiHttpsColon = ""
    const val stream_config_apiHttpsHost = ""
    const val stream_config_apiPort = ""
}
