/*
 * Copies an InputStream to an OutputStream in chunks of a fixed size. Each chunk is passed with a
 * State to a writeChunk callback that decides how to write it. The buffer is filled completely
 * before it is handed on, so every chunk except the last is exactly bufferSize bytes long. The
 * default copy writes Filled and partial chunks and skips EOF. Exceptions are logged and rethrown.
 */
package com.garrolor.lagerbase.common.data

import android.util.Log
import com.garrolor.lagerbase.common.extensions.getMessage
import java.io.InputStream
import java.io.OutputStream

class Streamer {
    enum class State {
        Filled,
        PartiallyFilled_EOF,
        EOF
    }

    companion object {
        @JvmStatic val LOG_TAG = "Streamer"

        // Standard-Puffergrösse: 32'768 (=32KB)
        @JvmStatic val DEFAULT_BUFFERSIZE = 32 shl 10

        @JvmStatic
        fun copy(output: OutputStream, input: InputStream) = copy(output, input, DEFAULT_BUFFERSIZE) { chunkWriter, chunk, state ->
            when(state) {
                State.Filled,
                State.PartiallyFilled_EOF -> chunkWriter.write(chunk)

                else -> {
                    // nix für EOF

                }
            }
        }

        @JvmStatic
        fun copy(output: OutputStream, input: InputStream, bufferSize: Int, writeChunk: (OutputStream, ByteArray, State) -> Unit) {
            // The same array is passed on every Filled call and is then overwritten, so a callback
            // must not keep it after returning.
            val chunk = ByteArray(bufferSize)
            try {
                Log.d( LOG_TAG, "Streamer start")
                while (true) {
                    var read = input.read(chunk)
                    // Short reads are topped up. With bufferSize 8, a read of 3 followed by a read
                    // of 5 gives 8, and the chunk counts as Filled. A first read of -1 skips this
                    // loop.
                    while (read in 1 until bufferSize) { // fill the buffer until full or end of stream
                        val more = input.read(chunk, read, bufferSize - read)
                        if (more < 0) break
                        read += more
                    }
                    if ( read == bufferSize ) // if Buffer is filled call next
                        writeChunk(output, chunk, State.Filled )
                    else {
                        // Input of 20 bytes with size 8 gives Filled, Filled, then a 4-byte
                        // PartiallyFilled_EOF with no EOF call. Input of 16 bytes gives two Filled
                        // calls and then EOF with an empty array.
                        if (read > 0) // copy last partially filled buffer
                            writeChunk(output, chunk.copyOfRange(0, read), State.PartiallyFilled_EOF )
                        else // if last write out the close state
                            writeChunk(output, ByteArray(0), State.EOF )
                        break // stop at the end
                    }
                }
                Log.d( LOG_TAG, "Streamer end")
            } catch ( ex: Exception) {
                Log.d( LOG_TAG, "Streamer exception: ${ex.getMessage()}")
                throw ex
            }
        }
    }

}
