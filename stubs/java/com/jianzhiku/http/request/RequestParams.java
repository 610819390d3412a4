// Stand-in for the vendor HTTP library's request parameters: query, form body and file parts.
package com.jianzhiku.http.request;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestParams {
    public static final class Param {
        public final String name, value;

        Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static final class FilePart {
        public final String field, fileName, mimeType, charset;
        public final File file;

        FilePart(String field, File file, String fileName, String mimeType, String charset) {
            this.field = field;
            this.file = file;
            this.fileName = fileName != null ? fileName : file.getName();
            this.mimeType = mimeType != null ? mimeType : "application/octet-stream";
            this.charset = charset != null ? charset : "UTF-8";
        }
    }

    private final List<Param> query = new ArrayList<Param>();
    private final List<Param> body = new ArrayList<Param>();
    private final List<FilePart> files = new ArrayList<FilePart>();

    public void addQueryParameter(String name, String value) {
        query.add(new Param(name, value));
    }

    public void addBodyParameter(String name, String value) {
        body.add(new Param(name, value));
    }

    public void addFile(String field, File file, String fileName, String mimeType, String charset) {
        files.add(new FilePart(field, file, fileName, mimeType, charset));
    }

    public List<Param> getQueryParameters() {
        return Collections.unmodifiableList(query);
    }

    public List<Param> getBodyParameters() {
        return Collections.unmodifiableList(body);
    }

    public List<FilePart> getFiles() {
        return Collections.unmodifiableList(files);
    }
}
