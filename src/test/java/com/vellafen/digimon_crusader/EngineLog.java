/*
 * Reads Robolectric's ShadowLog for tag jinActivity and keeps only the lines carrying the prefix,
 * stripped of it, in logged order.
 */
package com.vellafen.digimon_crusader;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * What reached the engine: the engine stand-in reports each native call through jinNatives'
 * OnMessage, which jinActivity logs as "System Message : ...".
 */
final class EngineLog
{
	private static final String PREFIX = "System Message : ";

	static List<String> lines()
	{
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jinActivity")) {
			if (item.msg.startsWith(PREFIX)) {
				lines.add(item.msg.substring(PREFIX.length()));
			}
		}
		return lines;
	}

	static boolean has(String line)
	{
		// Matches a whole line exactly, so callers must spell arguments and spacing as logged.
		return lines().contains(line);
	}
}
