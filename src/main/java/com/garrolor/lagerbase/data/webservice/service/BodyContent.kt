/*
 * Writes a multipart/form-data body straight into a DataOutputStream. Each part starts with a
 * delimiter line of two hyphens and the boundary, followed by headers, a blank line and the
 * content. Text parts carry UTF-8 text, and file parts copy a DataPart stream either raw or as
 * MIME Base64. Callers write any text and file parts through textParse and dataParse and must
 * finish with closeMultipart, because the body is only complete once the closing delimiter has
 * been written.
 */
package com.garrolor.lagerbase.data.webservice.service

import android.util.Base64

import com.garrolor.lagerbase.common.data.Streamer

import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException

import kotlin.text.Charsets

class BodyContent {
    companion object {
        const val lineEnd = "\r\n"
        const val twoHyphens = "--"

        fun buildTextPart(
            boundary: String,
            dataOutputStream: DataOutputStream,
            parameterName: String,
            parameterValue: String
        ) {
            dataOutputStream.writeBytes("$twoHyphens$boundary$lineEnd")
            // writeBytes keeps only the low eight bits of each char, so header text such as the
            // parameter name must stay within single-byte characters; only the value is encoded as
            // UTF-8 bytes.
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"$parameterName\"$lineEnd")
            val contentType = "text/plain; charset=UTF-8"
            dataOutputStream.writeBytes("Content-Type: $contentType$lineEnd")
            dataOutputStream.writeBytes(lineEnd)

            val bt = parameterValue.toByteArray(Charsets.UTF_8)
            dataOutputStream.write(bt)
            dataOutputStream.writeBytes(lineEnd)
        }

        fun buildDataPart(
            boundary: String,
            dataOutputStream: DataOutputStream,
            inputName: String,
            dataFile: DataPart,
            useBase64Encoding: Boolean
        ) {
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd)
            dataOutputStream.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"%s", inputName, dataFile.fileName, lineEnd))
            if(!dataFile.mimeType.isNullOrBlank()){
                dataOutputStream.writeBytes("Content-Type: ${dataFile.mimeType}")
                dataOutputStream.writeBytes(lineEnd)
            }

            val stream=dataFile.content.stream
            // use closes the content stream once the part is copied, and also when copying throws.
            stream.use {
                if(useBase64Encoding){
                    // The transfer-encoding header comes after Content-Type and before the blank
                    // line, so it still belongs to the part headers.
                    dataOutputStream.writeBytes("Content-Transfer-Encoding: base64$lineEnd")
                    dataOutputStream.writeBytes(lineEnd)
                    copyStreamAsBase64Mime(dataOutputStream, stream!!)
                    dataOutputStream.writeBytes(lineEnd)
                }
                else
                {
                    dataOutputStream.writeBytes(lineEnd)
                    Streamer.copy(dataOutputStream, stream!!)
                    dataOutputStream.writeBytes(lineEnd)
                }
            }
        }

        /**
         * encoding appears only in the error message; buildTextPart always encodes the value as
         * UTF-8.
         */
        fun textParse(boundary: String, dataOutputStream: DataOutputStream, params: List<Pair<String, String>>?, encoding: String) {
            if(params.isNullOrEmpty()){
                return
            }
            try {
                for ((first, second) in params) {
                    buildTextPart(boundary, dataOutputStream, first, second)
                }
            } catch (uee: UnsupportedEncodingException) {
                throw RuntimeException("Encoding not supported: $encoding", uee)
            }
        }

        fun dataParse(boundary: String, dataOutputStream: DataOutputStream, items: List<Pair<String, DataPart>>?, useBase64Encoding: Boolean) {
            if(items.isNullOrEmpty()){
                return
            }
            for ((first, second) in items) {
                buildDataPart(boundary, dataOutputStream, first, second, useBase64Encoding)
            }
        }

        //always use at the end
        fun closeMultipart(boundary: String, dataOutputStream: DataOutputStream) {
            // The closing delimiter adds two hyphens after the boundary, so boundary abc gives
            // --abc--.
            dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
        }

        fun copyStreamAsBase64Mime(output: OutputStream, input: InputStream) {
            // MIME Base64 output is split into lines of at most 76 characters.
            // Reading the source in multiples of 3 bytes lets every chunk encode to
            // whole 4-character groups, so padding only appears in the final chunk.
            val chunkSize = 3072 // must be multiple of 3
            Streamer.copy(output, input, chunkSize, fun(chunkwriter, chunk, state) {
                when (state) {
                    Streamer.State.Filled, Streamer.State.PartiallyFilled_EOF -> {
                        // Only filled chunks and the final short chunk at end of stream are
                        // encoded; any other state writes nothing.
                        chunkwriter.write(Base64.encode(chunk, Base64.CRLF))
                    }

                    else -> {}
                }
            })
        }
    }
}
