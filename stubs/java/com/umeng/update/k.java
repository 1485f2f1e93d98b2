// Stand-in for the listener of Umeng's update SDK (not served by any registry), under its short name.
package com.umeng.update;

/** Told the result of an update check: 0 newer version, 1 none, 2 no wifi, 3 timeout. */
public interface k {
	void a(int status, UpdateResponse response);
}
