package com.garlano.gamesapi

/** The games service the app offers; the application keeps it for the screens that open games. */
object GamesApi
