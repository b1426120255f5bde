/*
 * Empty class; the permission constant lives in Manifest$permission.
 */
package com.vellafen.digimon_crusader;

public final class Manifest {
}
