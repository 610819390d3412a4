/*
 * Plain mutable holder for a file's name, path, MIME type and charset, read and written only
 * through its paired getters and setters.
 */
package belneria.model;

public class FileModel {
	/**
	 * 文件名称
	 */

	private String filename;
	/**
	 * 文件路径
	 */

	private String filepath;

	/**
	 * 文件类型
	 */

	private String mimeType = "image/jpeg";
	/**
	 * 文件编码
	 */

	private String charset = "utf-8";

	public String getcharset() {
		return charset;
	}

	public String getfilename() {
		return filename;
	}

	public String getfilepath() {
		return filepath;
	}

	/**
	 * Returns "image/jpeg" until setmimeType is called; passing null replaces the default with
	 * null rather than restoring it.
	 */
	public String getmimeType() {
		return mimeType;
	}

	public void setcharset(String charset) {
		this.charset = charset;
	}

	public void setfilename(String filename) {
		this.filename = filename;
	}

	public void setfilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setmimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	

	
}
