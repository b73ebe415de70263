/*
 * Describes one file part for a multipart upload: the file name, a source for its content stream
 * and an optional MIME type. Content starts empty and the name and type start as null until they
 * are set.
 */
package com.garrolor.lagerbase.data.webservice.service

import com.garrolor.lagerbase.common.data.EmptyInputStreamSource
import com.garrolor.lagerbase.common.data.InputStreamSource

class DataPart {
    var fileName: String? = null
    var content: InputStreamSource = EmptyInputStreamSource()
    /**
     * BodyContent.buildDataPart writes a Content-Type header only when this value is not null or
     * blank.
     */
    var mimeType: String? = null

    constructor()

    constructor(fileName: String?, content: InputStreamSource) {
        initData(fileName, content)
    }

    constructor(fileName: String?, content: InputStreamSource, mimeType: String?) {
        initData(fileName, content)
        this.mimeType = mimeType
    }

    private fun initData(name: String?, data: InputStreamSource) {
        fileName = name
        content = data
    }
}
