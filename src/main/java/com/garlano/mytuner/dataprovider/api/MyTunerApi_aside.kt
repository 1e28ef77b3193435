// Moved aside from MyTunerApi.kt, unchanged, and left out of the build: the pieces of the first commit's
// MyTunerApi.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 232-236
        val insertRadio = dbTemp.m("INSERT OR REPLACE INTO radio (id, name, ord, country, image_url, has_metadata, hidden, ignore_metadata, geolocation_codes, regional_slug, status) VALUES (?,?,?,?,?,?,?,?,?,?,?)")
        val insertStream = dbTemp.m("INSERT OR REPLACE INTO stream(id, radio, quality, url, rank) VALUES(?, ?, ?, ?, ?)")
        val insertCity = dbTemp.m("INSERT OR REPLACE INTO radios_cities(radio, city, frequency) VALUES(?, ?, ?)")
        val insertGenre = dbTemp.m("INSERT OR REPLACE INTO radios_genres(radio, genre) VALUES(?, ?)")
        val updateRadio = dbTemp.m("UPDATE radio SET hidden=(?),ord=(?) WHERE id=(?)")
// lines 241-244
        val insertCities = dbTemp.m("INSERT OR REPLACE INTO city (id, name, state, country, latitude, longitude) VALUES (?,?,?,?,?,?)")
        val insertCountry = dbTemp.m("INSERT OR REPLACE INTO country (id, name, flag_url, code, use_states, show_in_list) VALUES (?,?,?,?,?,?)")
        val insertGenres = dbTemp.m("INSERT OR REPLACE INTO genre (id, name) VALUES (?,?)")
        val insertState = dbTemp.m("INSERT OR REPLACE INTO state (id, name, country) VALUES (?,?,?)")
// lines 543-546
                    dbTemp.q("DELETE FROM city")
                    dbTemp.q("DELETE FROM country")
                    dbTemp.q("DELETE FROM genre")
                    dbTemp.q("DELETE FROM state")
// lines 550-553
                    dbTemp.q("DELETE FROM city WHERE id IN ($disabledCityIdList)")
                    dbTemp.q("DELETE FROM country WHERE id IN ($disabledCountryIdList)")
                    dbTemp.q("DELETE FROM genre WHERE id IN ($disabledGenreIdList)")
                    dbTemp.q("DELETE FROM state WHERE id IN ($disabledStateIdList)")
// lines 954-957
                dao.streamStatsDao.e()
                dao.radioPlaysDao.e()
                dao.songHistoryDao.e()
                dao.podcastPlaysDao.e()
