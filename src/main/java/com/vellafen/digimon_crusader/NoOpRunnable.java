/*
 * A Runnable whose run returns at once without doing anything.
 */
package com.vellafen.digimon_crusader;

class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
