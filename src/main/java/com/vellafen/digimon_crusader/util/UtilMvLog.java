package com.vellafen.digimon_crusader.util;

import com.vellafen.digimon_crusader.mvLogUtil;

/**
 * The util package's name for the app's log.
 */
public class UtilMvLog extends mvLogUtil
{
}
