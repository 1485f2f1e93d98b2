/*
 * Read-only bean for one notice: a title, its content, and a long creation time, with getters
 * only.
 */
package com.lorratia.manager.model;

import java.io.Serializable;

public class NoticeObj implements Serializable {
	private String title;
	private String content;
	private long gmtCreate;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public long getGmtCreate() {
		return gmtCreate;
	}
}
