/*
 * Provides extensions that render an exception as text: its message, falling back to toString when
 * that is null; its printed stack trace; and both joined by a blank line. Function forms with
 * explicit JVM names expose the same text to Java callers.
 */
package com.garrolor.lagerbase.common.extensions

import java.io.PrintWriter
import java.io.StringWriter

val Exception.message: String get() = this.message ?: this.toString()

val Exception.stack: String
    get() {
        StringWriter().use { sw ->
            PrintWriter(sw).use { pw ->
                this.printStackTrace(pw)
                // Returning from inside both use blocks still closes the PrintWriter and the
                // StringWriter, because use closes in a finally step.
                return sw.toString()
            }
        }
    }

val Exception.fullmessage: String get() = "${this.message ?: this.toString()}\n\n${this.stack}"

/**
 * Without JvmName this extension would clash on the JVM with the getter of the message extension
 * property above, which has the same signature.
 */
@JvmName("messageOf") fun Exception.getMessage(): String = this.message ?: this.toString()
@JvmName("stackOf") fun Exception.getStack(): String = this.stack
@JvmName("fullmessageOf") fun Exception.getFullmessage(): String = this.fullmessage
@JvmName("messageOfException") fun getMessage(e: Exception): String = e.getMessage()
@JvmName("stackOfException") fun getStack(e: Exception): String = e.getStack()
