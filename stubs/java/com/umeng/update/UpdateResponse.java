// Stand-in for the answer of Umeng's update SDK (not served by any registry).
package com.umeng.update;

/** The newer version that an update check found. */
public class UpdateResponse {
	public final String version;
	public final String updateLog;

	public UpdateResponse(String version, String updateLog) {
		this.version = version;
		this.updateLog = updateLog;
	}
}
