/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.vellafen.digimon_crusader;

public final class Manifest$permission
{
    public static final String C2D_MESSAGE = "com.vellafen.digimon_crusader.permission.C2D_MESSAGE";
}
