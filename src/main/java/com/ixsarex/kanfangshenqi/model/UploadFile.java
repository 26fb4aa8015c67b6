/*
 * Keeps three path strings for one uploaded file, with no check that they agree.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * 上传文件实体类
 */
public class UploadFile {
	private String path;
	private String httpPath;
	private String httpSmallPath;

	public String getHttpPath() {
		return httpPath;
	}

	public String getHttpSmallPath() {
		return httpSmallPath;
	}

	public String getPath() {
		return path;
	}

	public void setHttpPath(String httpPath) {
		this.httpPath = httpPath;
	}

	public void setHttpSmallPath(String httpSmallPath) {
		this.httpSmallPath = httpSmallPath;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		// Prints all three paths on one line, showing null for any never set.
		return "UploadFile [path=" + path + ", httpPath=" + httpPath + ", httpSmallPath=" + httpSmallPath + "]";
	}

}
