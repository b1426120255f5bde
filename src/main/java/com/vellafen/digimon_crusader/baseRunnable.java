package com.vellafen.digimon_crusader;

/**
 * Base of the tasks that dialogCenter and the util package post to the main thread. dbgMes names
 * the task; AwaitInvoker reads it to choose how long to wait.
 */
public abstract class baseRunnable implements Runnable
{
	public String dbgMes;

	public baseRunnable(String dbgMes)
	{
		this.dbgMes = dbgMes;
	}
}
