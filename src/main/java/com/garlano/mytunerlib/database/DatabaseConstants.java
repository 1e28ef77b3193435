package com.garlano.mytunerlib.database;

import com.garlano.player.playlist.parser.ChannelUtils;

/**
 * These constants are computed once, when this class is first loaded.
 */
public abstract class DatabaseConstants {
  // Value that ChannelUtils derives from the character '1'
  public static final int CHAR_ONE_VALUE = ChannelUtils.toInt('1');
}
